// Stand-in for the host IDE's source of application change events.
package oracle.ide.navigator;

public interface ApplicationChangeNotifier {
  void addApplicationChangeListener(ApplicationChangeListener listener);
}
