// Stand-in for the host IDE's standalone metadata file: metadata items (by item name) for XML keys, read from a file.
package oracle.bali.xml.metadata.standalone;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public abstract class StandaloneMetadataFile {
  private final Map<Object, Map<Object, Object>> mMetadata = new HashMap<Object, Map<Object, Object>>();

  protected StandaloneMetadataFile(URL url) {
  }

  /** The items of the file, per key. */
  public Map<Object, Map<Object, Object>> getMetadata() {
    return mMetadata;
  }

  /** Records item itemKey = value for key. */
  protected void putMetadataItem(Object key, Object itemKey, Object value) {
    Map<Object, Object> items = mMetadata.get(key);
    if (items == null) {
      items = new HashMap<Object, Object>();
      mMetadata.put(key, items);
    }
    items.put(itemKey, value);
  }
}
