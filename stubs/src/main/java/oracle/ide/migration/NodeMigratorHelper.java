// Stand-in for the host IDE's node migrator helper: migrates the nodes it is given.
package oracle.ide.migration;

import oracle.ide.panels.TraversableContext;

public abstract class NodeMigratorHelper {
  public abstract void migrate(MigrationInfo[] infos, TraversableContext context);

  public abstract String getNodeMigratorHelperVersion();
}
