/*
 * Tests that renaming or deleting a customizable document also moves or removes its customization
 * documents under every layer value folder and its mdx rdf file. Documents of other names and
 * files without a suffix are left alone. Setup reuses MDSDomModelPluginTest.start to get an
 * initialized design time.
 */
package oracle.mds.internal.dt.ide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.mds.internal.dt.AppFixture;
import oracle.mds.internal.dt.dom.MDSDomModelPluginTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Deleting and renaming a customizable document takes its customization documents and its
 * extended metadata along (J24).
 */
public class MDSDeleteRenameNodeListenerTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  @Test
  public void renameAndDeleteCascadeToTheMdssysDocuments() throws Exception
  {
    File app = mTmp.newFolder("app");
    // start installs the listeners that cascade rename and delete.
    MDSDomModelPluginTest.start(app);
    File a = new File(app, "Proj/src/a");
    String cust = "<mds:customization xmlns:mds=\"http://xmlns.oracle.com/mds\"/>";
    // Two site values hold Page customizations; Other's customization under s1 must stay as it is.
    AppFixture.write(a, "mdssys/cust/site/s1/Page.xml.xml", cust);
    AppFixture.write(a, "mdssys/cust/site/s2/Page.xml.xml", cust);
    AppFixture.write(a, "mdssys/cust/site/s1/Other.xml.xml", cust);
    // Extended metadata is named after the base document plus .rdf.
    AppFixture.write(a, "mdssys/mdx/Page.xml.rdf", "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"/>");

    Node page = NodeFactory.findOrCreate(URLFactory.newFileURL(new File(a, "Page.xml")));
    // Page.xml.xml becomes Renamed.xml.xml in each value folder, and Page.xml.rdf becomes
    // Renamed.xml.rdf.
    page.rename(URLFactory.newFileURL(new File(a, "Renamed.xml")));
    assertTrue(new File(a, "mdssys/cust/site/s1/Renamed.xml.xml").isFile());
    assertTrue(new File(a, "mdssys/cust/site/s2/Renamed.xml.xml").isFile());
    assertTrue(new File(a, "mdssys/mdx/Renamed.xml.rdf").isFile());
    assertFalse(new File(a, "mdssys/cust/site/s1/Page.xml.xml").exists());
    assertFalse(new File(a, "mdssys/mdx/Page.xml.rdf").exists());

    page.delete();
    assertFalse(new File(a, "Renamed.xml").exists());
    assertFalse(new File(a, "mdssys/cust/site/s1/Renamed.xml.xml").exists());
    assertFalse(new File(a, "mdssys/cust/site/s2/Renamed.xml.xml").exists());
    assertFalse(new File(a, "mdssys/mdx/Renamed.xml.rdf").exists());
    // Other's customization keeps its exact content through both the rename and the delete.
    assertEquals(cust, new String(java.nio.file.Files.readAllBytes(
      new File(a, "mdssys/cust/site/s1/Other.xml.xml").toPath()), "UTF-8"));
  }

  @Test
  public void aFileWithoutSuffixAmongTheCustomizationsIsPassedOver() throws Exception
  {
    File app = mTmp.newFolder("app");
    MDSDomModelPluginTest.start(app);
    File a = new File(app, "Proj/src/a");
    AppFixture.write(a, "mdssys/cust/site/s1/Page.xml.xml", "<mds:customization xmlns:mds=\"http://xmlns.oracle.com/mds\"/>");
    // "notes" has no suffix, so it names no base document; the delete must pass over it and still
    // remove Page's customization.
    AppFixture.write(a, "mdssys/cust/site/s1/notes", "");

    NodeFactory.findOrCreate(URLFactory.newFileURL(new File(a, "Page.xml"))).delete();
    assertFalse(new File(a, "mdssys/cust/site/s1/Page.xml.xml").exists());
    assertTrue(new File(a, "mdssys/cust/site/s1/notes").exists());
  }
}
