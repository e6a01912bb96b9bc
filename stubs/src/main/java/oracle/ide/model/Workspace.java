// Stand-in for the host IDE's workspace (application) node: holds its projects.
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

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
}
