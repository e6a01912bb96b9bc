// Stand-in for the host IDE's action: a Swing action per command id whose controllers run and update it.
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.Ide;

public class IdeAction extends AbstractAction {
  private static final Map<Integer, IdeAction> sActions = new ConcurrentHashMap<Integer, IdeAction>();

  private final int mCommandId;
  private final List<Controller> mControllers = new CopyOnWriteArrayList<Controller>();

  private IdeAction(int commandId, String commandClass, String name, String category,
                    Integer mnemonic, Icon icon, Object data, boolean enabled) {
    super(name, icon);
    mCommandId = commandId;
    if (mnemonic != null) {
      putValue(MNEMONIC_KEY, mnemonic);
    }
    setEnabled(enabled);
  }

  /**
   * The action for the command id: made with the other arguments the first time (commandClass
   * and data are not used by the stand-in), the same action afterwards.
   */
  public static synchronized IdeAction get(int commandId, String commandClass, String name,
                                           String category, Integer mnemonic, Icon icon,
                                           Object data, boolean enabled) {
    IdeAction action = sActions.get(commandId);
    if (action == null) {
      action = new IdeAction(commandId, commandClass, name, category, mnemonic, icon, data, enabled);
      sActions.put(commandId, action);
    }
    return action;
  }

  /** The action made for the command id, or null. */
  public static IdeAction find(int commandId) {
    return sActions.get(commandId);
  }

  /** The action made for the command name (see Ide.createCmdID), or null. */
  public static IdeAction find(String commandName) {
    Integer id = Ide.findCmdID(commandName);
    return id == null ? null : find(id.intValue());
  }

  public int getCommandId() {
    return mCommandId;
  }

  /** Adds a controller; controllers are asked in the order added. */
  public void addController(Controller controller) {
    mControllers.add(controller);
  }

  /** Asks the controllers in turn to update the action until one settles it; true when one did. */
  public boolean updateAction(Context context) {
    for (Controller controller : mControllers) {
      if (controller.update(this, context)) {
        return true;
      }
    }
    return false;
  }

  /** Runs the action in context: the controllers in turn until one handles it; true when one did. */
  public boolean performAction(Context context) {
    for (Controller controller : mControllers) {
      if (controller.handleEvent(this, context)) {
        return true;
      }
    }
    return false;
  }

  /** Runs the action in the IDE's current context. */
  @Override
  public void actionPerformed(ActionEvent e) {
    performAction(Context.newIdeContext());
  }
}
