// Stand-in for the host IDE's vertical flow layout: children one below the other, each at its preferred height and the full width.
package oracle.javatools.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager {
  public void addLayoutComponent(String name, Component component) {
  }

  public void removeLayoutComponent(Component component) {
  }

  public Dimension preferredLayoutSize(Container parent) {
    return size(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return size(parent, false);
  }

  public void layoutContainer(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets insets = parent.getInsets();
      int width = parent.getWidth() - insets.left - insets.right;
      int y = insets.top;
      for (Component child : parent.getComponents()) {
        if (child.isVisible()) {
          int height = child.getPreferredSize().height;
          child.setBounds(insets.left, y, width, height);
          y += height;
        }
      }
    }
  }

  private static Dimension size(Container parent, boolean preferred) {
    synchronized (parent.getTreeLock()) {
      Insets insets = parent.getInsets();
      int width = 0;
      int height = 0;
      for (Component child : parent.getComponents()) {
        if (child.isVisible()) {
          Dimension d = preferred ? child.getPreferredSize() : child.getMinimumSize();
          width = Math.max(width, d.width);
          height += d.height;
        }
      }
      return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }
  }
}
