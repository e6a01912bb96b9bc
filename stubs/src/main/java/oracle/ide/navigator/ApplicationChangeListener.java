// Stand-in for the host IDE's application change listener.
package oracle.ide.navigator;

public interface ApplicationChangeListener {
  void applicationChanged(ApplicationChangeEvent e);
}
