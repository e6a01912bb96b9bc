// Stand-in for the host IDE's docking parameters: where a dockable is docked.
package oracle.ide.docking;

public class DockingParam {
  private int mPosition;

  public int getPosition() {
    return mPosition;
  }

  public void setPosition(int position) {
    mPosition = position;
  }
}
