// Replacement for the metadata runtime's record of a document changed by a store operation.
package oracle.mds.change;

import oracle.mds.naming.DocumentName;

public class DocumentChange {
  private final DocumentName mName;

  public DocumentChange(DocumentName name) {
    mName = name;
  }
}
