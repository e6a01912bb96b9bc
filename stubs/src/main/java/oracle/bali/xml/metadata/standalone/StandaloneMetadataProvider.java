// Stand-in for the host IDE's metadata provider that layers the items of standalone metadata files over a base provider.
package oracle.bali.xml.metadata.standalone;

import java.util.Map;

import oracle.bali.xml.metadata.MetadataProvider;

public class StandaloneMetadataProvider implements MetadataProvider {
  private final MetadataProvider mBase;
  private final StandaloneMetadataFileRegistry mRegistry;

  public StandaloneMetadataProvider(MetadataProvider base, StandaloneMetadataFileRegistry registry) {
    mBase = base;
    mRegistry = registry;
  }

  /** This layer's item, else the base provider's. */
  @Override
  public Object getMetadataItem(Object key, Object itemKey) {
    Object item = getLayerMetadataItem(key, itemKey);
    return item != null || mBase == null ? item : mBase.getMetadataItem(key, itemKey);
  }

  /** The items this layer has for key, or null. */
  protected Map getLayerMetadata(Object key) {
    return mRegistry.getMetadata(key);
  }

  /** The item itemKey of this layer for key, or null. */
  protected Object getLayerMetadataItem(Object key, Object itemKey) {
    Map metadata = getLayerMetadata(key);
    return metadata != null ? metadata.get(itemKey) : null;
  }
}
