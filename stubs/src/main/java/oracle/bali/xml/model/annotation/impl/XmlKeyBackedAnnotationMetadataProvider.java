// Stand-in for the host IDE's metadata provider of annotation properties, answering by XML key from another provider.
package oracle.bali.xml.model.annotation.impl;

import oracle.bali.xml.metadata.MetadataProvider;

public class XmlKeyBackedAnnotationMetadataProvider implements MetadataProvider {
  private final MetadataProvider mBase;

  public XmlKeyBackedAnnotationMetadataProvider(MetadataProvider base) {
    mBase = base;
  }

  /** The base provider's item, or null. */
  @Override
  public Object getMetadataItem(Object key, Object itemKey) {
    return mBase != null ? mBase.getMetadataItem(key, itemKey) : null;
  }
}
