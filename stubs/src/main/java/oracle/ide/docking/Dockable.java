// Stand-in for the host IDE's dockable: something the dock station can show, with a title and a GUI.
package oracle.ide.docking;

import java.awt.Component;

public interface Dockable {
  String getTitleName();

  Component getGUI();
}
