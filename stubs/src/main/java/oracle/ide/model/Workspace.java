// Stand-in for the host IDE's workspace (application) node: holds its projects.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.ide.Ide;

public class Workspace extends DataContainer {
  public Workspace() {
  }

  public Workspace(URL url) {
    super(url);
  }

  /** The workspace's projects, in order. */
  public Collection<Project> projects() {
    List<Project> projects = new ArrayList<Project>();
    for (Iterator<Element> it = getChildren(); it.hasNext(); ) {
      Element child = it.next();
      if (child instanceof Project) {
        projects.add((Project) child);
      }
    }
    return projects;
  }

  /** Adds the project to the workspace. */
  public void addProject(Project project) {
    addChild(project);
  }

  /**
   * Closes the application: its open projects first, then the workspace itself; it leaves the
   * host's list of open workspaces (and stops being the active one).
   */
  @Override
  public void close() throws IOException {
    for (Project project : projects()) {
      if (project.isOpen()) {
        project.close();
      }
    }
    super.close();
    Ide.applicationClosed(this);
  }
}
