// Stand-in for the host IDE's icon overlay: a small icon and a tooltip drawn over a navigator icon.
package oracle.ide.explorer;

import javax.swing.Icon;

public class IconOverlay {
  private final Icon mIcon;
  private final String mToolTip;

  /** label is an optional text shown beside the element (none in the stand-in's use). */
  public IconOverlay(Icon icon, String label, String toolTip) {
    mIcon = icon;
    mToolTip = toolTip;
  }

  public Icon getIcon() {
    return mIcon;
  }

  public String getToolTip() {
    return mToolTip;
  }
}
