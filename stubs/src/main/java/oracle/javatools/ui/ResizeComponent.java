// Stand-in for the host IDE's resize component: wraps a component the user may resize.
package oracle.javatools.ui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ResizeComponent extends JPanel {
  public ResizeComponent(JComponent content) {
    super(new BorderLayout());
    add(content, BorderLayout.CENTER);
  }
}
