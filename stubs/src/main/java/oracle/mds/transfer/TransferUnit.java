// Replacement for the metadata runtime's unit of a transfer: one document to be moved between stores.
package oracle.mds.transfer;

import oracle.mds.naming.DocumentName;

public class TransferUnit {
  private final DocumentName mDocumentName;
  private final boolean mTransferDocument;

  public TransferUnit(DocumentName documentName, boolean transferDocument) {
    mDocumentName = documentName;
    mTransferDocument = transferDocument;
  }

  public DocumentName getDocumentName() {
    return mDocumentName;
  }

  /** False when only what goes with the document is moved, not the document itself. */
  public boolean shouldTransferTUDocument() {
    return mTransferDocument;
  }
}
