// Stand-in for the host IDE's dockable window: a view the dock station shows as a tab, with its title.
package oracle.ide.docking;

import java.awt.Component;

import oracle.ide.help.HelpInfo;
import oracle.ide.layout.Layout;
import oracle.ide.layout.ViewId;
import oracle.ide.view.View;

public abstract class DockableWindow extends View implements Dockable {
  private final ViewId mViewId;
  private String mTitle;

  /** viewId is "type.name". */
  protected DockableWindow(String viewId) {
    mViewId = new ViewId(viewId);
  }

  public abstract Component getGUI();

  public String getTitleName() {
    return mTitle != null ? mTitle : mViewId.getId();
  }

  public String getTabName() {
    return getTitleName();
  }

  public String getMenuTitle() {
    return getTitleName();
  }

  public int getType() {
    return 0;
  }

  /** Whether the window shows by default in the layout (1) or not (0). */
  public int getDefaultVisibility(Layout layout) {
    return 0;
  }

  public HelpInfo getHelpInfo() {
    return null;
  }

  /** Changes the title shown for the window. */
  protected void updateTitle(String title) {
    mTitle = title;
    DockStation.getDockStation().titleChanged(this);
  }

  /** Shows the window in the dock station, or hides it. */
  public void setDockableVisible(boolean visible) {
    DockStation.getDockStation().setDockableVisible(this, visible);
  }

  public boolean isDockableVisible() {
    return DockStation.getDockStation().isDockableVisible(this);
  }
}
