// Stand-in for the host IDE's J2EE settings of a project: its HTML root folder.
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.javatools.data.HashStructure;

public final class J2eeSettings {
  private static final String HTML_ROOT_DIRECTORY = "htmlRootDirectory";

  private final Project mProject;

  private J2eeSettings(Project project) {
    mProject = project;
  }

  public static J2eeSettings getInstance(Project project) {
    return project == null ? null : new J2eeSettings(project);
  }

  /**
   * The HTML root stored in the project properties, else the "public_html/" folder beside the
   * project file (ending with "/").
   */
  public URL getHtmlRootDirectory() {
    HashStructure props =
      mProject.getProperties().getHashStructure(J2eeSettings.class.getName());
    URL root = props == null ? null : props.getURL(HTML_ROOT_DIRECTORY);
    if (root != null) {
      return root;
    }
    URL projectURL = mProject.getURL();
    return projectURL == null ? null : URLFactory.newDirURL(projectURL, "../public_html");
  }
}
