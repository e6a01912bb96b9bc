// Stand-in for the host IDE's DOM model plug-in: the overridable hooks through which a plug-in supplies and guards a DOM model's document.
package oracle.bali.xml.dom.impl;

import java.io.StringReader;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.swing.undo.UndoableEdit;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.bali.xml.dom.CustomizationLayer;
import oracle.bali.xml.dom.DomCommitException;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.NodeCustomizationDetails;
import oracle.bali.xml.dom.changes.DomChange;
import oracle.bali.xml.dom.changes.DomChangesUndoableEdit;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.util.DomUtils;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.events.MutationEvent;
import org.xml.sax.InputSource;

/**
 * The defaults describe a plain editable document with no text buffer behind it. DomPluginDriver
 * runs a model's document, transactions, undo and redo through these hooks.
 */
public abstract class DomModelPlugin {
  /** getLockStatus values. */
  public static final int UNLOCKED = 0;
  public static final int READ_LOCKED = 1;
  public static final int WRITE_LOCKED = 2;

  private final DomModelPluginContext mContext;
  private final ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();

  protected DomModelPlugin(DomModelPluginContext context) {
    mContext = context;
  }

  protected DomModelPluginContext getContext() {
    return mContext;
  }

  /** Releases what the plug-in holds when its model goes away. */
  protected void dispose() {
  }

  public NodeCustomizationDetails getCustomizationDetails(Node node) {
    return NodeCustomizationDetails.NOT_CUSTOMIZED;
  }

  protected DOMImplementation getDOMImplementation() {
    return DomUtils.getDOMImplementation();
  }

  // Text offsets: none without a text buffer.

  protected int getTextOffset(DomPosition pos) {
    return -1;
  }

  /** Fills results[0] and results[1] with the start and end offsets of node, -1 when unknown. */
  protected void getTextOffsets(Node node, int[] results) {
    results[0] = -1;
    results[1] = -1;
  }

  protected Node getNodeAtOffset(int offset) {
    return null;
  }

  protected DomPosition getDomPosition(int caretPosition, boolean considerAttrs) {
    return null;
  }

  // Transaction hooks.

  /** Called for each mutation event of an open transaction; isInserting when the event adds a node. */
  protected void handleUncommittedMutationEventHook(DomChange change, MutationEvent event, boolean isInserting) {
  }

  /** Called before the changes are committed; a non-null result refuses the commit. */
  protected DomCommitException precommitDomChanges(DomChange[] changes) {
    return null;
  }

  protected void handleCommittedDomChanges(DomChangesUndoableEdit edit) {
  }

  protected void handleChangeRollbackPostHook(DomChange change) {
  }

  protected void handleUndoOccuredPreHook(DomChangesUndoableEdit edit) {
  }

  protected void handleUndoOccuredPostHook(DomChangesUndoableEdit edit) {
  }

  protected void handleRedoOccuredPreHook(DomChangesUndoableEdit edit) {
  }

  protected void handleRedoOccuredPostHook(DomChangesUndoableEdit edit) {
  }

  // The document.

  /** Makes sure the context holds the document before it is read. */
  protected void ensureDocumentAvailable() {
  }

  protected void refreshModel(boolean fullReload) {
  }

  public boolean needsReparse() {
    return false;
  }

  protected boolean prefersSmallestPossibleChangeRoot() {
    return false;
  }

  protected List getCurrentDomParseProblems() {
    return Collections.EMPTY_LIST;
  }

  /** Parses text as children of context, in a fragment of doc; null when it is not well formed. */
  public DomModel.FragmentParseResult parseFragment(Document doc, Node context, Map prefixBindings, String text) {
    StringBuilder buf = new StringBuilder("<fragmentRoot");
    for (Object o : prefixBindings.entrySet()) {
      Map.Entry entry = (Map.Entry) o;
      String prefix = (String) entry.getKey();
      buf.append(prefix.isEmpty() ? " xmlns" : " xmlns:" + prefix).append("=\"").append(entry.getValue()).append('"');
    }
    buf.append('>').append(text).append("</fragmentRoot>");
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      Document parsed = factory.newDocumentBuilder().parse(new InputSource(new StringReader(buf.toString())));
      DocumentFragment fragment = doc.createDocumentFragment();
      for (Node child = parsed.getDocumentElement().getFirstChild(); child != null; child = child.getNextSibling()) {
        fragment.appendChild(doc.importNode(child, true));
      }
      return new DomModel.FragmentParseResult(fragment);
    } catch (Exception e) {
      return null;
    }
  }

  protected UndoableEdit removeDocType() {
    Document doc = mContext.getDocument();
    if (doc != null && doc.getDoctype() != null) {
      doc.removeChild(doc.getDoctype());
    }
    return null;
  }

  /** Gives the document a document type; a DOM document type cannot be added in place, so the document is rebuilt around it. */
  protected UndoableEdit setDocType(String qualifiedName, String publicId, String systemId) {
    Document doc = mContext.getDocument();
    DOMImplementation impl = getDOMImplementation();
    Document rebuilt = impl.createDocument(null, null, impl.createDocumentType(qualifiedName, publicId, systemId));
    for (Node child = doc.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() != Node.DOCUMENT_TYPE_NODE) {
        rebuilt.appendChild(rebuilt.importNode(child, true));
      }
    }
    mContext.replaceDocument(rebuilt);
    return null;
  }

  // What may be edited.

  protected boolean isReadOnly() {
    return false;
  }

  protected boolean isDeletable(Node node) {
    return !isReadOnly() && node.getNodeType() != Node.DOCUMENT_NODE;
  }

  protected boolean isValueModifiable(Node node) {
    return !isReadOnly();
  }

  protected boolean canAddChild(DomPosition where) {
    return !isReadOnly();
  }

  protected boolean canAddAttribute(Element element, String attrNS, String attrName) {
    return !isReadOnly();
  }

  protected CustomizationLayer getTipCustomizationLayer() {
    return null;
  }

  // Locking.

  protected void acquireReadLockDirectly() {
    mLock.readLock().lock();
  }

  protected void releaseReadLockDirectly() {
    mLock.readLock().unlock();
  }

  protected void acquireWriteLockDirectly() {
    mLock.writeLock().lock();
  }

  protected void releaseWriteLockDirectly() {
    mLock.writeLock().unlock();
  }

  /** UNLOCKED, READ_LOCKED or WRITE_LOCKED, as seen by the calling thread. */
  public int getLockStatus() {
    if (mLock.isWriteLockedByCurrentThread()) {
      return WRITE_LOCKED;
    }
    return mLock.getReadHoldCount() > 0 ? READ_LOCKED : UNLOCKED;
  }
}
