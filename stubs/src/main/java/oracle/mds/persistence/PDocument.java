// Replacement for the metadata runtime's handle on a document held by a metadata store.
package oracle.mds.persistence;

import oracle.mds.naming.DocumentName;

public abstract class PDocument {
  private final PContext mContext;
  private final DocumentName mName;
  private final MetadataStore mStore;

  protected PDocument(PContext pContext, DocumentName docName, MetadataStore store) {
    mContext = pContext;
    mName = docName;
    mStore = store;
  }

  public DocumentName getDocumentName() {
    return mName;
  }
}
