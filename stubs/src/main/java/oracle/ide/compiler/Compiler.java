// Stand-in for the host IDE's compiler: its output log prints to standard output.
package oracle.ide.compiler;

public final class Compiler {
  private static final Compiler sInstance = new Compiler();

  private Compiler() {
  }

  public static Compiler getCompiler() {
    return sInstance;
  }

  public void logOutMsg(String msg) {
    System.out.print(msg);
  }
}
