/*
 * Tests editing a base document in the customization role. start builds the fixture application
 * with only the site layer and registers xml files as customizable and packaged. open opens a
 * document in its editor and returns its XML context. Edits are saved as a customization document
 * under mdssys/cust/site/s1 while the base file stays byte for byte PAGE. Undo, redo, close,
 * revert, reparse and disabled customizations are then checked. The last two tests check how the
 * DOM model plug-in maps nodes and caret offsets to text.
 */
package oracle.mds.internal.dt.dom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.impl.DomModelFactory;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.javatools.buffer.TextBuffer;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.MDSDesignTimeAddin;
import oracle.mds.internal.dt.AppFixture;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.ide.CustRoleNodeListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Editing a document as customizations in the customization role (J20), and the offsets its
 * DOM model plug-in maps.
 */
public class MDSDomModelPluginTest
{
  /**
   * Comparing the base file to this exact string shows the base was never rewritten; x:flag gives
   * a prefixed attribute whose text span is checked.
   */
  public static final String PAGE =
    "<page xmlns=\"urn:p\" xmlns:x=\"urn:x\" id=\"p\"><item id=\"i1\" title=\"one\" x:flag=\"on\"/><item id=\"i2\"/></page>";

  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  /**
   * The application of AppFixture with only the site layer in its adf-config (context: site s1)
   * and this PAGE, started in the customization role.
   */
  public static Workspace start(File app) throws Exception
  {
    MDSDesignTimeImpl dt = AppFixture.designTime(true);
    AppFixture.write(app, "app.jws", "<workspace/>");
    // The pattern strips each customization-class element named with $UserCC or $RuntimeCC,
    // together with the whitespace before it.
    AppFixture.write(app, ".adf/META-INF/adf-config.xml",
                     AppFixture.ADF_CONFIG.replaceAll("\\s*<customization-class name=\"[^\"]*\\$(User|Runtime)CC\"/>", ""));
    AppFixture.write(app, ".adf/META-INF/page.xsd", AppFixture.PAGE_XSD);
    AppFixture.write(app, ".mds/dt/customizationLayerValues/CustomizationLayerValues.xml", AppFixture.LAYER_VALUES);
    AppFixture.write(app, "Proj/Proj.jpr", "<project/>");
    AppFixture.write(app, "Proj/src/a/Page.xml", PAGE);
    Workspace ws = Ide.openApplication(app);
    // The file types are registered before the add-in initializes, so it sees xml as customizable.
    dt.getCustomizationRegistry().registerFileType("xml");
    dt.getMarPackagingRegistry().registerFileType("xml");
    // Releasing the listener from an earlier test lets initialize create one for this design time.
    CustRoleNodeListener.releaseInstance();
    new MDSDesignTimeAddin().initialize();
    return ws;
  }

  /** Opens the document in its editor; its XML context. */
  public static JDevXmlContext open(Workspace ws, File app, String path) throws Exception
  {
    // Paths are relative to the project's src folder.
    URL url = URLFactory.newFileURL(new File(app, "Proj/src/" + path));
    EditorManager.getEditorManager().openDefaultEditorInFrame(url);
    // The fixture application has one project, so the first is the only one.
    Project proj = ws.projects().iterator().next();
    return JDevXmlContext.getXmlContext(new Context(null, ws, proj, NodeFactory.find(url)));
  }

  /**
   * Walks the tree in document order without recursion: it descends to a first child, and
   * otherwise climbs until an ancestor has a next sibling. In PAGE, looking for i2 visits page,
   * i1, then i2. After i1 gets text content, the walk enters the text node, climbs back to i1 and
   * moves on to i2.
   */
  public static Element byId(Document doc, String id)
  {
    for (Node n = doc.getDocumentElement(); n != null; )
    {
      if (n instanceof Element && id.equals(((Element) n).getAttribute("id")))
        return (Element) n;
      if (n.getFirstChild() != null)
        n = n.getFirstChild();
      else
      {
        while (n != null && n.getNextSibling() == null)
          n = n.getParentNode();
        // Climbing from the document element reaches the Document, whose parent is null, which
        // ends the loop.
        n = n == null ? null : n.getNextSibling();
      }
    }
    return null;
  }

  public static String read(File app, String path) throws Exception
  {
    // Reads the saved file from disk, not the editor buffer.
    return new String(Files.readAllBytes(new File(app, "Proj/src/" + path).toPath()), StandardCharsets.UTF_8);
  }

