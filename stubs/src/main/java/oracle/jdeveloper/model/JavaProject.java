// Stand-in for the host IDE's Java settings of a project.
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.javatools.data.HashStructure;

public final class JavaProject {
  private static final String OUTPUT_DIRECTORY = "outputDirectory";

  private final Project mProject;

  private JavaProject(Project project) {
    mProject = project;
  }

  public static JavaProject getInstance(Project project) {
    return project == null ? null : new JavaProject(project);
  }

  /**
   * The output folder stored in the project properties, else the "classes/" folder beside the
   * project file.
   */
  public URL getOutputDirectory() {
    HashStructure props =
      mProject.getProperties().getHashStructure(JavaProject.class.getName());
    URL output = props == null ? null : props.getURL(OUTPUT_DIRECTORY);
    if (output != null) {
      return output;
    }
    URL projectURL = mProject.getURL();
    return projectURL == null ? null : URLFactory.newDirURL(projectURL, "../classes");
  }
}
