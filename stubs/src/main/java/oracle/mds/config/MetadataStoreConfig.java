// Replacement for the metadata runtime's configuration of one metadata store: its class and properties.
package oracle.mds.config;

import java.io.File;
import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

public class MetadataStoreConfig {
  private static final String METADATA_PATH = "metadata-path";

  private final String mClassName;
  private final Map<String, String> mProperties = new LinkedHashMap<String, String>();

  /**
   * Reads {@code <metadata-store class-name="..."><property name="..." value="..."/>...</metadata-store>}.
   * Relative folders of a "metadata-path" property are taken from the folder of the configuration
   * file (the element's document URI), when that is a file.
   */
  public MetadataStoreConfig(Element metadataStoreElem) throws MDSConfigurationException {
    mClassName = metadataStoreElem.getAttribute("class-name").trim();
    if (mClassName.length() == 0) {
      throw new MDSConfigurationException("A metadata-store element has no class-name.");
    }
    File baseDir = getConfigFolder(metadataStoreElem);
    for (Element prop : ConfigElements.children(metadataStoreElem, "property")) {
      String name = prop.getAttribute("name");
      String value = prop.hasAttribute("value") ? prop.getAttribute("value") : null;
      if (METADATA_PATH.equals(name) && value != null && baseDir != null) {
        value = resolvePath(baseDir, value);
      }
      mProperties.put(name, value);
    }
  }

  public String getClassName() {
    return mClassName;
  }

  /** The properties by name, in the order given. */
  public Map<String, String> getProperties() {
    return Collections.unmodifiableMap(mProperties);
  }

  private static File getConfigFolder(Element elem) {
    String uri = elem.getOwnerDocument() == null ? null : elem.getOwnerDocument().getDocumentURI();
    if (uri == null || !uri.startsWith("file:")) {
      return null;
    }
    try {
      return new File(new URI(uri)).getParentFile();
    } catch (Exception ex) {
      return null;
    }
  }

  private static String resolvePath(File baseDir, String path) {
    StringBuilder resolved = new StringBuilder();
    for (String dir : path.split(File.pathSeparator, -1)) {
      if (resolved.length() > 0) {
        resolved.append(File.pathSeparator);
      }
      String trimmed = dir.trim();
      File file = new File(trimmed);
      resolved.append(trimmed.length() == 0 || file.isAbsolute()
                      ? dir : new File(baseDir, trimmed).toPath().normalize().toString());
    }
    return resolved.toString();
  }
}
