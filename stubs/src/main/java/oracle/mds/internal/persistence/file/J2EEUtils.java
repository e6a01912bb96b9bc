// Replacement for the metadata runtime's web application helpers: the web-app-root named in a settings file.
package oracle.mds.internal.persistence.file;

import java.net.URL;

import oracle.mds.internal.util.xml.DOMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public final class J2EEUtils {
  private J2EEUtils() {
  }

  /**
   * The trimmed text of the first element named web-app-root (any namespace) of the settings
   * document at that URL; null when it has none or cannot be read.
   */
  public static String getWebAppRootFromURL(URL settingsURL) {
    if (settingsURL == null) {
      return null;
    }
    try {
      Document doc = DOMUtil.parse(settingsURL);
      NodeList found = doc.getElementsByTagNameNS("*", "web-app-root");
      return found.getLength() == 0 ? null : found.item(0).getTextContent().trim();
    } catch (Exception ex) {
      return null;
    }
  }
}
