// Stand-in for the host IDE's DOM model: the JDK DOM document of an XML model (dropped on dispose or reparse; a reparse also replaces the plug-in that backs it) and the read/write lock that guards it.
package oracle.bali.xml.dom;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import oracle.bali.xml.dom.impl.DomModelFactory;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;

public class DomModel {
  private final ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();
  private Document mDocument;

  public void acquireReadLock() {
    mLock.readLock().lock();
  }

  public void releaseReadLock() {
    mLock.readLock().unlock();
  }

  public void acquireWriteLock() {
    mLock.writeLock().lock();
  }

  public void releaseWriteLock() {
    mLock.writeLock().unlock();
  }

  /** The document, or null until one has been set. */
  public synchronized Document getDocument() {
    return mDocument;
  }

  public synchronized void setDocument(Document document) {
    mDocument = document;
  }

  /** Releases the document. */
  public synchronized void dispose() {
    mDocument = null;
  }

  /**
   * Drops the document, so that it is read again from its source on next use; the plug-in that
   * backs this model is replaced by a new one from its factory, which reads it with a new DOM.
   */
  public void forceReparse() {
    setDocument(null);
    DomModelFactory.replaceDomModelPlugin(this);
  }

  /** The result of parsing a fragment of XML text: the nodes, in a fragment of the target document. */
  public static class FragmentParseResult {
    public FragmentParseResult(DocumentFragment fragment) {
    }
  }
}
