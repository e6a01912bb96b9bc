// Replacement for the metadata runtime's metadata object: a named document read or created through a session.
package oracle.mds.core;

import java.io.StringWriter;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;
import oracle.mds.persistence.PDocument;

import org.w3c.dom.Document;

public class MetadataObject {
  private final DocumentName mName;
  private final Document mDocument;
  // The store's handle on the document; null until a new object is first written.
  private PDocument mPDocument;
  // The document's text as last read from or written to the store; null for a new object.
  private String mStoredText;
  // Of a document read with customizations: the document as the layers below the tip make it,
  // the tip layer's customization document and the text of that document as last recorded.
  private Document mBelowTip;
  private DocumentName mTipName;
  private String mTipText;

  MetadataObject(DocumentName name, Document document, PDocument pDocument) {
    mName = name;
    mDocument = document;
    mPDocument = pDocument;
    mStoredText = pDocument == null ? null : toText(document);
  }

  public Document getDocument() {
    return mDocument;
  }

  /**
   * The object's document. Edits are made on this document itself, so there are no pending
   * edits for flush to bring in first.
   */
  public Document getDocument(boolean flush) {
    return mDocument;
  }

  /** The reference to this object, or null when its document is no metadata object's own. */
  public MOReference getReference() {
    return mName instanceof MOName ? MOReference.create((MOName)mName) : null;
  }

  DocumentName getName() {
    return mName;
  }

  PDocument getPDocument() {
    return mPDocument;
  }

  void customized(Document belowTip, DocumentName tipName, String tipText) {
    mBelowTip = belowTip;
    mTipName = tipName;
    mTipText = tipText;
  }

  Document getBelowTip() {
    return mBelowTip;
  }

  /** The tip layer's customization document, or null when the document is read uncustomized. */
  DocumentName getTipName() {
    return mTipName;
  }

  String getTipText() {
    return mTipText;
  }

  void setTipText(String tipText) {
    mTipText = tipText;
  }

  /** True when the document differs from what the store holds, or is not in the store yet. */
  boolean isChanged() {
    return mStoredText == null || !mStoredText.equals(toText(mDocument));
  }

  void markStored(PDocument pDocument) {
    mPDocument = pDocument;
    mStoredText = toText(mDocument);
  }

  static String toText(Document document) {
    try {
      StringWriter out = new StringWriter();
      TransformerFactory.newInstance().newTransformer()
        .transform(new DOMSource(document), new StreamResult(out));
      return out.toString();
    } catch (TransformerException e) {
      throw new IllegalStateException(e);
    }
  }
}
