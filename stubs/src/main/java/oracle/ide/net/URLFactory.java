// Stand-in for the host IDE's URL factory: builds file and folder URLs.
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

  /** Resolves relativePath (a "/"-separated path, not encoded) inside the folder parent. */
  public static URL newURL(URL parent, String relativePath) {
    if (parent == null || relativePath == null) {
      return null;
    }
    try {
      String base = parent.toExternalForm();
      if (!base.endsWith("/")) {
        base += "/";
      }
      String encoded = new URI(null, null, relativePath, null).getRawPath();
      return new URL(new URL(base), encoded);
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
