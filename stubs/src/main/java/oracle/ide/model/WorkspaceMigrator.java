// Stand-in for the host IDE's workspace migrator: runs the migration of a workspace's nodes; bound under MIGRATOR_NAME.
package oracle.ide.model;

import java.util.List;

import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.panels.TraversableContext;

public abstract class WorkspaceMigrator extends NodeMigrator {
  /** The name the workspace migrator is bound under in the naming context. */
  public static final String MIGRATOR_NAME = "oracle.ide.model.WorkspaceMigrator";

  protected abstract MigrationInfo.MigrationStatus invokeWizard(TraversableContext context,
                                                                List pages,
                                                                MigrationInfo[] infos);
}
