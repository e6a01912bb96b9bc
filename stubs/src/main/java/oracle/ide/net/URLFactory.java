// Stand-in for the host IDE's URL factory: builds file, folder and jar entry URLs.
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public final class URLFactory {
  private URLFactory() {
  }

  public static URL newFileURL(File file) {
    try {
      return file.getAbsoluteFile().toURI().toURL();
    } catch (MalformedURLException e) {
      return null;
    }
  }

  /** The URL of the file at a platform path. */
  public static URL newFileURL(String path) {
    return path == null ? null : newFileURL(new File(path));
  }

  /** The URL of the folder dir, ending with "/". */
  public static URL newDirURL(File dir) {
    return dir == null ? null : toDirURL(newFileURL(dir));
  }

  /** The URL of the folder at a platform path, ending with "/". */
  public static URL newDirURL(String path) {
    if (path == null) {
      return null;
    }
    return toDirURL(newFileURL(new File(path)));
  }

  /** The URL of the folder relativePath inside the folder parent, ending with "/". */
  public static URL newDirURL(URL parent, String relativePath) {
    return toDirURL(newURL(parent, relativePath));
  }

  /**
   * The URL of relativePath (a "/"-separated path, not encoded) inside the folder parent: the path
   * is appended to parent (a leading "/" does not make it absolute) and "." and ".." are resolved.
   */
  public static URL newURL(URL parent, String relativePath) {
    if (parent == null || relativePath == null) {
      return null;
    }
    try {
      String base = parent.toExternalForm();
      if (!base.endsWith("/")) {
        base += "/";
      }
      String relative = relativePath.replace('\\', '/');
      while (relative.startsWith("/")) {
        relative = relative.substring(1);
      }
      String encoded = new URI(null, null, relative, null).getRawPath();
      URL url = new URL(base + encoded);
      if ("jar".equals(url.getProtocol())) {
        return url;
      }
      return url.toURI().normalize().toURL();
    } catch (MalformedURLException | URISyntaxException | IllegalArgumentException e) {
      return null;
    }
  }

  /** The URL of the entry entryName (a "/"-separated path) inside the archive at jarURL. */
  public static URL newJarURL(URL jarURL, String entryName) {
    if (jarURL == null || entryName == null) {
      return null;
    }
    String entry = entryName.startsWith("/") ? entryName.substring(1) : entryName;
    try {
      String encoded = new URI(null, null, entry, null).getRawPath();
      return new URL("jar:" + jarURL.toExternalForm() + "!/" + encoded);
    } catch (MalformedURLException | URISyntaxException e) {
      return null;
    }
  }

  private static URL toDirURL(URL url) {
    if (url == null) {
      return null;
    }
    String text = url.toExternalForm();
    if (text.endsWith("/")) {
      return url;
    }
    try {
      return new URL(text + "/");
    } catch (MalformedURLException e) {
      return null;
    }
  }
}
