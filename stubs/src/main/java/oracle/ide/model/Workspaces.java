// Stand-in for the host IDE's list of open workspaces.
package oracle.ide.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Workspaces {
  private final List<Element> mWorkspaces = new CopyOnWriteArrayList<Element>();

  /** The open workspaces, in the order they were opened. */
  public Iterator<Element> getChildren() {
    return new ArrayList<Element>(mWorkspaces).iterator();
  }

  /** Adds an opened workspace unless it is listed already. */
  public void add(Workspace workspace) {
    if (!mWorkspaces.contains(workspace)) {
      mWorkspaces.add(workspace);
    }
  }

  /** Takes a closed workspace off the list. */
  public void remove(Workspace workspace) {
    mWorkspaces.remove(workspace);
  }

  /** The number of open workspaces. */
  public int size() {
    return mWorkspaces.size();
  }
}
