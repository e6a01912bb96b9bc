// Stand-in for a page of the host IDE's log window: messages go to standard output.
package oracle.ide.log;

public class LogPage {
  public void log(String msg) {
    System.out.print(msg);
  }
}
