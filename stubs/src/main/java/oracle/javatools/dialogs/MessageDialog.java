// Stand-in for the host IDE's message dialogs: a Swing option pane, or standard error when headless (where a confirmation gets the answer set beforehand).
package oracle.javatools.dialogs;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public final class MessageDialog {
  // The user's answer to confirmations when no window can be shown.
  private static volatile boolean sHeadlessConfirmAnswer;

  private MessageDialog() {
  }

  /** Shows an error message; helpTopicId names the help page (not shown here). */
  public static void error(Component parent, String message, String title, String helpTopicId) {
    if (GraphicsEnvironment.isHeadless()) {
      System.err.println(title + ": " + message);
    } else {
      JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Shows an information message the user may turn off; id names the message for that choice
   * (the stand-in always shows it).
   */
  public static void optionalInformation(String id, Component parent, String message,
                                         String title, String helpTopicId) {
    if (GraphicsEnvironment.isHeadless()) {
      System.err.println(title + ": " + message);
    } else {
      JOptionPane.showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
    }
  }

  /** Without a screen no dialog can be shown: confirmations then get this answer (at first false). */
  public static void setHeadlessConfirmAnswer(boolean answer) {
    sHeadlessConfirmAnswer = answer;
  }

  /** Asks the user to confirm; true for yes. */
  public static boolean confirm(Component parent, String message, String title, String helpTopicId) {
    if (GraphicsEnvironment.isHeadless()) {
      System.err.println(title + ": " + message + " -> " + (sHeadlessConfirmAnswer ? "yes" : "no"));
      return sHeadlessConfirmAnswer;
    }
    return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION)
      == JOptionPane.YES_OPTION;
  }
}
