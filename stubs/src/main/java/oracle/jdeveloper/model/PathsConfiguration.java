// Stand-in for the host IDE's path settings of a project: its source roots and its class path.
package oracle.jdeveloper.model;

import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.net.URLPath;
import oracle.jdeveloper.library.JLibrary;

public final class PathsConfiguration {
  private final Project mProject;

  private PathsConfiguration(Project project) {
    mProject = project;
  }

  public static PathsConfiguration getInstance(Project project) {
    return project == null ? null : new PathsConfiguration(project);
  }

  /** The roots of the project's source content set. */
  public URLPath getSourcePath() {
    URLPath path = new URLPath();
    path.add(ProjectContent.getInstance(mProject).getSourceContentSet().getURLPath());
    return path;
  }

  /** The project's output folder followed by the class paths of its libraries. */
  public URLPath getClassPath() {
    URLPath path = new URLPath();
    path.add(JavaProject.getInstance(mProject).getOutputDirectory());
    for (JLibrary library : JProjectLibraries.getInstance(mProject).getLibraries()) {
      path.add(library.getClassPath());
    }
    return path;
  }
}
