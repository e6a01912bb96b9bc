// Stand-in for the host IDE's file selection dialog: lists files and asks Save / Don't Save / Cancel.
package oracle.ide.dialogs;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import oracle.ide.Ide;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;

public final class SelectFilesPanel {
  // The option chosen when no window can be shown; null: the caller's default option.
  private static volatile Integer sHeadlessAnswer;

  private SelectFilesPanel() {
  }

  /** Without a screen the dialog cannot be shown: it then answers option (null: the default option). */
  public static void setHeadlessAnswer(Integer option) {
    sHeadlessAnswer = option;
  }

  /**
   * Shows the files and returns the option chosen: 0 Save, 1 Don't Save, 2 Cancel. Without a user
   * interface (headless) nobody can answer, so the answer set beforehand is returned, else
   * defaultOption.
   * @param singleFileMessage the question when there is one file
   * @param multiFileMessage the question when there are several
   * @param showCheckBoxes whether the files get check boxes (the stand-in shows a plain list)
   * @param helpTopicId the help page (not shown here)
   */
  public static int showDialog(String title, String singleFileMessage, String multiFileMessage,
                               CheckBoxListModel files, boolean showCheckBoxes, int defaultOption,
                               String helpTopicId) {
    if (GraphicsEnvironment.isHeadless()) {
      Integer answer = sHeadlessAnswer;
      return answer != null ? answer.intValue() : defaultOption;
    }
    JPanel panel = new JPanel(new BorderLayout(0, 6));
    panel.add(new JLabel(files.getSize() == 1 ? singleFileMessage : multiFileMessage),
              BorderLayout.NORTH);
    panel.add(new JScrollPane(new JList<Object>(files)), BorderLayout.CENTER);
    Object[] options = { "Save", "Don't Save", "Cancel" };
    int choice = JOptionPane.showOptionDialog(Ide.getMainWindow(), panel, title,
                                              JOptionPane.YES_NO_CANCEL_OPTION,
                                              JOptionPane.QUESTION_MESSAGE, null, options,
                                              options[Math.max(0, Math.min(2, defaultOption))]);
    return choice < 0 ? 2 : choice;
  }
}
