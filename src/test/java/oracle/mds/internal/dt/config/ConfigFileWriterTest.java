/*
 * Tests ConfigFileWriter, which loads an adf-config.xml, edits its persistence config through a
 * PConfigBuilder and writes it back. The first test adds a deploy-target store usage mapped to a
 * package. It adds a namespace to the usage id that call generated and checks that a second
 * deploy-target usage is refused. It then checks the written text and re-reads the file to delete
 * a mapping. The second test seeds existing usages and checks the id given to the next one.
 */
package oracle.mds.internal.dt.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import oracle.mds.config.MDSConfigurationException;
import oracle.mds.dt.config.MetadataStoreUsageInfo;
import oracle.mds.dt.config.PConfigBuilder;
import oracle.mds.internal.dt.AppFixture;
import oracle.mds.naming.Namespace;
import oracle.mds.naming.NamespaceRestriction;
import oracle.mds.naming.PackageName;
import oracle.mds.persistence.stores.file.FileMetadataStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Programmatic editing of the mds-config of an adf-config.xml (J9).
 */
public class ConfigFileWriterTest
{
  /**
   * Each test gets a fresh root folder, so the config written and overwritten here never carries
   * over between tests.
   */
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  @Test
  public void addsStoreUsageAndMappingsAndKeepsTheRestOfTheConfig() throws Exception
  {
    // The fixture config sits in the temporary root, so writeConfig can overwrite that same file
    // in place.
    File config = AppFixture.write(mTmp.getRoot(), "adf-config.xml", AppFixture.ADF_CONFIG);
    ConfigFileWriter writer = new ConfigFileWriter(config.toURI().toURL());
    PConfigBuilder pcb = writer.getPConfigBuilder();
    // The store's metadata-path is a real folder under the temporary root.
    FileMetadataStore store = new FileMetadataStore(
      Collections.singletonMap("metadata-path", mTmp.newFolder("mar").getPath()));

    // The first flag marks the usage as a deploy target: the written file must carry
    // deploy-target="true", and a second usage with the same flag is refused.
    assertTrue(pcb.addNamespaceStoreMapping(new MetadataStoreUsageInfo(true, false), store,
                                            PackageName.create("/a")));
    // The usage id is the one the previous call is expected to have generated; the written file is
    // checked for it below.
    assertTrue(pcb.addNamespaces(Arrays.asList(Namespace.create("/b", NamespaceRestriction.CUSTOMIZATIONS)),
                                 "mstore-usage_1"));
    try
    {
      // The store path and the package differ from the first usage; only the deploy-target flag is
      // shared with it.
      pcb.addNamespaceStoreMapping(new MetadataStoreUsageInfo(true, false),
                                   new FileMetadataStore(Collections.singletonMap("metadata-path", "other")),
                                   PackageName.create("/c"));
      fail("a second deploy-target usage was accepted");
    }
    catch (MDSConfigurationException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("deploy"));
    }
    writer.writeConfig(config.getPath());

    String written = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
    // (?s) lets .* run across line breaks, and [^>]* keeps the match for the attribute inside a
    // single start tag.
    assertTrue(written, written.matches("(?s).*<metadata-store-usage[^>]*id=\"mstore-usage_1\".*"));
    assertTrue(written, written.matches("(?s).*<metadata-store-usage[^>]*deploy-target=\"true\".*"));
    assertTrue(written, written.matches("(?s).*<namespace[^>]*path=\"/a\".*"));
    // This only requires type="CUSTOMIZATIONS" to appear somewhere after the /b path, not inside
    // the same element.
    assertTrue(written, written.matches("(?s).*<namespace[^>]*path=\"/b\".*type=\"CUSTOMIZATIONS\".*"));
    // The customization class and the schema reference come from the fixture, so the rewrite must
    // keep parts of the config it did not edit.
    assertTrue(written, written.contains(AppFixture.SiteCC.class.getName()));
    assertTrue(written, written.contains("page.xsd"));

    // A second writer reads the saved file, so the mappings checked here are the ones that
    // survived the round trip.
    ConfigFileWriter again = new ConfigFileWriter(config.toURI().toURL());
    PConfigBuilder pcb2 = again.getPConfigBuilder();
    assertTrue(pcb2.doesNamespaceStoreMappingExists(Namespace.create("/a")));
    assertTrue(pcb2.deleteNamespaceStoreMapping(Namespace.create("/a"), false));
    // A delete counts as a change, so this writer would write on its next writeConfig.
    assertTrue(again.hasChanges());
    assertFalse(pcb2.doesNamespaceStoreMappingExists(Namespace.create("/a")));
    // Deleting /a leaves the restricted /b mapping of the same usage in place.
    assertTrue(pcb2.doesNamespaceStoreMappingExists(Namespace.create("/b", NamespaceRestriction.CUSTOMIZATIONS)));
  }

  @Test
  public void generatedUsageIdsFollowTheExistingOnes() throws Exception
  {
    // Existing ids are mstore-usage_4 and old-mstore-usage_7. The expected new id is
    // mstore-usage_5, not _8, so only ids in the exact mstore-usage_N form count.
    String usages =
      "<persistence-config><metadata-store-usages>" + usage("mstore-usage_4", "one") +
      usage("old-mstore-usage_7", "two") + "</metadata-store-usages></persistence-config>";
    // The usages block is spliced into the fixture text just before its cust-config element.
    File config = AppFixture.write(mTmp.getRoot(), "adf-config.xml",
                                   AppFixture.ADF_CONFIG.replace("<cust-config>", usages + "<cust-config>"));
    ConfigFileWriter writer = new ConfigFileWriter(config.toURI().toURL());
    writer.getPConfigBuilder().addNamespaceStoreMapping(
      new MetadataStoreUsageInfo(false, false),
      new FileMetadataStore(Collections.singletonMap("metadata-path", "three")), PackageName.create("/x"));
    writer.writeConfig(config.getPath());
    String written = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
    assertTrue(written, written.contains("\"mstore-usage_5\""));
  }

  /**
   * Builds one metadata-store-usage element of a file store with the given id and metadata-path;
   * both go into the XML unescaped, so they must not hold quotes or angle brackets.
   */
  private static String usage(String id, String path)
  {
    return "<metadata-store-usage id=\"" + id + "\"><metadata-store class-name=\"" +
      FileMetadataStore.class.getName() + "\"><property name=\"metadata-path\" value=\"" + path +
      "\"/></metadata-store></metadata-store-usage>";
  }
}
