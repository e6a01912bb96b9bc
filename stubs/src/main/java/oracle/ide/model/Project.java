// Stand-in for the host IDE's project node: tells the registered project change listeners when it is opened or closed.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class Project extends DataContainer {
  private static final Map<String, ProjectChangeListener> sChangeListeners =
    new LinkedHashMap<String, ProjectChangeListener>();

  public Project() {
  }

  public Project(URL url) {
    super(url);
  }

  /** Adds (or, under a key used already, replaces) a listener told of every project's opening and closing. */
  public static void addProjectChangeListener(String key, ProjectChangeListener listener) {
    synchronized (sChangeListeners) {
      sChangeListeners.put(key, listener);
    }
  }

  /** The project change listeners by key, in the order added. */
  public static Map<String, ProjectChangeListener> getProjectChangeListeners() {
    synchronized (sChangeListeners) {
      return new LinkedHashMap<String, ProjectChangeListener>(sChangeListeners);
    }
  }

  /** Opens the project and then tells the project change listeners (projectOpened). */
  @Override
  public void open() throws IOException {
    boolean wasOpen = isOpen();
    super.open();
    if (!wasOpen && isOpen()) {
      for (ProjectChangeListener listener : getProjectChangeListeners().values()) {
        listener.projectOpened(this);
      }
    }
  }

  /** Closes the project and then tells the project change listeners (projectClosed). */
  @Override
  public void close() throws IOException {
    super.close();
    for (ProjectChangeListener listener : getProjectChangeListeners().values()) {
      listener.projectClosed(this);
    }
  }
}