  @Test
  public void editsAreSavedAsTheTipCustomizationAndCanBeUndone() throws Exception
  {
    File app = mTmp.newFolder("app");
    Workspace ws = start(app);
    JDevXmlContext ctx = open(ws, app, "a/Page.xml");
    XmlModel model = ctx.getModel();
    assertTrue(DomModelFactory.getDomModelPlugin(model.getDomModel()) instanceof MDSDomModelPlugin);
    assertFalse(model.isReadOnly());

    Document doc = model.getDocument();
    // All four edits go in one transaction, so they commit and undo as one step.
    model.startTransaction("edit");
    byId(doc, "i1").setAttribute("title", "uno");
    // This replaces i1's children with a single text node.
    byId(doc, "i1").setTextContent("hello");
    Element i3 = doc.createElementNS("urn:p", "item");
    i3.setAttribute("id", "i3");
    doc.getDocumentElement().appendChild(i3);
    doc.getDocumentElement().removeChild(byId(doc, "i2"));
    model.commitTransaction();

    XMLSourceNode page = ctx.getIdeDocument();
    assertTrue(page.isDirty());
    page.save();
    // The customization lands at mdssys/cust/<layer>/<value>/<name>.xml beside the base document.
    String cust = read(app, "a/mdssys/cust/site/s1/Page.xml.xml");
    assertTrue(cust, cust.contains("customization") && cust.contains("http://xmlns.oracle.com/mds"));
    assertEquals(PAGE, read(app, "a/Page.xml"));

    // undo and redo take the change back and forth, in the document and its customization
    ctx.getUndoManager().undo();
    // One undo takes back the whole transaction: title, text, added i3 and removed i2.
    assertEquals("one", byId(doc, "i1").getAttribute("title"));
    assertTrue(byId(doc, "i2") != null && byId(doc, "i3") == null);
    page.save();
    // Saved after the undo, the customization no longer touches i1.
    assertFalse(read(app, "a/mdssys/cust/site/s1/Page.xml.xml").contains("i1"));
    ctx.getUndoManager().redo();
    assertEquals("uno", byId(doc, "i1").getAttribute("title"));
    page.save();

    // closed with an unsaved edit, the customization is reverted
    model.startTransaction("edit");
    byId(doc, "i1").setAttribute("title", "eins");
    model.commitTransaction();
    // Closing with the unsaved "eins" edit throws that edit away.
    page.close();
    // reopened, the document shows the saved customizations and has nothing to undo
    ctx = open(ws, app, "a/Page.xml");
    // The reopened document starts with an empty undo history.
    assertFalse(ctx.getUndoManager().canUndo());
    doc = ctx.getModel().getDocument();
    assertEquals("uno", byId(doc, "i1").getAttribute("title"));
    assertEquals("hello", byId(doc, "i1").getTextContent());
    assertTrue(byId(doc, "i2") == null && byId(doc, "i3") != null);
    assertEquals(PAGE, read(app, "a/Page.xml"));

    // the customization document closed with an unsaved edit: the open base reads the saved one again
    JDevXmlContext custCtx = open(ws, app, "a/mdssys/cust/site/s1/Page.xml.xml");
    // Here the customization document itself is edited and then closed unsaved.
    Document custDoc = custCtx.getModel().getDocument();
    custCtx.getModel().startTransaction("edit");
    custDoc.getDocumentElement().appendChild(custDoc.createElementNS("urn:p", "extra"));
    custCtx.getModel().commitTransaction();
    custCtx.getIdeDocument().close();
    // The open base still shows the saved title, not the dropped edit.
    assertEquals("uno", byId(ctx.getModel().getDocument(), "i1").getAttribute("title"));

    // reverted, an unsaved edit is taken back and the next save does not write it
    ctx.getModel().startTransaction("edit");
    byId(ctx.getModel().getDocument(), "i1").setAttribute("title", "eins");
    ctx.getModel().commitTransaction();
    ctx.getIdeDocument().revert();
    assertEquals("uno", byId(ctx.getModel().getDocument(), "i1").getAttribute("title"));
    // Revert leaves the document clean, so it is marked dirty to force a save; that save must not
    // bring the reverted edit back.
    ctx.getIdeDocument().markDirty(true);
    ctx.getIdeDocument().save();
    assertFalse(read(app, "a/mdssys/cust/site/s1/Page.xml.xml").contains("eins"));

    // with customizations disabled the base document is shown, read-only
    MDSDesignTimeImpl dt = (MDSDesignTimeImpl) MDSDesignTime.getInstance();
    // Returns true because the setting changed; the next open then shows the plain base document.
    assertTrue(dt.getOrCreateApplicationConfig(ws, true).setCustEnabled(false));
    model = open(ws, app, "a/Page.xml").getModel();
    assertTrue(model.isReadOnly());
    doc = model.getDocument();
    assertEquals("one", byId(doc, "i1").getAttribute("title"));
    model.startTransaction("edit");
    byId(doc, "i1").setAttribute("title", "eins");
    try
    {
      // The commit on the read-only model throws, and the DOM change is rolled back.
      model.commitTransaction();
      fail();
    }
    catch (XmlCommitException e)
    {
      assertEquals("one", byId(doc, "i1").getAttribute("title"));
    }
  }

