// Replacement for the metadata runtime's metadata object: a named document read through a session.
package oracle.mds.core;

import org.w3c.dom.Document;

public class MetadataObject {
  private final Document mDocument;

  MetadataObject(Document document) {
    mDocument = document;
  }

  public Document getDocument() {
    return mDocument;
  }
}
