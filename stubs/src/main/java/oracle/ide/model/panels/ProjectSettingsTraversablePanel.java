// Stand-in for the host IDE's settings page base class: a Swing panel entered and left by the settings dialog.
package oracle.ide.model.panels;

import javax.swing.JPanel;

import oracle.ide.model.Project;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;

public abstract class ProjectSettingsTraversablePanel extends JPanel {
  /** Called when the page is shown. */
  public void onProjectPanelEntry(TraversableContext traversableContext) {
  }

  /** Called when the page is left; throwing keeps the user on the page. */
  public void onExit(TraversableContext traversableContext) throws TraversalException {
  }

  public String getHelpID() {
    return null;
  }

  public String getDataKey() {
    return null;
  }

  public String[] getPropertyKeys() {
    return new String[0];
  }

  /** The project the settings dialog edits, kept in the context under "Project". */
  protected Project getProject(TraversableContext traversableContext) {
    return (Project) traversableContext.find("Project");
  }
}
