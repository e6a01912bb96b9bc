// Stand-in for the host IDE's application change event: an application was selected in (or closed from) the application navigator.
package oracle.ide.navigator;

import java.util.EventObject;

import oracle.ide.model.Workspace;

public class ApplicationChangeEvent extends EventObject {
  /** The application was closed. */
  public static final int APPLICATION_CLOSED = 1;
  /** The application became the selected (active) one. */
  public static final int APPLICATION_SELECTED = 2;

  private final Workspace mApplication;
  private final int mStateChange;

  public ApplicationChangeEvent(Object source, Workspace application, int stateChange) {
    super(source);
    mApplication = application;
    mStateChange = stateChange;
  }

  /** The application concerned; null when none is selected any more. */
  public Workspace getApplication() {
    return mApplication;
  }

  /** APPLICATION_CLOSED or APPLICATION_SELECTED. */
  public int getStateChange() {
    return mStateChange;
  }
}
