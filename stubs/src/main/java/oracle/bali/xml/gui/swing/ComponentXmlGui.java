// Stand-in for the host IDE's XML editor GUI that shows itself as a Swing component.
package oracle.bali.xml.gui.swing;

import java.awt.Component;

public interface ComponentXmlGui {
  Component getComponent();
}
