// Stand-in for the host IDE's navigator window: here only the application navigator, which tells its listeners when the selected application changes.
package oracle.ide.navigator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.model.Workspace;
import oracle.ide.view.View;

public class NavigatorWindow extends View implements ApplicationChangeNotifier {
  private final List<ApplicationChangeListener> mListeners =
    new CopyOnWriteArrayList<ApplicationChangeListener>();

  public void addApplicationChangeListener(ApplicationChangeListener listener) {
    mListeners.add(listener);
  }

  /** Tells every listener that application was selected or closed (an ApplicationChangeEvent state). */
  public void fireApplicationChanged(Workspace application, int stateChange) {
    ApplicationChangeEvent event = new ApplicationChangeEvent(this, application, stateChange);
    for (ApplicationChangeListener listener : mListeners) {
      listener.applicationChanged(event);
    }
  }
}
