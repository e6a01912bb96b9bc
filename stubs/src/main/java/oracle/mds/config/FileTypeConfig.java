// Replacement for the metadata runtime's file type configuration: settings per document file extension.
package oracle.mds.config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class FileTypeConfig {
  // extension -> the attributes of its file-type element
  private final Map<String, Map<String, String>> mFileTypes;

  /** Reads {@code <file-type-config><file-type extension="jspx" name="value".../>...</file-type-config>}. */
  public FileTypeConfig(Element fileTypeConfigElem) throws MDSConfigurationException {
    mFileTypes = new LinkedHashMap<String, Map<String, String>>();
    for (Element fileType : ConfigElements.children(fileTypeConfigElem, "file-type")) {
      String extension = fileType.getAttribute("extension").trim();
      if (extension.length() == 0) {
        throw new MDSConfigurationException("A file-type element has no extension.");
      }
      Map<String, String> settings = new LinkedHashMap<String, String>();
      NamedNodeMap attrs = fileType.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++) {
        Attr attr = (Attr)attrs.item(i);
        settings.put(attr.getLocalName() != null ? attr.getLocalName() : attr.getName(), attr.getValue());
      }
      mFileTypes.put(extension, Collections.unmodifiableMap(settings));
    }
  }

  private FileTypeConfig(Map<String, Map<String, String>> fileTypes) {
    mFileTypes = fileTypes;
  }

  /** One configuration of all the given ones (nulls skipped); an earlier one wins for an extension. */
  static FileTypeConfig merge(List<FileTypeConfig> configs) {
    Map<String, Map<String, String>> merged = new LinkedHashMap<String, Map<String, String>>();
    boolean any = false;
    for (FileTypeConfig config : configs) {
      if (config != null) {
        any = true;
        for (Map.Entry<String, Map<String, String>> entry : config.mFileTypes.entrySet()) {
          if (!merged.containsKey(entry.getKey())) {
            merged.put(entry.getKey(), entry.getValue());
          }
        }
      }
    }
    return any ? new FileTypeConfig(merged) : null;
  }
}
