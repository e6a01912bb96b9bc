// Stand-in for the host IDE's XML model: the JDK DOM document read from its context's URL, its lock and its transactions.
package oracle.bali.xml.model;

import java.io.File;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.bali.xml.dom.DomModel;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XmlModel {
  private final XmlContext mContext;
  private final DomModel mDomModel = new DomModel();
  private Document mDocument;
  private Document mSnapshot;
  private int mTransactionDepth;

  public XmlModel(XmlContext context) {
    mContext = context;
  }

  public XmlContext getContext() {
    return mContext;
  }

  public DomModel getDomModel() {
    return mDomModel;
  }

  public void acquireReadLock() {
    mDomModel.acquireReadLock();
  }

  public void releaseReadLock() {
    mDomModel.releaseReadLock();
  }

  /** The document, read from the context's URL on first use (an empty one when the file does not exist). */
  public synchronized Document getDocument() {
    if (mDocument == null) {
      try {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        URL url = mContext.getURL();
        File file = toFile(url);
        if (url == null || (file != null && !file.exists())) {
          mDocument = builder.newDocument();
        } else {
          try (InputStream in = url.openStream()) {
            mDocument = builder.parse(in, url.toExternalForm());
          }
        }
      } catch (Exception e) {
        throw new IllegalStateException("cannot read " + mContext.getURL(), e);
      }
    }
    return mDocument;
  }

  /** True unless the URL is a writable (or not yet existing) file. */
  public boolean isReadOnly() {
    File file = toFile(mContext.getURL());
    return file == null || (file.exists() && !file.canWrite());
  }

  /** Starts a transaction; an inner one joins the outermost. */
  public synchronized void startTransaction(String name) {
    if (mTransactionDepth++ == 0) {
      mSnapshot = (Document) getDocument().cloneNode(true);
    }
  }

  public synchronized void commitTransaction() throws XmlCommitException {
    if (mTransactionDepth > 0 && --mTransactionDepth == 0) {
      mSnapshot = null;
    }
  }

  /** Puts the document back as it was when the outermost open transaction started. */
  public synchronized void rollbackTransaction() {
    if (mTransactionDepth == 0) {
      return;
    }
    mTransactionDepth = 0;
    Document doc = mDocument;
    for (Node child = doc.getFirstChild(); child != null; ) {
      Node next = child.getNextSibling();
      if (child.getNodeType() != Node.DOCUMENT_TYPE_NODE) {
        doc.removeChild(child);
      }
      child = next;
    }
    for (Node child = mSnapshot.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() != Node.DOCUMENT_TYPE_NODE) {
        doc.appendChild(doc.importNode(child, true));
      }
    }
    mSnapshot = null;
  }

  private static File toFile(URL url) {
    if (url == null || !"file".equals(url.getProtocol())) {
      return null;
    }
    try {
      return new File(url.toURI());
    } catch (URISyntaxException | IllegalArgumentException e) {
      return new File(url.getPath());
    }
  }
}
