// Replacement for the metadata runtime's metadata store: where documents are kept, reached through a connection.
package oracle.mds.persistence;

public abstract class MetadataStore {
  protected MetadataStore() {
  }

  public abstract MetadataStoreConnection getConnection() throws MDSIOException;
}
