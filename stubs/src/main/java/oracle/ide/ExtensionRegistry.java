// Stand-in for the host IDE's extension registry: gives each extension its system directory.
package oracle.ide;

import java.io.File;
import java.net.URL;

import oracle.ide.net.URLFactory;

public final class ExtensionRegistry {
  private static final ExtensionRegistry sInstance = new ExtensionRegistry();

  private ExtensionRegistry() {
  }

  public static ExtensionRegistry getExtensionRegistry() {
    return sInstance;
  }

  /**
   * The directory for the extension's own files: a folder named after the extension id under the
   * host's system folder (system property "ide.system.dir", else "ide-system" in the temp folder).
   */
  public URL getSystemDirectory(String extensionId) {
    String root = System.getProperty("ide.system.dir");
    if (root == null) {
      root = new File(System.getProperty("java.io.tmpdir"), "ide-system").getPath();
    }
    return URLFactory.newDirURL(new File(root, extensionId).getPath());
  }
}
