// Stand-in for the host IDE's start arguments.
package oracle.ide;

import java.awt.GraphicsEnvironment;

public class IdeArgs {
  private final boolean mCreateUI = !GraphicsEnvironment.isHeadless();

  /** True when the host runs with a user interface (not headless). */
  public boolean getCreateUI() {
    return mCreateUI;
  }
}
