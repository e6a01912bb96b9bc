// Stand-in for the host IDE's IDE event: the add-ins were loaded or the main window opened or is closing.
package oracle.ide;

import java.util.EventObject;

public class IdeEvent extends EventObject {
  public IdeEvent(Object source) {
    super(source);
  }
}
