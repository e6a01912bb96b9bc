// Stand-in for the host IDE's per-protocol file system helper: the base answers for file: URLs through java.io and for other URLs through java.net.
package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class URLFileSystemHelper {
  /** True when a new file could be made at url: its nearest existing folder is writable. */
  public boolean canCreate(URL url) {
    File file = URLFileSystem.toFile(url);
    if (file == null) {
      return false;
    }
    File dir = file.getAbsoluteFile().getParentFile();
    while (dir != null && !dir.exists()) {
      dir = dir.getParentFile();
    }
    return dir != null && dir.isDirectory() && dir.canWrite();
  }

  public boolean exists(URL url) {
    if (url == null) {
      return false;
    }
    File file = URLFileSystem.toFile(url);
    if (file != null) {
      return file.exists();
    }
    try (InputStream in = url.openStream()) {
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  /** True for URLs whose content lies on this machine. */
  public boolean isLocal(URL url) {
    if (url == null) {
      return false;
    }
    String protocol = url.getProtocol();
    if ("file".equals(protocol)) {
      return true;
    }
    if ("jar".equals(protocol)) {
      return url.getPath().startsWith("file:");
    }
    return false;
  }
}
