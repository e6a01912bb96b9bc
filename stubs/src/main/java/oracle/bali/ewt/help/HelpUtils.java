// Stand-in for the host IDE's help helpers: attaches a help topic id to a component.
package oracle.bali.ewt.help;

import javax.swing.JComponent;

public final class HelpUtils {
  private HelpUtils() {
  }

  public static void setHelpID(JComponent component, String helpID) {
    component.putClientProperty("helpID", helpID);
  }
}
