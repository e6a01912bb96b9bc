// Stand-in for the host IDE's dock station: the registered dockable factories and the tabbed pane showing the visible ones.
package oracle.ide.docking;

import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTabbedPane;

import oracle.ide.layout.ViewId;

public final class DockStation {
  private static final DockStation sInstance = new DockStation();

  private final Map<String, DockableFactory> mFactories =
    new LinkedHashMap<String, DockableFactory>();
  private final List<Dockable> mVisible = new ArrayList<Dockable>();
  private JTabbedPane mComponent;

  private DockStation() {
  }

  public static DockStation getDockStation() {
    return sInstance;
  }

  /** Registers the factory that makes the dockables of view ids of the type. */
  public synchronized void registerDockableFactory(String viewType, DockableFactory factory) {
    mFactories.put(viewType, factory);
  }

  /** The factory registered for the view type, or null. */
  public synchronized DockableFactory getDockableFactory(String viewType) {
    return mFactories.get(viewType);
  }

  /** The registered factories by view type, in the order registered. */
  public synchronized Map<String, DockableFactory> getDockableFactories() {
    return new LinkedHashMap<String, DockableFactory>(mFactories);
  }

  /**
   * The dockable for the view id, made by the factory registered for its type; null when no
   * factory is registered for the type or the factory has none by that name.
   */
  public Dockable findDockable(ViewId viewId) {
    DockableFactory factory = getDockableFactory(viewId.getType());
    return factory == null ? null : factory.getDockable(viewId);
  }

  /** Docks the dockable at the place param tells: the stand-in's station has one place, its tabs. */
  public void dock(Dockable dockable, DockingParam param) {
  }

  /** Shows the dockable's GUI as a tab of the station's component, or takes it away. */
  public synchronized void setDockableVisible(Dockable dockable, boolean visible) {
    if (visible == mVisible.contains(dockable)) {
      return;
    }
    if (visible) {
      Component gui = dockable.getGUI();
      getComponent().addTab(dockable.getTitleName(), gui);
      mVisible.add(dockable);
    } else {
      int index = mVisible.indexOf(dockable);
      mVisible.remove(index);
      getComponent().removeTabAt(index);
    }
  }

  public synchronized boolean isDockableVisible(Dockable dockable) {
    return mVisible.contains(dockable);
  }

  /** The visible dockables, in the order shown. */
  public synchronized List<Dockable> getVisibleDockables() {
    return new ArrayList<Dockable>(mVisible);
  }

  /** The component showing the visible dockables (one tab each), for the main window. */
  public synchronized JTabbedPane getComponent() {
    if (mComponent == null) {
      mComponent = new JTabbedPane();
    }
    return mComponent;
  }

  // A dockable's title changed: its tab shows the new one.
  synchronized void titleChanged(Dockable dockable) {
    int index = mVisible.indexOf(dockable);
    if (index >= 0) {
      getComponent().setTitleAt(index, dockable.getTitleName());
    }
  }
}
