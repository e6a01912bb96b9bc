// Stand-in for the host IDE's IDE listener.
package oracle.ide;

public interface IdeListener {
  /** Every add-in has been started. */
  void addinsLoaded(IdeEvent e);

  void mainWindowOpened(IdeEvent e);

  void mainWindowClosing(IdeEvent e);
}
