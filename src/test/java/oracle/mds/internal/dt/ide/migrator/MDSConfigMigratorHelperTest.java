package oracle.mds.internal.dt.ide.migrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.Main;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.WorkspaceMigrator;
import oracle.ide.net.URLFactory;
import oracle.javatools.jndi.Names;
import oracle.mds.dt.MDSDesignTimeAddin;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.internal.dt.AppFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Migration of an old mds-config and its connections when the host opens the application (J11),
 * and its refusal in the customization role.
 */
public class MDSConfigMigratorHelperTest
{
  /**
   * foo and bar have matching references in CONNECTIONS; gone has none, which makes the
   * missing-connection case.
   */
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

  /**
   * Builds a reference named mds/<name> holding a file store whose metadata-path is
   * /stores/<name>. For example, foo gives mds/foo with path /stores/foo, and an empty name gives
   * a reference named mds/.
   */
  private static String reference(String name)
  {
    return "  <Reference name=\"mds/" + name + "\" className=\"oracle.mds.config.Connection\">\n" +
      "    <metadata-store xmlns=\"http://xmlns.oracle.com/mds/config_10_1_3_001\"" +
      " class-name=\"oracle.mds.persistence.stores.file.FileMetadataStore\">\n" +
      "      <property name=\"metadata-path\" value=\"/stores/" + name + "\"/>\n" +
      "    </metadata-store>\n" +
      "  </Reference>\n";
  }

  /**
   * Two MDS references plus a db reference of another class, which migration must leave in place.
   */
  private static final String CONNECTIONS =
    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
    "<References xmlns=\"http://xmlns.oracle.com/adf/jndi\">\n" +
    reference("foo") + reference("bar") +
    "  <Reference name=\"db\" className=\"oracle.jdeveloper.db.adapter.DatabaseProvider\"/>\n" +
    "</References>\n";

  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  /**
   * The application folder of the current test. startOldApplication sets it and read resolves
   * paths against it.
   */
  private File mApp;

  /**
   * Lays out an application of release 10.1.3 (the old mds-config and the connections it refers
   * to) and opens it from the host's start; what the start printed and logged.
   */
  private String startOldApplication() throws Exception
  {
    return startOldApplication(OLD_CONFIG, CONNECTIONS);
  }

  private String startOldApplication(String config, String connections) throws Exception
  {
    mApp = mTmp.newFolder("app");
    AppFixture.write(mApp, "app.jws", "<workspace/>");
    AppFixture.write(mApp, "Proj/Proj.jpr", "<project/>");
    AppFixture.write(mApp, ".adf/META-INF/adf-config.xml", config);
    AppFixture.write(mApp, ".adf/META-INF/connections.xml", connections);
    // The original streams are kept so the finally can restore them whatever Main.start throws.
    PrintStream out = System.out;
    PrintStream err = System.err;
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    System.setOut(new PrintStream(log, true, "UTF-8"));
    // Standard error goes into the same buffer, so messages printed to either stream appear in the
    // returned text.
    System.setErr(System.out);
    try
    {
      Main.start(mApp);
    }
    finally
    {
      System.setOut(out);
      System.setErr(err);
    }
    // Decoded with UTF-8, the charset the capturing PrintStream was created with.
    return log.toString("UTF-8");
  }

  private String read(String path) throws Exception
  {
    return new String(Files.readAllBytes(new File(mApp, path).toPath()), StandardCharsets.UTF_8);
  }

  @Test
  public void openingRebuildsTheConfigWithTheStoresOfTheConnections() throws Exception
  {
    AppFixture.designTime(false);
    // Binds the host's workspace migrator under WorkspaceMigrator.MIGRATOR_NAME in a new initial
    // context, before the add-in is initialized and the application is started.
    Names.bind(Names.newInitialContext(), WorkspaceMigrator.MIGRATOR_NAME, new Main.HostWorkspaceMigrator());
    new MDSDesignTimeAddin().initialize();
    String log = startOldApplication();

    String config = read(".adf/META-INF/adf-config.xml");
    assertTrue(config, config.matches("(?s).*<mds-config xmlns=\"http://xmlns.oracle.com/mds/config\""
                                      + " version=\"11.1.1.000\">.*"));
    assertFalse(config, config.contains("config_10_1_3_001"));
    assertFalse(config, config.contains("metadata-store-ref"));
    for (String name : new String[] { "foo", "bar" })
    {
      // Worked case for foo: usage foo must hold the file store with metadata-path /stores/foo,
      // taken from connection mds/foo, and repository-name mds-foo. That is mds- followed by the
      // part of the connection name after mds/.
      assertTrue(config, config.matches("(?s).*<metadata-store-usage id=\"" + name + "\">\\s*"
                                        + "<metadata-store class-name=\"[^\"]+FileMetadataStore\">\\s*"
                                        + "<property name=\"metadata-path\" value=\"/stores/" + name + "\"/>\\s*"
                                        + "<property name=\"repository-name\" value=\"mds-" + name + "\"/>.*"));
    }
    // gone had no connection to copy a store from, so its usage ends up empty and the log names
    // the connection.
    assertTrue(config, config.contains("<metadata-store-usage id=\"gone\"/>"));
    assertTrue(log, log.contains("connection name mds/gone"));
    String connections = read(".adf/META-INF/connections.xml");
    // No mds/ text remains in connections.xml, so both MDS references were removed while db
    // stayed.
    assertFalse(connections, connections.contains("mds/"));
    assertTrue(connections, connections.contains("name=\"db\""));
  }

  @Test
  public void aMoveStoppedPartwayKeepsTheReferencesOfTheConnections() throws Exception
  {
    AppFixture.designTime(false);
    Names.bind(Names.newInitialContext(), WorkspaceMigrator.MIGRATOR_NAME, new Main.HostWorkspaceMigrator());
    new MDSDesignTimeAddin().initialize();
    // no repository name can be made of "mds/", so the move stops at that reference
    try
    {
      // gone now refers to mds/, and bar's reference is swapped for one named mds/, so the
      // referenced connection exists but yields no repository name.
      startOldApplication(OLD_CONFIG.replace("mds/gone", "mds/"), CONNECTIONS.replace(reference("bar"), reference("")));
      // fail throws AssertionError, which is an Error and not a RuntimeException, so the catch
      // below does not swallow it.
      fail();
    }
    catch (RuntimeException e)
    {
    }

    // Saves the connections node as the IDE holds it after the failure. The check then shows the
    // mds/ reference was still there.
    NodeFactory.find(URLFactory.newFileURL(new File(mApp, ".adf/META-INF/connections.xml"))).save();
    String connections = read(".adf/META-INF/connections.xml");
    assertTrue(connections, connections.contains("name=\"mds/\""));
  }

  @Test
  public void customizationRoleRefusesMigrationOnOpening() throws Exception
  {
    // Customization role, with no migrator bound and the same old application as the first test.
    AppFixture.designTime(true);
    new MDSDesignTimeAddin().initialize();
    String log = startOldApplication();

    assertTrue(log, log.contains(CustRes.get("MIGRATION_TITLE")));
    // The file equals OLD_CONFIG exactly, so the refusal left it untouched.
    assertEquals(OLD_CONFIG, read(".adf/META-INF/adf-config.xml"));
  }
}
