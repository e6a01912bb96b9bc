// Stand-in for the host IDE's modal dialog: a content panel above OK/Cancel buttons in a root pane of its own, shown in a modal window until one is pressed; without a screen a test's answerer answers it.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

// Not a window itself, so that it can be built without a screen: runDialog shows its content in one.
public class JEWTDialog extends JInternalFrame {
  /** Answers a dialog when no window can be shown: may work its content, true for OK. */
  public interface Answerer {
    boolean answer(JEWTDialog dialog);
  }

  private static final int BUTTON_OK = 1;
  private static final int BUTTON_CANCEL = 2;

  private static volatile Answerer sHeadlessAnswerer;

  private final Frame mParent;
  private final int mButtonMask;
  private JDialog mWindow;
  private boolean mOK;

  /** buttonMask: 1 OK, 2 Cancel, or both. */
  public JEWTDialog(Frame parent, String title, int buttonMask) {
    super(title, true);
    mParent = parent;
    mButtonMask = buttonMask;
  }

  /** Without a screen, dialogs are answered by answerer (none: Cancel). */
  public static void setHeadlessAnswerer(Answerer answerer) {
    sHeadlessAnswerer = answerer;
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
    if (GraphicsEnvironment.isHeadless()) {
      Answerer answerer = sHeadlessAnswerer;
      return answerer != null && answerer.answer(this);
    }
    mWindow = new JDialog(mParent, getTitle(), true);
    mWindow.setContentPane(getContentPane());
    mWindow.getRootPane().setDefaultButton(getRootPane().getDefaultButton());
    mWindow.setMinimumSize(getMinimumSize());
    mWindow.setSize(getSize());
    mWindow.setResizable(isResizable());
    mWindow.setLocationRelativeTo(mParent);
    mWindow.setVisible(true);
    return mOK;
  }

  private void close(boolean ok) {
    mOK = ok;
    if (mWindow != null) {
      mWindow.setVisible(false);
      mWindow.dispose();
      mWindow = null;
    }
  }
}
