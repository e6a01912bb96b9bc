// Stand-in for the host IDE's menu bar: makes menu items for actions and puts them into menus by weight.
package oracle.ide.controller;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class Menubar {
  // Client property of a menu item holding its weight (a Float).
  private static final String WEIGHT = "oracle.ide.controller.Menubar.weight";

  /** A menu item that runs the action; weight orders it in its menu (lower first). */
  public JMenuItem createMenuItem(IdeAction action, float weight) {
    JMenuItem item = new JMenuItem(action);
    item.putClientProperty(WEIGHT, Float.valueOf(weight));
    return item;
  }

  /** Puts the item into the menu before the first item of a greater weight. */
  public void add(JMenuItem item, JMenu menu) {
    float weight = weightOf(item);
    int index = 0;
    for (Component child : menu.getMenuComponents()) {
      if (child instanceof JMenuItem && weightOf((JMenuItem) child) > weight) {
        break;
      }
      index++;
    }
    menu.insert(item, index);
  }

  private static float weightOf(JMenuItem item) {
    Object weight = item.getClientProperty(WEIGHT);
    return weight instanceof Float ? ((Float) weight).floatValue() : 0f;
  }
}
