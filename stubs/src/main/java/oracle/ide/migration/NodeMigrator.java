// Stand-in for the host IDE's node migrator: bound by name in the naming context; keeps the helpers that migrate its nodes.
package oracle.ide.migration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.naming.NamingException;

import oracle.javatools.jndi.Names;

public abstract class NodeMigrator {
  private final List<NodeMigratorHelper> mHelpers = new CopyOnWriteArrayList<NodeMigratorHelper>();

  /** The migrator bound under name (see Names.bind), or null when none is. */
  public static NodeMigrator getNodeMigrator(String name) {
    try {
      Object bound = Names.newInitialContext().lookup(name);
      return bound instanceof NodeMigrator ? (NodeMigrator) bound : null;
    } catch (NamingException e) {
      return null;
    }
  }

  /** Adds a helper that migrates this migrator's nodes. */
  public void addHelper(NodeMigratorHelper helper) {
    mHelpers.add(helper);
  }

  /** The helpers, in the order added. */
  public List<NodeMigratorHelper> getHelpers() {
    return new ArrayList<NodeMigratorHelper>(mHelpers);
  }
}