  @Test
  public void aReparseShowsTheUnsavedCustomization() throws Exception
  {
    File app = mTmp.newFolder("app");
    Workspace ws = start(app);
    JDevXmlContext ctx = open(ws, app, "a/Page.xml");
    XmlModel model = ctx.getModel();
    // Each pass edits, then rebuilds the DOM from the store before any save. The unsaved
    // customization must be applied again, and the second pass shows edits build on each other.
    for (String title : new String[] { "uno", "dos" })
    {
      model.startTransaction("edit");
      byId(model.getDocument(), "i1").setAttribute("title", title);
      model.commitTransaction();
      // read again from the store, before the customization document is saved
      model.getDomModel().forceReparse();
      assertEquals(title, byId(model.getDocument(), "i1").getAttribute("title"));
    }
  }

  @Test
  public void theDocumentAndItsPrefixedAttributesAreMappedToTheirText() throws Exception
  {
    File app = mTmp.newFolder("app");
    Workspace ws = start(app);
    JDevXmlContext ctx = open(ws, app, "a/Page.xml");
    XmlModel model = ctx.getModel();
    Document doc = model.getDocument();
    TextBuffer buffer = ctx.getIdeDocument().acquireTextBuffer();
    String text = buffer.getString(0, buffer.getLength());

    // The offsets are a start and an end; for the Document they cover the whole buffer.
    int[] offsets = model.getTextOffsets(doc);
    assertEquals(0, offsets[0]);
    assertEquals(text.length(), offsets[1]);
    offsets = model.getTextOffsets(byId(doc, "i1").getAttributeNodeNS("urn:x", "flag"));
    // The attribute's span covers prefix, name, equals sign and quoted value.
    assertEquals("x:flag=\"on\"", text.substring(offsets[0], offsets[1]));
    // The text "i2" first occurs inside i2's id value, and that offset maps to the element.
    assertEquals(byId(doc, "i2"), model.getNodeAtOffset(text.indexOf("i2")));
  }

  @Test
  public void aCaretInsideAValueCommentOrCDATAIsAtItsContentOffset() throws Exception
  {
    File app = mTmp.newFolder("app");
    Workspace ws = start(app);
    AppFixture.write(app, "Proj/src/a/Note.xml",
                     "<page xmlns=\"urn:p\"><!--abc--><item id=\"i1\" title=\"one\"><![CDATA[xyz]]></item></page>");
    JDevXmlContext ctx = open(ws, app, "a/Note.xml");
    // Fetching the document builds the model before the plug-in is asked to map offsets.
    ctx.getModel().getDocument();
    MDSDomModelPlugin plugin = (MDSDomModelPlugin) DomModelFactory.getDomModelPlugin(ctx.getModel().getDomModel());
    TextBuffer buffer = ctx.getIdeDocument().acquireTextBuffer();
    String text = buffer.getString(0, buffer.getLength());

    // indexOf finds the opening quote k; k+1 is 'o', so the caret at k+3 sits after "on", offset 2
    // in the value.
    DomPosition pos = plugin.getDomPosition(text.indexOf("\"one\"") + 3, true);
    assertEquals("title", pos.getAttributeQName().getName());
    assertEquals(2, pos.getTextOffset());
    // The caret just after 'a' is offset 1 in the comment text; after 'x' it is offset 1 in the
    // CDATA.
    pos = plugin.getDomPosition(text.indexOf("abc") + 1, false);
    assertEquals(Node.COMMENT_NODE, pos.getTargetNode().getNodeType());
    assertEquals(1, pos.getTextOffset());
    pos = plugin.getDomPosition(text.indexOf("xyz") + 1, false);
    assertEquals(Node.CDATA_SECTION_NODE, pos.getTargetNode().getNodeType());
    assertEquals(1, pos.getTextOffset());
  }
}
