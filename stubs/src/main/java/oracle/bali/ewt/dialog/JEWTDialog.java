// Stand-in for the host IDE's modal dialog: a content panel above OK/Cancel buttons, run until one is pressed.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class JEWTDialog extends JDialog {
  private static final int BUTTON_OK = 1;
  private static final int BUTTON_CANCEL = 2;

  private final int mButtonMask;
  private boolean mOK;

  /** buttonMask: 1 OK, 2 Cancel, or both. */
  public JEWTDialog(Frame parent, String title, int buttonMask) {
    super(parent, title, true);
    mButtonMask = buttonMask;
  }

  public void setContent(JComponent content) {
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    if ((mButtonMask & BUTTON_OK) != 0) {
      JButton ok = new JButton("OK");
      ok.addActionListener(e -> close(true));
      buttons.add(ok);
    }
    if ((mButtonMask & BUTTON_CANCEL) != 0) {
      JButton cancel = new JButton("Cancel");
      cancel.addActionListener(e -> close(false));
      buttons.add(cancel);
    }
    getContentPane().removeAll();
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(content, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
  }

  /** Shows the dialog modally; true when it was closed with OK. */
  public boolean runDialog() {
    mOK = false;
    setLocationRelativeTo(getOwner());
    setVisible(true);
    return mOK;
  }

  private void close(boolean ok) {
    mOK = ok;
    setVisible(false);
    dispose();
  }
}
