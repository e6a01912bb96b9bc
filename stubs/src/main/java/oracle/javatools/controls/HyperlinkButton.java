// Stand-in for the host IDE's hyperlink button: a button drawn as a link that runs its action.
package oracle.javatools.controls;

import javax.swing.Action;
import javax.swing.JButton;

public class HyperlinkButton extends JButton {
  public HyperlinkButton(Action action) {
    super(action);
    setBorderPainted(false);
    setContentAreaFilled(false);
  }
}
