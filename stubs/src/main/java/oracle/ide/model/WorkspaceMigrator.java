// Stand-in for the host IDE's workspace migrator: runs the migration of a workspace's nodes.
package oracle.ide.model;

import java.util.List;

import oracle.ide.migration.MigrationInfo;
import oracle.ide.panels.TraversableContext;

public abstract class WorkspaceMigrator {
  protected abstract MigrationInfo.MigrationStatus invokeWizard(TraversableContext context,
                                                                List pages,
                                                                MigrationInfo[] infos);
}
