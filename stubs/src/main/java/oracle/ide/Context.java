// Stand-in for the host IDE's action context: the workspace, project, node and view an operation works on.
package oracle.ide;

import java.util.EventObject;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.view.View;

public class Context {
  private Workspace mWorkspace;
  private Project mProject;
  private Node mNode;

  public Context() {
  }

  public Context(Node node) {
    mNode = node;
  }

  /** event is the event that started the operation (may be null). */
  public Context(EventObject event, Workspace workspace, Project project, Node node) {
    mWorkspace = workspace;
    mProject = project;
    mNode = node;
  }

  /** The IDE's current context: the active workspace and project. */
  public static Context newIdeContext() {
    return new Context(null, Ide.getActiveWorkspace(), Ide.getActiveProject(), null);
  }

  public Workspace getWorkspace() {
    return mWorkspace;
  }

  public void setWorkspace(Workspace workspace) {
    mWorkspace = workspace;
  }

  public Project getProject() {
    return mProject;
  }

  public void setProject(Project project) {
    mProject = project;
  }

  public Node getNode() {
    return mNode;
  }

  public void setNode(Node node) {
    mNode = node;
  }

  /** The view the operation was started from: none in the stand-in host. */
  public View getView() {
    return null;
  }

  /** Stores a flag under name for whoever handles the context next: in the stand-in host, no one. */
  public void setBoolean(String name, boolean value) {
  }

  /**
   * This does nothing here, so a property set earlier stays readable afterwards.
   */
  public void removeProperty(String name) {
  }
}
