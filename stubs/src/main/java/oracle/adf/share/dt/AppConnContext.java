// Stand-in for the design-time application context: the current workspace and its adf-config.xml.
package oracle.adf.share.dt;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.ApplicationContent;

public final class AppConnContext {
  private static final AppConnContext sInstance = new AppConnContext();
  private static final String ADF_CONFIG =
    "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n"
    + "<adf-config xmlns=\"http://xmlns.oracle.com/adf/config\">\n</adf-config>\n";

  private Workspace mWorkspace;

  private AppConnContext() {
  }

  public static AppConnContext getInstance() {
    return sInstance;
  }

  public synchronized void setCurrentWorkspace(Workspace workspace) {
    mWorkspace = workspace;
  }

  /** Writes an empty adf-config.xml into the current workspace's META-INF folder when it has none. */
  public synchronized void createOrUpdateADFConfigFile() throws IOException {
    if (mWorkspace == null) {
      throw new IllegalStateException("No current workspace");
    }
    URL metaInf = ApplicationContent.getInstance(mWorkspace).getMetaInfURL();
    File file = new File(URLFileSystem.getPlatformPathName(metaInf), "adf-config.xml");
    if (!file.exists()) {
      Files.createDirectories(file.getParentFile().toPath());
      Files.write(file.toPath(), ADF_CONFIG.getBytes(StandardCharsets.UTF_8));
    }
  }
}
