// Stand-in for the host IDE's build system: its progress flag and its build log.
package oracle.jdeveloper.compiler;

import oracle.ojc.storage.FileStorage;

public final class UnifiedBuildSystem {
  /** Whether each build step is reported in the compiler log. */
  public static boolean showCompileProgress;

  public static final IdeLog ideLog = new IdeLog();

  private UnifiedBuildSystem() {
  }

  /** The build log: problems are printed to standard error. */
  public static final class IdeLog {
    public void error(FileStorage storage, int line, int column, int code, String message) {
      System.err.println("Error: " + storage + "(" + line + "," + column + "): " + message);
    }
  }
}
