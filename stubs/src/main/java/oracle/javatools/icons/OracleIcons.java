// Stand-in for the host IDE's icon set: icons loaded by name from this package's resources.
package oracle.javatools.icons;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class OracleIcons {
  private OracleIcons() {
  }

  /** The icon file name in this package's resources, or null when there is no such file. */
  public static Icon getIcon(String name) {
    URL resource = OracleIcons.class.getResource(name);
    return resource == null ? null : new ImageIcon(resource);
  }
}
