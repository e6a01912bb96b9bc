// Stand-in for the host IDE's DOM model engine: runs an XML model's document, transactions, undo and redo through the hooks of the DOM model plug-in that backs it.
package oracle.bali.xml.dom.impl;

import java.util.ArrayList;
import java.util.List;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

import oracle.bali.xml.dom.DomCommitException;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.changes.DomChange;
import oracle.bali.xml.dom.changes.DomChangesUndoableEdit;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MutationEvent;

/**
 * One transaction at a time: begin takes a copy of the document and passes each DOM mutation
 * event to the plug-in as an uncommitted change (one DomChange per event); commit asks the
 * plug-in's precommit (a read-only plug-in refuses every change), then hands it the committed
 * changes as an undoable edit that puts the document back (undo) and forth (redo) through the
 * plug-in's undo and redo hooks; rollback puts the copy back and tells the plug-in of each change
 * rolled back.
 */
public final class DomPluginDriver {
  private static final String[] MUTATIONS =
    { "DOMNodeInserted", "DOMNodeRemoved", "DOMAttrModified", "DOMCharacterDataModified" };

  private final DomModelPlugin mPlugin;
  private Document mBefore;
  private List<DomChange> mChanges;
  private EventTarget mListenedTo;
  private final EventListener mListener = new EventListener() {
    public void handleEvent(Event event) {
      if (event instanceof MutationEvent) {
        DomChange change = new DomChange();
        if (mChanges != null) {
          mChanges.add(change);
        }
        mPlugin.handleUncommittedMutationEventHook(change, (MutationEvent)event,
                                                   "DOMNodeInserted".equals(event.getType()));
      }
    }
  };

  private DomPluginDriver(DomModelPlugin plugin) {
    mPlugin = plugin;
  }

  /** The driver of the plug-in that backs domModel, or null when it has none. */
  public static DomPluginDriver getDriver(DomModel domModel, DomPluginDriver current) {
    DomModelPlugin plugin = DomModelFactory.getDomModelPlugin(domModel);
    if (plugin == null) {
      return null;
    }
    return current != null && current.mPlugin == plugin ? current : new DomPluginDriver(plugin);
  }

  /** The document, once the plug-in has made it available. */
  public Document getDocument() {
    mPlugin.ensureDocumentAvailable();
    return mPlugin.getContext().getDocument();
  }

  public boolean isReadOnly() {
    return mPlugin.isReadOnly();
  }

  /** Starts listening to the document's changes. */
  public void begin() {
    Document doc = getDocument();
    mBefore = (Document)doc.cloneNode(true);
    mChanges = new ArrayList<DomChange>();
    listen(doc);
  }

  /**
   * Ends the transaction; the plug-in's edit of the committed changes, or null when nothing
   * changed. A change refused by the plug-in (or made to a read-only model) is rolled back and
   * thrown.
   */
  public DomChangesUndoableEdit commit() throws DomCommitException {
    stopListening();
    List<DomChange> changes = mChanges;
    if (changes == null || changes.isEmpty()) {
      mChanges = null;
      mBefore = null;
      return null;
    }
    DomCommitException refused = mPlugin.isReadOnly() ? new DomCommitException("The document is read-only")
      : mPlugin.precommitDomChanges(changes.toArray(new DomChange[0]));
    if (refused != null) {
      rollback();
      throw refused;
    }
    Document doc = mPlugin.getContext().getDocument();
    PluginEdit edit = new PluginEdit(mBefore, (Document)doc.cloneNode(true));
    mChanges = null;
    mBefore = null;
    mPlugin.handleCommittedDomChanges(edit);
    edit.end();
    return edit;
  }

  /** Puts the document back as it was at begin, telling the plug-in of each change undone. */
  public void rollback() {
    stopListening();
    List<DomChange> changes = mChanges;
    if (mBefore != null) {
      restore(mBefore);
    }
    mChanges = null;
    mBefore = null;
    for (int i = changes == null ? -1 : changes.size() - 1; i >= 0; i--) {
      mPlugin.handleChangeRollbackPostHook(changes.get(i));
    }
  }

  /** { start, end } of the node's text in the buffer shown, -1 when unknown. */
  public int[] getTextOffsets(Node node) {
    int[] results = new int[2];
    mPlugin.getTextOffsets(node, results);
    return results;
  }

  /** The innermost node whose text holds the offset, or null. */
  public Node getNodeAtOffset(int offset) {
    return mPlugin.getNodeAtOffset(offset);
  }

  /** Releases the plug-in: its model is going away. */
  public void dispose() {
    stopListening();
    mPlugin.dispose();
  }

  private void listen(Document doc) {
    if (doc instanceof EventTarget) {
      mListenedTo = (EventTarget)doc;
      for (String type : MUTATIONS) {
        mListenedTo.addEventListener(type, mListener, true);
      }
    }
  }

  private void stopListening() {
    if (mListenedTo != null) {
      for (String type : MUTATIONS) {
        mListenedTo.removeEventListener(type, mListener, true);
      }
      mListenedTo = null;
    }
  }

  // Gives the document the content of the copy (its children other than a document type).
  private void restore(Document copy) {
    Document doc = mPlugin.getContext().getDocument();
    for (Node child = doc.getFirstChild(); child != null; ) {
      Node next = child.getNextSibling();
      if (child.getNodeType() != Node.DOCUMENT_TYPE_NODE) {
        doc.removeChild(child);
      }
      child = next;
    }
    for (Node child = copy.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() != Node.DOCUMENT_TYPE_NODE) {
        doc.appendChild(doc.importNode(child, true));
      }
    }
  }

  // The committed changes: undo and redo put the document in the state before or after them,
  // with the plug-in told of the mutations between its pre and post hooks.
  private final class PluginEdit extends DomChangesUndoableEdit {
    private final Document mStateBefore;
    private final Document mStateAfter;

    PluginEdit(Document before, Document after) {
      mStateBefore = before;
      mStateAfter = after;
    }

    @Override
    public void undo() throws CannotUndoException {
      if (!canUndo()) {
        throw new CannotUndoException();
      }
      mPlugin.handleUndoOccuredPreHook(this);
      replay(mStateBefore);
      super.undo();
      mPlugin.handleUndoOccuredPostHook(this);
    }

    @Override
    public void redo() throws CannotRedoException {
      if (!canRedo()) {
        throw new CannotRedoException();
      }
      mPlugin.handleRedoOccuredPreHook(this);
      replay(mStateAfter);
      super.redo();
      mPlugin.handleRedoOccuredPostHook(this);
    }

    private void replay(Document state) {
      Document doc = mPlugin.getContext().getDocument();
      listen(doc);
      try {
        restore(state);
      } finally {
        stopListening();
      }
    }
  }
}
