// Stand-in for the host IDE's dockable factory: makes the dockable for a view id of its type.
package oracle.ide.docking;

import oracle.ide.layout.ViewId;

public interface DockableFactory {
  /** The dockable for the view id, or null when this factory has none by that name. */
  Dockable getDockable(ViewId viewId);

  /** Docks the factory's dockables in their default places. */
  void install();
}
