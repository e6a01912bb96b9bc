// Stand-in for the host IDE's undoable edit of a committed DOM transaction, with the sub-edits plug-ins attach.
package oracle.bali.xml.dom.changes;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoableEdit;

public class DomChangesUndoableEdit extends CompoundEdit {
  /** Adds an edit (for example of a text buffer) undone and redone with this one; false once the edit is closed. */
  public boolean addSubEdit(UndoableEdit edit) {
    return addEdit(edit);
  }
}
