// Stand-in for the host IDE's controller: runs an action and tells whether it is enabled.
package oracle.ide.controller;

import oracle.ide.Context;

public interface Controller {
  /** Runs the action; true when this controller handled it. */
  boolean handleEvent(IdeAction action, Context context);

  /** Updates the action's state; true when this controller settled it. */
  boolean update(IdeAction action, Context context);
}
