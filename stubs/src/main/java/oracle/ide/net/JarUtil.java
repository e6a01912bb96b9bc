// Stand-in for the host IDE's jar URL utilities.
package oracle.ide.net;

import java.net.URL;

public final class JarUtil {
  private JarUtil() {
  }

  public static boolean isJarURL(URL url) {
    return url != null && "jar".equalsIgnoreCase(url.getProtocol());
  }
}
