// Stand-in for the host IDE's project change listener: told when a project is opened or closed.
package oracle.ide.model;

public abstract class ProjectChangeListener {
  public void projectOpened(Project project) {
  }

  public void projectClosed(Project project) {
  }
}
