// Stand-in for the host IDE's XML model: the JDK DOM document (kept by its DOM model) read from its context's URL, its lock and its transactions.
package oracle.bali.xml.model;

import java.io.File;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.NodeCustomizationDetails;
import oracle.bali.xml.dom.impl.DomModelFactory;
import oracle.bali.xml.dom.impl.DomModelPlugin;
import oracle.bali.xml.dom.position.DomPosition;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XmlModel extends AbstractModel {
  private final XmlContext mContext;
  private final DomModel mDomModel = new DomModel();
  private Document mSnapshot;
  private int mTransactionDepth;

  public XmlModel(XmlContext context) {
    mContext = context;
  }

  @Override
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
  @Override
  public synchronized Document getDocument() {
    Document document = mDomModel.getDocument();
    if (document == null) {
      try {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        URL url = mContext.getURL();
        File file = toFile(url);
        if (url == null || (file != null && !file.exists())) {
          document = builder.newDocument();
        } else {
          try (InputStream in = url.openStream()) {
            document = builder.parse(in, url.toExternalForm());
          }
        }
      } catch (Exception e) {
        throw new IllegalStateException("cannot read " + mContext.getURL(), e);
      }
      mDomModel.setDocument(document);
    }
    return document;
  }

  /** How customization layers shaped node, as the DOM model's plug-in tells; not customized without a plug-in. */
  public NodeCustomizationDetails getCustomizationDetails(Node node) {
    DomModelPlugin plugin = DomModelFactory.getDomModelPlugin(mDomModel);
    return plugin != null ? plugin.getCustomizationDetails(node) : NodeCustomizationDetails.NOT_CUSTOMIZED;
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
    Document doc = getDocument();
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

  /**
   * Inserts node (adopted into the document when it comes from another) at position, in a
   * transaction of its own or as part of the open one.
   */
  public void insertNode(Node node, DomPosition position) throws XmlCommitException {
    startTransaction("Insert " + node.getNodeName());
    try {
      Document doc = getDocument();
      if (node.getOwnerDocument() != doc) {
        doc.adoptNode(node);
      }
      Node target = position.getTargetNode();
      switch (position.getRelativePosition()) {
        case 1:
          target.getParentNode().insertBefore(node, target);
          break;
        case 2:
          target.getParentNode().insertBefore(node, target.getNextSibling());
          break;
        default:
          target.appendChild(node);
      }
    } catch (DOMException e) {
      // A refused DOM insertion leaves the tree as it was.
      XmlCommitException failure = new XmlCommitException();
      failure.initCause(e);
      throw failure;
    } finally {
      commitTransaction();
    }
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
