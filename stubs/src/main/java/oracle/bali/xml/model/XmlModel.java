// Stand-in for the host IDE's XML model: the JDK DOM document (kept by its DOM model, or made available by the DOM model's plug-in) read from its context's text or URL, its lock and its transactions (run through the plug-in's hooks when there is one).
package oracle.bali.xml.model;

import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.undo.UndoableEdit;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.bali.xml.dom.DomCommitException;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.NodeCustomizationDetails;
import oracle.bali.xml.dom.impl.DomModelFactory;
import oracle.bali.xml.dom.impl.DomModelPlugin;
import oracle.bali.xml.dom.impl.DomPluginDriver;
import oracle.bali.xml.dom.position.DomPosition;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.xml.sax.InputSource;

public class XmlModel extends AbstractModel {
  private final XmlContext mContext;
  private final DomModel mDomModel = new DomModel();
  private Document mSnapshot;
  private int mTransactionDepth;
  private boolean mUnsaved;
  private final List<XmlModelListener> mListeners = new CopyOnWriteArrayList<XmlModelListener>();
  // Runs the document and the transactions through the DOM model's plug-in, when it has one.
  private DomPluginDriver mDriver;
  // A change made to the document (of a model without plug-in) outside any transaction counts as
  // committed at once.
  private final EventListener mOutsideChanges = new EventListener() {
    public void handleEvent(Event event) {
      if (mTransactionDepth == 0) {
        documentChanged();
      }
    }
  };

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

  /**
   * The document: the one the DOM model's plug-in makes available, else read on first use from the
   * text the context gives (its node's buffer) or from the context's URL (an empty one when there
   * is no text or the file does not exist).
   */
  @Override
  public synchronized Document getDocument() {
    DomPluginDriver driver = driver();
    if (driver != null) {
      return driver.getDocument();
    }
    Document document = mDomModel.getDocument();
    if (document == null) {
      try {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        URL url = mContext.getURL();
        File file = toFile(url);
        String text = mContext.getDocumentText();
        if (text != null) {
          InputSource source = new InputSource(new StringReader(text));
          if (url != null) {
            source.setSystemId(url.toExternalForm());
          }
          document = text.trim().isEmpty() ? builder.newDocument() : builder.parse(source);
        } else if (url == null || (file != null && !file.exists())) {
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
      if (document instanceof EventTarget) {
        for (String type : new String[] { "DOMNodeInserted", "DOMNodeRemoved", "DOMAttrModified",
                                          "DOMCharacterDataModified" }) {
          ((EventTarget) document).addEventListener(type, mOutsideChanges, true);
        }
      }
    }
    return document;
  }

  /** How customization layers shaped node, as the DOM model's plug-in tells; not customized without a plug-in. */
  public NodeCustomizationDetails getCustomizationDetails(Node node) {
    DomModelPlugin plugin = DomModelFactory.getDomModelPlugin(mDomModel);
    return plugin != null ? plugin.getCustomizationDetails(node) : NodeCustomizationDetails.NOT_CUSTOMIZED;
  }

  /** As the DOM model's plug-in tells; without one, true unless the URL is a writable (or not yet existing) file. */
  public boolean isReadOnly() {
    DomPluginDriver driver = driver();
    if (driver != null) {
      return driver.isReadOnly();
    }
    File file = toFile(mContext.getURL());
    return file == null || (file.exists() && !file.canWrite());
  }

  /** Starts a transaction; an inner one joins the outermost. */
  public synchronized void startTransaction(String name) {
    if (mTransactionDepth++ == 0) {
      mSnapshot = (Document) getDocument().cloneNode(true);
      DomPluginDriver driver = driver();
      if (driver != null) {
        driver.begin();
      }
    }
  }

  /**
   * Ends a transaction; the outermost one commits: through the DOM model's plug-in, when it has
   * one (its undoable edit goes to the context's undo manager; a change it refuses is rolled back
   * and thrown).
   */
  public synchronized void commitTransaction() throws XmlCommitException {
    if (mTransactionDepth > 0 && --mTransactionDepth == 0) {
      DomPluginDriver driver = driver();
      if (driver != null) {
        try {
          UndoableEdit edit = driver.commit();
          if (edit != null) {
            mContext.getUndoManager().addEdit(edit);
          }
        } catch (DomCommitException e) {
          mSnapshot = null;
          XmlCommitException failure = new XmlCommitException();
          failure.initCause(e);
          throw failure;
        }
      }
      boolean changed = !mSnapshot.isEqualNode(getDocument());
      mSnapshot = null;
      if (changed) {
        documentChanged();
      }
    }
  }

  /** Adds a listener told of each committed change to the document. */
  public void addModelListener(XmlModelListener listener) {
    mListeners.add(listener);
  }

  public void removeModelListener(XmlModelListener listener) {
    mListeners.remove(listener);
  }

  /** True when a committed transaction changed the document since it was read or last saved. */
  public synchronized boolean hasUnsavedChanges() {
    return mUnsaved;
  }

  /** Records that the document has been written to its file. */
  public synchronized void markSaved() {
    mUnsaved = false;
  }

  // A committed transaction changed the document: it is unsaved, and the listeners are told.
  private void documentChanged() {
    mUnsaved = true;
    XmlModelEvent event = new XmlModelEvent(this, true, false);
    for (XmlModelListener listener : mListeners) {
      listener.modelChanged(event);
    }
  }

  /** Puts the document back as it was when the outermost open transaction started. */
  public synchronized void rollbackTransaction() {
    if (mTransactionDepth == 0) {
      return;
    }
    DomPluginDriver driver = driver();
    if (driver != null) {
      mTransactionDepth = 0;
      driver.rollback();
      mSnapshot = null;
      return;
    }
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
    mTransactionDepth = 0;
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

  /** { start, end } of the node's text in the buffer that shows the document, as the plug-in maps it; -1 when unknown. */
  public int[] getTextOffsets(Node node) {
    DomPluginDriver driver = driver();
    return driver != null ? driver.getTextOffsets(node) : new int[] { -1, -1 };
  }

  /** The innermost node whose text holds the buffer offset, as the plug-in maps it; null when unknown. */
  public Node getNodeAtOffset(int offset) {
    DomPluginDriver driver = driver();
    return driver != null ? driver.getNodeAtOffset(offset) : null;
  }

  /** Releases the document and the DOM model's plug-in (the model is going away). */
  public synchronized void dispose() {
    DomPluginDriver driver = driver();
    if (driver != null) {
      driver.dispose();
    }
    mDomModel.dispose();
  }

  private synchronized DomPluginDriver driver() {
    mDriver = DomPluginDriver.getDriver(mDomModel, mDriver);
    return mDriver;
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
