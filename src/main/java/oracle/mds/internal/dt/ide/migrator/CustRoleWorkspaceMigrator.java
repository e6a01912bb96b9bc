/*
 * Blocks workspace migration for customization role applications: instead of running the migration
 * wizard it shows an error dialog naming the first node being migrated and reports the migration
 * as cancelled.
 */
package oracle.mds.internal.dt.ide.migrator;

import java.text.MessageFormat;
import java.util.List;

import oracle.ide.Ide;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.model.WorkspaceMigrator;
import oracle.ide.panels.TraversableContext;
import oracle.javatools.dialogs.MessageDialog;
import oracle.mds.dt.resource.CustRes;

/**
 * This class is responsible for providing message saying migration is not allowed for Customization Role applications.
 */
public class CustRoleWorkspaceMigrator extends WorkspaceMigrator {

    protected MigrationInfo.MigrationStatus invokeWizard(TraversableContext context, List pages, MigrationInfo[] infos) {
        // Only infos[0] is read, so the array must hold at least one entry.
        String msg = MessageFormat.format(CustRes.get("MIGRATION_NOT_ALLOWED"), infos[0].getNode().getLongLabel());
        MessageDialog.error(Ide.getMainWindow(), msg, CustRes.get("MIGRATION_TITLE"), null);
        return MigrationInfo.MIGRATION_CANCELED;
    }
}
