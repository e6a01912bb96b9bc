// Stand-in for the host IDE's main window names: the action categories of its menus.
package oracle.ide;

public final class IdeMainWindow {
  public static final String ACTION_CATEGORY_VIEW = "View";

  private IdeMainWindow() {
  }
}
