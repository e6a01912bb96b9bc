// Replacement for the metadata runtime's unit of a transfer: one document to be moved between stores.
package oracle.mds.transfer;

import oracle.mds.naming.DocumentName;

public class TransferUnit {
  private final DocumentName mDocumentName;
  private final DocumentName mTargetName;
  private final boolean mTransferDocument;

  private TransferUnit(DocumentName documentName, DocumentName targetName, boolean transferDocument) {
    mDocumentName = documentName;
    mTargetName = targetName;
    mTransferDocument = transferDocument;
  }

  /**
   * The unit of that document; targetName is its name in the target store, null for the same
   * name; transferDocument false moves only what goes with the document, not the document itself.
   */
  public static TransferUnit create(DocumentName documentName, DocumentName targetName,
                                    boolean transferDocument) {
    return new TransferUnit(documentName, targetName, transferDocument);
  }

  public DocumentName getDocumentName() {
    return mDocumentName;
  }

  /** The document's name in the target store. */
  public DocumentName getTargetDocumentName() {
    return mTargetName == null ? mDocumentName : mTargetName;
  }

  /** False when only what goes with the document is moved, not the document itself. */
  public boolean shouldTransferTUDocument() {
    return mTransferDocument;
  }
}
