// Stand-in for the host IDE's library list of a project, kept in the project's properties.
package oracle.jdeveloper.model;

import oracle.ide.model.Project;
import oracle.javatools.data.ListStructure;
import oracle.jdeveloper.library.JLibrary;

public final class JProjectLibraries {
  private static final String LIBRARIES = "oracle.jdeveloper.model.JProjectLibraries/libraries";

  private final Project mProject;

  private JProjectLibraries(Project project) {
    mProject = project;
  }

  public static JProjectLibraries getInstance(Project project) {
    return project == null ? null : new JProjectLibraries(project);
  }

  /** The project's libraries, in order. */
  public JLibrary[] getLibraries() {
    ListStructure list = mProject.getProperties().getListStructure(LIBRARIES);
    return list == null ? new JLibrary[0] : list.toArray(new JLibrary[list.size()]);
  }
}
