// Stand-in for the host IDE's workspace migrator: runs the migration of a workspace's nodes (its wizard, then its helpers); bound under MIGRATOR_NAME.
package oracle.ide.model;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.migration.NodeMigratorHelper;
import oracle.ide.panels.TraversableContext;

public abstract class WorkspaceMigrator extends NodeMigrator {
  /** The name the workspace migrator is bound under in the naming context. */
  public static final String MIGRATOR_NAME = "oracle.ide.model.WorkspaceMigrator";

  protected abstract MigrationInfo.MigrationStatus invokeWizard(TraversableContext context,
                                                                List pages,
                                                                MigrationInfo[] infos);

  /**
   * Migrates the nodes of infos as the host does when an opened application needs it: the
   * wizard is asked first and, when it lets migration go ahead (pending), every helper migrates
   * them. The wizard's answer.
   */
  public MigrationInfo.MigrationStatus migrate(TraversableContext context, MigrationInfo[] infos) {
    MigrationInfo.MigrationStatus status = invokeWizard(context, new ArrayList(), infos);
    if (status == MigrationInfo.MIGRATION_PENDING) {
      for (NodeMigratorHelper helper : getHelpers()) {
        helper.migrate(infos, context);
      }
    }
    return status;
  }
}
