// Stand-in for the host IDE's registry of standalone metadata files: the metadata items they give, per key.
package oracle.bali.xml.metadata.standalone;

import java.util.HashMap;
import java.util.Map;

public class StandaloneMetadataFileRegistry {
  private final Map<Object, Map<Object, Object>> mMetadata = new HashMap<Object, Map<Object, Object>>();

  /** The metadata items registered for key, or null. */
  public Map<Object, Object> getMetadata(Object key) {
    return mMetadata.get(key);
  }
}
