// Stand-in for the host IDE's static entry point.
package oracle.ide;

import javax.swing.JFrame;

public final class Ide {
  private static final IdeArgs sIdeArgs = new IdeArgs();
  private static JFrame sMainWindow;

  private Ide() {
  }

  public static IdeArgs getIdeArgs() {
    return sIdeArgs;
  }

  /** The host's main frame; null while no window has been built. */
  public static JFrame getMainWindow() {
    return sMainWindow;
  }
}
