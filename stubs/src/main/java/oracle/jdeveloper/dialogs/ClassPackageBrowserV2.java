// Stand-in for the host IDE's class and package browser: asks the user for a class name and accepts it only when the filter does; headless, the user's choice is set beforehand.
package oracle.jdeveloper.dialogs;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

import oracle.jdeveloper.java.JavaManager;

public class ClassPackageBrowserV2 {
  // The class name the user picks when no window can be shown.
  private static volatile String sHeadlessChoice;

  private String mTitle;

  /**
   * Without a screen no dialog can be shown: the browser then takes this fully qualified name as
   * the user's choice (null: the user cancels).
   */
  public static void setHeadlessChoice(String fqName) {
    sHeadlessChoice = fqName;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  /**
   * The fully qualified name of the class the user picks among the Java manager's classes that
   * the filter accepts, or null when the user cancels or picks one not offered. mode tells what may be picked (classes,
   * packages).
   */
  public String browseClassOrPackage(JavaManager javaManager, int mode,
                                     ClassPackageBrowserFilterV2 filter) {
    return choose(javaManager, filter, null);
  }

  /**
   * Like the three-argument form, starting from initial; the picked names (one, as this browser
   * does not offer multiple selection) or none.
   */
  public String[] browseClassOrPackage(JavaManager javaManager, int mode, boolean multiSelect,
                                       ClassPackageBrowserFilterV2 filter, String initial) {
    String chosen = choose(javaManager, filter, initial);
    return chosen == null ? new String[0] : new String[] { chosen };
  }

  // The picked name when the class exists for the Java manager and the filter accepts it.
  private String choose(JavaManager javaManager, ClassPackageBrowserFilterV2 filter,
                        String initial) {
    String name;
    if (GraphicsEnvironment.isHeadless()) {
      name = sHeadlessChoice;
    } else {
      Object answer = JOptionPane.showInputDialog(null, "Class name:", mTitle,
                                                  JOptionPane.QUESTION_MESSAGE, null, null, initial);
      name = answer == null ? null : answer.toString().trim();
    }
    if (name == null || name.isEmpty() || javaManager == null
        || javaManager.getClass(name) == null) {
      return null;
    }
    int dot = name.lastIndexOf('.');
    String packageName = dot < 0 ? "" : name.substring(0, dot);
    String className = name.substring(dot + 1);
    if (filter != null
        && !(filter.acceptPackageName(packageName) && filter.acceptClassName(packageName, className))) {
      return null;
    }
    return name;
  }
}
