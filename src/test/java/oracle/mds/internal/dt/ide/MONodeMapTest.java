/*
 * Tests what happens when the site customization layer changes from s1 to s2 while a customized
 * page is open and has an unsaved edit. The save prompt is driven through its headless answer.
 * Cancelling keeps the s1 tip and leaves the page open and dirty. Saving writes the pending edit
 * to the s1 customization, closes the page and changes the context, so a reopen shows the s2
 * customization and a later save goes to the s2 file. The second test replaces the s1
 * customization file with a folder so it cannot be written, and checks that the change is refused
 * and the edit is kept in memory.
 */
package oracle.mds.internal.dt.ide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.dialogs.SelectFilesPanel;
import oracle.ide.model.Workspace;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.internal.dt.AppFixture;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.config.ApplicationConfig;
import oracle.mds.internal.dt.cust.CustLayerData;
import oracle.mds.internal.dt.dom.MDSDomModelPluginTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import org.w3c.dom.Document;

/**
 * A change of the customization context with a customized document open and dirty (J22).
 */
public class MONodeMapTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  /**
   * Resets the canned dialog answer after every test, so an answer set in one test does not carry
   * over into the next.
   */
  @After
  public void answerDialogsByDefault()
  {
    SelectFilesPanel.setHeadlessAnswer(null);
  }

  @Test
  public void aContextChangeOffersDirtyDocumentsForSavingAndReopensThemInTheNewContext() throws Exception
  {
    File app = mTmp.newFolder("app");
    Workspace ws = MDSDomModelPluginTest.start(app);
    // Gives layer value s2 its own customization of element i1, with title dos. It differs from
    // the in-memory edit uno, so a reopened page shows which layer's customization was applied.
    AppFixture.write(app, "Proj/src/a/mdssys/cust/site/s2/Page.xml.xml",
                     "<mds:customization xmlns:mds=\"http://xmlns.oracle.com/mds\">" +
                     "<mds:modify element=\"i1\"><mds:attribute name=\"title\" value=\"dos\"/></mds:modify>" +
                     "</mds:customization>");
    JDevXmlContext ctx = MDSDomModelPluginTest.open(ws, app, "a/Page.xml");
    XMLSourceNode page = ctx.getIdeDocument();
    XmlModel model = ctx.getModel();
    Document doc = model.getDocument();
    // The change is made in a committed model transaction, which is what leaves the page dirty for
    // the context change to find.
    model.startTransaction("edit");
    MDSDomModelPluginTest.byId(doc, "i1").setAttribute("title", "uno");
    model.commitTransaction();

    ApplicationConfig appConfig =
      ((MDSDesignTimeImpl) MDSDesignTime.getInstance()).getOrCreateApplicationConfig(ws, true);
    // The new tip context: layer site with value s2. It is passed with the layer name site on each
    // attempt below.
    CustLayerData[] s2 = { new CustLayerData("site", "s2", "Site Two", "s", null) };

    // cancelled in the save dialog: the context stays
    SelectFilesPanel.setHeadlessAnswer(2);
    // setLayerNameValuePairs reports whether the context actually changed, so false here means the
    // cancel stopped it.
    assertFalse(appConfig.setLayerNameValuePairs(s2, "site"));
    assertEquals("s1", appConfig.getTipCustomizationLayerData().getValue());
    assertTrue(page.isOpen() && page.isDirty());

    // saved: the document is closed and reopens with the new context's customizations
    SelectFilesPanel.setHeadlessAnswer(0);
    assertTrue(appConfig.setLayerNameValuePairs(s2, "site"));
    assertFalse(page.isOpen());
    // The edit made under s1 is saved to the s1 customization file before the switch takes effect.
    assertTrue(MDSDomModelPluginTest.read(app, "a/mdssys/cust/site/s1/Page.xml.xml").contains("uno"));
    ctx = MDSDomModelPluginTest.open(ws, app, "a/Page.xml");
    model = ctx.getModel();
    doc = model.getDocument();
    // dos comes from the s2 customization written at the start, so the reopened page was built in
    // the new context.
    assertEquals("dos", MDSDomModelPluginTest.byId(doc, "i1").getAttribute("title"));

    // an edit then goes to the new tip's customization
    model.startTransaction("edit");
    MDSDomModelPluginTest.byId(doc, "i2").setAttribute("title", "tres");
    model.commitTransaction();
    // After the switch, saving routes the new edit to the s2 file, which already held the
    // customization of i1.
    ctx.getIdeDocument().save();
    assertTrue(MDSDomModelPluginTest.read(app, "a/mdssys/cust/site/s2/Page.xml.xml").contains("tres"));
  }

  @Test
  public void aContextChangeStopsWhenADocumentCannotBeSaved() throws Exception
  {
    File app = mTmp.newFolder("app");
    Workspace ws = MDSDomModelPluginTest.start(app);
    JDevXmlContext ctx = MDSDomModelPluginTest.open(ws, app, "a/Page.xml");
    XmlModel model = ctx.getModel();
    model.startTransaction("edit");
    MDSDomModelPluginTest.byId(model.getDocument(), "i1").setAttribute("title", "uno");
    model.commitTransaction();
    // a folder has taken the place of the customization document, so it cannot be written
    File cust = new File(app, "Proj/src/a/mdssys/cust/site/s1/Page.xml.xml");
    // delete returning true shows the fixture already holds an s1 customization of the page; mkdir
    // then puts a directory at that path.
    assertTrue(cust.delete() && cust.mkdir());

    ApplicationConfig appConfig =
      ((MDSDesignTimeImpl) MDSDesignTime.getInstance()).getOrCreateApplicationConfig(ws, true);
    CustLayerData[] s2 = { new CustLayerData("site", "s2", "Site Two", "s", null) };
    // Answer 0 chooses saving, so the refusal below comes from the failed write and not from a
    // cancel.
    SelectFilesPanel.setHeadlessAnswer(0);
    assertFalse(appConfig.setLayerNameValuePairs(s2, "site"));
    assertEquals("s1", appConfig.getTipCustomizationLayerData().getValue());
    XMLSourceNode page = ctx.getIdeDocument();
    assertTrue(page.isOpen() && page.isDirty());
    // The model still holds uno, so a failed save loses neither the edit nor the dirty state.
    assertEquals("uno", MDSDomModelPluginTest.byId(model.getDocument(), "i1").getAttribute("title"));
  }
}
