// Stand-in for the host IDE's menu manager: the host's menus by name.
package oracle.ide.controller;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JMenu;

public final class MenuManager {
  private static final Map<String, JMenu> sMenus = new LinkedHashMap<String, JMenu>();

  private MenuManager() {
  }

  /** The menu with the name (e.g. "View"), made the first time it is asked for. */
  public static synchronized JMenu getJMenu(String name) {
    JMenu menu = sMenus.get(name);
    if (menu == null) {
      menu = new JMenu(name);
      sMenus.put(name, menu);
    }
    return menu;
  }
}
