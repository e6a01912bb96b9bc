// Stand-in for the host IDE's registry of standalone metadata files: the metadata items they give, per key.
package oracle.bali.xml.metadata.standalone;

import java.util.HashMap;
import java.util.Map;

public class StandaloneMetadataFileRegistry {
  private final Map<Object, Map<Object, Object>> mMetadata = new HashMap<Object, Map<Object, Object>>();

  /** The metadata items registered for key, or null. */
  public synchronized Map<Object, Object> getMetadata(Object key) {
    return mMetadata.get(key);
  }

  /** Adds the items of file; an item already registered for the same key is replaced. */
  public synchronized void addStandaloneMetadataFile(StandaloneMetadataFile file) {
    for (Map.Entry<Object, Map<Object, Object>> entry : file.getMetadata().entrySet()) {
      Map<Object, Object> items = mMetadata.get(entry.getKey());
      if (items == null) {
        items = new HashMap<Object, Object>();
        mMetadata.put(entry.getKey(), items);
      }
      items.putAll(entry.getValue());
    }
  }
}
