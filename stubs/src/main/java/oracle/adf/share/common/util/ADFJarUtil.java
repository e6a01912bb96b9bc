// Stand-in for the shared utility library's jar URL utilities.
package oracle.adf.share.common.util;

import java.net.URL;

public final class ADFJarUtil {
  private ADFJarUtil() {
  }

  public static boolean isJarProtocol(URL url) {
    return url != null && "jar".equalsIgnoreCase(url.getProtocol());
  }
}
