// Replacement for the metadata runtime's configuration of one namespace: the metadata store that holds its documents.
package oracle.mds.config;

import oracle.mds.naming.Namespace;
import oracle.mds.persistence.MetadataStore;

public class NamespaceConfig {
  private final Namespace mNamespace;
  private final MetadataStore mMetadataStore;

  public NamespaceConfig(Namespace namespace, MetadataStore metadataStore) {
    mNamespace = namespace;
    mMetadataStore = metadataStore;
  }

  public Namespace getNamespace() {
    return mNamespace;
  }

  public MetadataStore getMetadataStore() {
    return mMetadataStore;
  }
}
