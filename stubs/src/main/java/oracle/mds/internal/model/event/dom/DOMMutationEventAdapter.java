// Replacement for the metadata runtime's recorder of the DOM edits made to a mutable metadata object, grouped by transaction.
package oracle.mds.internal.model.event.dom;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.w3c.dom.events.MutationEvent;

public class DOMMutationEventAdapter {
  /** The user data key under which a mutable metadata object's document holds its adapter. */
  public static final String USER_DATA_KEY = "oracle.mds.internal.DOMMutationEventAdapter";

  // Run when an undo or redo has put the document in another state, to record it again.
  private final Runnable mOnStateRestored;
  private boolean mListening = true;
  // Edits of the transaction in progress, and of the transactions made ready for flushing.
  private List<MutationEvent> mSegment = new ArrayList<MutationEvent>();
  private final Deque<List<MutationEvent>> mTransactions = new ArrayDeque<List<MutationEvent>>();

  /** onStateRestored: run after an undo or a redo of the document's edits. */
  public DOMMutationEventAdapter(Runnable onStateRestored) {
    mOnStateRestored = onStateRestored;
  }

  public void handleEvent(MutationEvent event) {
    if (mListening) {
      mSegment.add(event);
    }
  }

  /** An event replayed by an undo: it restores an earlier state and is no new edit. */
  public void processUndoActionEvent(MutationEvent event) {
  }

  /** Closes the transaction in progress. */
  public void checkReadinessForFlushChanges() {
    if (!mSegment.isEmpty()) {
      mTransactions.addLast(mSegment);
      mSegment = new ArrayList<MutationEvent>();
    }
  }

  /** Forgets the edits of the transaction in progress. */
  public void rollbackSegment() {
    mSegment.clear();
  }

  /** The document is back as it was before the last transaction. */
  public void undoLastTransaction() {
    mTransactions.pollLast();
    stateRestored();
  }

  /** The document is again as it was after the transaction redone. */
  public void redoActionComplete() {
    checkReadinessForFlushChanges();
    stateRestored();
  }

  private void stateRestored() {
    if (mOnStateRestored != null) {
      mOnStateRestored.run();
    }
  }

  public void stopListening() {
    mListening = false;
  }

  public void startListening() {
    mListening = true;
  }
}
