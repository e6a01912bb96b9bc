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

  private boolean mListening = true;
  // Edits of the transaction in progress, and of the transactions made ready for flushing.
  private List<MutationEvent> mSegment = new ArrayList<MutationEvent>();
  private final Deque<List<MutationEvent>> mTransactions = new ArrayDeque<List<MutationEvent>>();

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

  public void undoLastTransaction() {
    mTransactions.pollLast();
  }

  public void redoActionComplete() {
  }

  public void stopListening() {
    mListening = false;
  }

  public void startListening() {
    mListening = true;
  }
}
