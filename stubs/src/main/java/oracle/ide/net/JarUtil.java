// Stand-in for the host IDE's jar URL utilities: jar URLs have the form jar:<archive URL>!/<entry>.
package oracle.ide.net;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public final class JarUtil {
  private JarUtil() {
  }

  public static boolean isJarURL(URL url) {
    return url != null && "jar".equalsIgnoreCase(url.getProtocol());
  }

  /** The URL of the archive a jar URL points into, or null for other URLs. */
  public static URL getJarFileURL(URL url) {
    if (!isJarURL(url)) {
      return null;
    }
    String path = url.getPath();
    int sep = path.indexOf("!/");
    try {
      return new URL(sep < 0 ? path : path.substring(0, sep));
    } catch (MalformedURLException e) {
      return null;
    }
  }

  /** The entry path (decoded, without a leading "/") a jar URL names, or null for other URLs. */
  public static String getJarEntry(URL url) {
    if (!isJarURL(url)) {
      return null;
    }
    String path = url.getPath();
    int sep = path.indexOf("!/");
    if (sep < 0) {
      return "";
    }
    String entry = path.substring(sep + 2);
    try {
      return new URI("x:/" + entry).getPath().substring(1);
    } catch (URISyntaxException e) {
      return entry;
    }
  }
}
