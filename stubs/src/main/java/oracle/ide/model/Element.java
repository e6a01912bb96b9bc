// Stand-in for the host IDE's element: anything shown in the navigator (workspaces, projects, nodes).
package oracle.ide.model;

import java.util.Iterator;

public interface Element {
  /** True for containers, which may hold other elements. */
  boolean mayHaveChildren();

  /** The elements this one holds, in order; none for a plain document. */
  Iterator<Element> getChildren();
}
