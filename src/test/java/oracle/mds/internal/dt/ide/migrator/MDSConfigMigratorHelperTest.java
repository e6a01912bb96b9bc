package oracle.mds.internal.dt.ide.migrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.migration.MigrationInfo;
import oracle.ide.model.Workspace;
import oracle.ide.model.WorkspaceMigrator;
import oracle.ide.panels.TraversableContext;
import oracle.mds.internal.dt.AppFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Migration of an old mds-config and its connections (J11), and its refusal in the customization
 * role.
 */
public class MDSConfigMigratorHelperTest
{
  private static final String OLD_CONFIG =
    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
    "<adf-config xmlns=\"http://xmlns.oracle.com/adf/config\">\n" +
    "  <adf-mds-config xmlns=\"http://xmlns.oracle.com/adf/mds/config\">\n" +
    "    <mds-config xmlns=\"http://xmlns.oracle.com/mds/config_10_1_3_001\" version=\"10.1.3.001\">\n" +
    "      <persistence-config><metadata-store-usages>\n" +
    "        <metadata-store-usage id=\"foo\"><metadata-store-ref connection-name=\"mds/foo\"/></metadata-store-usage>\n" +
    "        <metadata-store-usage id=\"bar\"><metadata-store-ref connection-name=\"mds/bar\"/></metadata-store-usage>\n" +
    "        <metadata-store-usage id=\"gone\"><metadata-store-ref connection-name=\"mds/gone\"/></metadata-store-usage>\n" +
    "      </metadata-store-usages></persistence-config>\n" +
    "    </mds-config>\n" +
    "  </adf-mds-config>\n" +
    "</adf-config>\n";

  private static String reference(String name)
  {
    return "  <Reference name=\"mds/" + name + "\" className=\"oracle.mds.config.Connection\">\n" +
      "    <metadata-store xmlns=\"http://xmlns.oracle.com/mds/config_10_1_3_001\"" +
      " class-name=\"oracle.mds.persistence.stores.file.FileMetadataStore\">\n" +
      "      <property name=\"metadata-path\" value=\"/stores/" + name + "\"/>\n" +
      "    </metadata-store>\n" +
      "  </Reference>\n";
  }

  private static final String CONNECTIONS =
    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
    "<References xmlns=\"http://xmlns.oracle.com/adf/jndi\">\n" +
    reference("foo") + reference("bar") +
    "  <Reference name=\"db\" className=\"oracle.jdeveloper.db.adapter.DatabaseProvider\"/>\n" +
    "</References>\n";

  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  private File mApp;

  private MigrationInfo[] markedForMigration() throws Exception
  {
    AppFixture.designTime(false);
    mApp = mTmp.newFolder("app");
    Workspace ws = AppFixture.open(mApp);
    AppFixture.write(mApp, ".adf/META-INF/adf-config.xml", OLD_CONFIG);
    AppFixture.write(mApp, ".adf/META-INF/connections.xml", CONNECTIONS);
    return new MigrationInfo[] { new MigrationInfo(ws, MigrationInfo.MIGRATION_PENDING) };
  }

  private String read(String path) throws Exception
  {
    return new String(Files.readAllBytes(new File(mApp, path).toPath()), StandardCharsets.UTF_8);
  }

  @Test
  public void migrateRebuildsTheConfigWithTheStoresOfTheConnections() throws Exception
  {
    MigrationInfo[] infos = markedForMigration();
    PrintStream out = System.out;
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    System.setOut(new PrintStream(log, true, "UTF-8"));
    try
    {
      new MDSConfigMigratorHelper().migrate(infos, new TraversableContext());
    }
    finally
    {
      System.setOut(out);
    }

    String config = read(".adf/META-INF/adf-config.xml");
    assertTrue(config, config.matches("(?s).*<mds-config xmlns=\"http://xmlns.oracle.com/mds/config\""
                                      + " version=\"11.1.1.000\">.*"));
    assertFalse(config, config.contains("config_10_1_3_001"));
    assertFalse(config, config.contains("metadata-store-ref"));
    for (String name : new String[] { "foo", "bar" })
    {
      assertTrue(config, config.matches("(?s).*<metadata-store-usage id=\"" + name + "\">\\s*"
                                        + "<metadata-store class-name=\"[^\"]+FileMetadataStore\">\\s*"
                                        + "<property name=\"metadata-path\" value=\"/stores/" + name + "\"/>\\s*"
                                        + "<property name=\"repository-name\" value=\"mds-" + name + "\"/>.*"));
    }
    assertTrue(config, config.contains("<metadata-store-usage id=\"gone\"/>"));
    assertTrue(log.toString("UTF-8"), log.toString("UTF-8").contains("connection name mds/gone"));
    String connections = read(".adf/META-INF/connections.xml");
    assertFalse(connections, connections.contains("mds/"));
    assertTrue(connections, connections.contains("name=\"db\""));
  }

  @Test
  public void customizationRoleMigratorRefusesMigration() throws Exception
  {
    MigrationInfo[] infos = markedForMigration();
    WorkspaceMigrator migrator = new CustRoleWorkspaceMigrator();
    migrator.addHelper(new MDSConfigMigratorHelper());

    assertEquals(MigrationInfo.MIGRATION_CANCELED, migrator.migrate(new TraversableContext(), infos));
    assertEquals(OLD_CONFIG, read(".adf/META-INF/adf-config.xml"));
  }
}
