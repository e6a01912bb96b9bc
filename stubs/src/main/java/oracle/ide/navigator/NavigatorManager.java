// Stand-in for the host IDE's navigator manager: gives the application navigator window.
package oracle.ide.navigator;

public final class NavigatorManager {
  private static final NavigatorManager sApplicationNavigatorManager = new NavigatorManager();

  private final NavigatorWindow mWindow = new NavigatorWindow();

  private NavigatorManager() {
  }

  public static NavigatorManager getApplicationNavigatorManager() {
    return sApplicationNavigatorManager;
  }

  public NavigatorWindow getNavigatorWindow() {
    return mWindow;
  }
}
