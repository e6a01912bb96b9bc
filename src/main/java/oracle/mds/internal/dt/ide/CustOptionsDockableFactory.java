/*
 * Supplies the customization context window to the docking framework, creating a single
 * CustOptionsDockable on first request and reusing it afterwards, and docks that window when
 * installed.
 */
package oracle.mds.internal.dt.ide;

import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableFactory;
import oracle.ide.docking.DockingParam;
import oracle.ide.layout.ViewId;

public final class CustOptionsDockableFactory implements DockableFactory {
    private CustOptionsDockable mDockableWindow;

    public Dockable getDockable(ViewId viewId) {
    // Only the view name is compared, so any other name gets null while the view type is never
    // checked.
    if (viewId.getName().equals(CustOptionsDockable.VIEW_NAME)) {
      if (mDockableWindow == null) {
        mDockableWindow = new CustOptionsDockable();
      }
    return mDockableWindow;
    }
    return null;
    }

  public void install() {
      DockStation dockStation = DockStation.getDockStation();
      DockingParam dockingParam = new DockingParam();
      dockingParam.setPosition(3);
      ViewId viewId = new ViewId(CustOptionsDockable.VIEW_TYPE, CustOptionsDockable.VIEW_NAME);
      // Going through getDockable means install and later lookups share the same window instance.
      dockStation.dock(getDockable(viewId), dockingParam);
  }
}
