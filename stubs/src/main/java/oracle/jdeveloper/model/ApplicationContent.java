// Stand-in for the host IDE's application content: the folders of a workspace's application.
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;

public final class ApplicationContent {
  private final Workspace mWorkspace;

  private ApplicationContent(Workspace workspace) {
    mWorkspace = workspace;
  }

  public static ApplicationContent getInstance(Workspace workspace) {
    return workspace == null ? null : new ApplicationContent(workspace);
  }

  /** The ".adf/" folder beside the workspace file. */
  public URL getADFSourceURL() {
    URL workspaceURL = mWorkspace.getURL();
    if (workspaceURL == null) {
      return null;
    }
    return URLFactory.newDirURL(URLFactory.newURL(workspaceURL, "../"), ".adf");
  }

  /** The ".adf/META-INF/" folder beside the workspace file. */
  public URL getADFMetaInfURL() {
    URL adfSource = getADFSourceURL();
    return adfSource == null ? null : URLFactory.newDirURL(adfSource, "META-INF");
  }

  /** The same folder as getADFMetaInfURL(). */
  public URL getMetaInfURL() {
    return getADFMetaInfURL();
  }
}
