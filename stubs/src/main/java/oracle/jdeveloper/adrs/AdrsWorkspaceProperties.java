// Stand-in for the host IDE's deployment (ADRS) settings of a workspace.
package oracle.jdeveloper.adrs;

import java.net.URL;

import oracle.ide.model.Workspace;
import oracle.javatools.data.HashStructure;

public class AdrsWorkspaceProperties {
  private static final String RUNTIME_APP_NAME = "runtimeApplicationName";

  private final Workspace mWorkspace;

  public AdrsWorkspaceProperties(Workspace workspace) {
    mWorkspace = workspace;
  }

  /** The workspace's deployment settings, kept in its properties. */
  public HashStructure getProperties() {
    return mWorkspace.getProperties().getOrCreateHashStructure(AdrsWorkspaceProperties.class.getName());
  }

  /**
   * The application name stored in the workspace properties, else the workspace file name
   * without its suffix.
   */
  public String getRuntimeApplicationName() {
    HashStructure props =
      mWorkspace.getProperties().getHashStructure(AdrsWorkspaceProperties.class.getName());
    String name = props == null ? null : props.getString(RUNTIME_APP_NAME);
    if (name != null) {
      return name;
    }
    URL url = mWorkspace.getURL();
    if (url == null) {
      return null;
    }
    String path = url.getPath();
    String file = path.substring(path.lastIndexOf('/') + 1);
    int dot = file.lastIndexOf('.');
    return dot > 0 ? file.substring(0, dot) : file;
  }
}
