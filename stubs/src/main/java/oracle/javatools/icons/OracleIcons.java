// Stand-in for the host IDE's icon set: icons loaded by name from this package's resources; a blank 16x16 placeholder for a name without one.
package oracle.javatools.icons;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class OracleIcons {
  private OracleIcons() {
  }

  /** The icon file name in this package's resources, or a blank 16x16 icon when there is no such file. */
  public static Icon getIcon(String name) {
    URL resource = OracleIcons.class.getResource(name);
    return resource == null ? new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB))
      : new ImageIcon(resource);
  }
}
