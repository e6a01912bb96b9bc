// Stand-in for the host IDE's docking parameters: where a dockable is docked.
package oracle.ide.docking;

public class DockingParam {
  public void setPosition(int position) {
  }
}
