/*
 * Checks that oramds: URLs read documents from the metadata store set up in the open application's
 * adf-config.xml. The test starts a design time outside the customization role and lays out and
 * opens an application. It rewrites that application's adf-config.xml so that a file store serves
 * the root namespace, puts one document in the store and initializes the URL add-in. It then reads
 * the document through a URL and checks its existence through the host's file system. Finally it
 * checks that a missing document is reported as absent and fails to open, with its path in the
 * message.
 */
package oracle.mds.dt.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.net.URLFileSystem;
import oracle.mds.internal.dt.AppFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/**
 * oramds: URLs read documents from the store of the active application's adf-config.xml (J3).
 */
public class OraMDSURLAddInTest
{
  /**
   * Each test gets a new temporary folder, which holds the application and its store.
   */
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  @Test
  public void oramdsUrlsReadFromTheConfiguredStore() throws Exception
  {
    // Releases any earlier design-time singleton and builds a new one outside the customization
    // role.
    AppFixture.designTime(false);
    File app = mTmp.newFolder("app");
    AppFixture.open(app);
    // The persistence-config is spliced in just before the cust-config tag, so the customization
    // classes stay. The metadata-path ../../mds is taken from the .adf/META-INF folder that holds
    // the file, which gives app/mds, where the next line writes.
    AppFixture.write(app, ".adf/META-INF/adf-config.xml", AppFixture.ADF_CONFIG.replace("<cust-config>",
      "<persistence-config><metadata-namespaces><namespace path=\"/\" metadata-store-usage=\"s\"/>" +
      "</metadata-namespaces><metadata-store-usages><metadata-store-usage id=\"s\">" +
      "<metadata-store class-name=\"oracle.mds.persistence.stores.file.FileMetadataStore\">" +
      "<property name=\"metadata-path\" value=\"../../mds\"/></metadata-store></metadata-store-usage>" +
      "</metadata-store-usages></persistence-config><cust-config>"));
    AppFixture.write(app, "mds/a/b.xml", "<b xmlns=\"urn:b\" id=\"x\"/>");
    // Runs after the store exists; the oramds: URLs below rely on the protocol this add-in
    // handles, and an unknown protocol would fail when the URL is built.
    new OraMDSURLAddIn().initialize();

    URL url = new URL("oramds:/a/b.xml");
    try (InputStream in = url.openStream())
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // Without namespace awareness the parser leaves getLocalName null, so the check on b would
      // fail.
      factory.setNamespaceAware(true);
      Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
      assertEquals("b", root.getLocalName());
      assertEquals("x", root.getAttribute("id"));
    }
    // The same URL also counts as existing through the host's URL file system, not only through
    // openStream.
    assertTrue(URLFileSystem.exists(url));

    URL missing = new URL("oramds:/a/none.xml");
    assertFalse(URLFileSystem.exists(missing));
    try
    {
      missing.openStream().close();
      fail("a missing document was read");
    }
    catch (IOException e)
    {
      // Passing the message as the assertion text shows it whenever the path of the missing
      // document is not in it.
      assertTrue(e.getMessage(), e.getMessage().contains("/a/none.xml"));
    }
  }
}
