// Stand-in for the host IDE's start arguments: whether the host runs with a user interface.
package oracle.ide;

import java.awt.GraphicsEnvironment;

public class IdeArgs {
  private volatile boolean mCreateUI = !GraphicsEnvironment.isHeadless();

  /** True when the host runs with a user interface (at first: when not headless). */
  public boolean getCreateUI() {
    return mCreateUI;
  }

  /**
   * Sets whether the host runs with a user interface; set before the start. Without a screen the
   * add-ins still install their UI parts, but no main window is shown.
   */
  public void setCreateUI(boolean createUI) {
    mCreateUI = createUI;
  }
}
