// Stand-in for the host IDE's workspace migrator: runs the migration of a workspace's nodes (its wizard, then its helpers); bound under MIGRATOR_NAME and run on an application of an older release when it is opened.
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.migration.NodeMigratorHelper;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.model.ApplicationContent;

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

  /**
   * Runs the bound workspace migrator on a workspace the host has opened, when the host takes it
   * for an application of an older release: its adf-config.xml names a namespace of release
   * 10.1.3.
   */
  public static void migrateOpened(Workspace workspace) {
    NodeMigrator bound = getNodeMigrator(MIGRATOR_NAME);
    if (bound instanceof WorkspaceMigrator && isOfOlderRelease(workspace)) {
      MigrationInfo[] infos = { new MigrationInfo(workspace, MigrationInfo.MIGRATION_PENDING) };
      ((WorkspaceMigrator) bound).migrate(new TraversableContext(), infos);
    }
  }

  private static boolean isOfOlderRelease(Workspace workspace) {
    URL metaInf = ApplicationContent.getInstance(workspace).getADFMetaInfURL();
    try {
      File adfConfig = new File(new File(metaInf.toURI()), "adf-config.xml");
      return adfConfig.isFile()
        && new String(Files.readAllBytes(adfConfig.toPath()), StandardCharsets.UTF_8).contains("_10_1_3_");
    } catch (IOException | URISyntaxException e) {
      return false;
    }
  }
}
