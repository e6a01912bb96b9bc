/*
 * Checks which remove-customization actions the MDS contextual action provider offers on the nodes
 * of a page opened for customization, and what running them does. Each test starts the workspace
 * and opens the page through the MDSDomModelPluginTest helpers, edits the document in one model
 * transaction, then asks the provider for actions through actions and runs them. The first test
 * also saves the document and reads the tip customization file back, expecting neither edited
 * element in it.
 */
package oracle.mds.internal.dt.ui.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import javax.swing.Action;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.DomNodeXmlKey;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.util.ContextualActionProvider2;
import oracle.ide.model.Workspace;
import oracle.mds.internal.dt.dom.MDSDomModelPluginTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Remove Customization on the nodes of a document edited as customizations (J21).
 */
public class MDSPIContextualActionProviderTest
{
  /**
   * Each test gets a fresh temporary folder, so both tests can create a folder named "app".
   */
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  /**
   * Asks the MDSPIContextualActionProvider for the actions on node; owner is the node's owning
   * element, or null for the root element.
   */
  private static List<Action> actions(JDevXmlContext ctx, Node node, Node owner)
  {
    ContextualActionProvider2 provider = null;
    for (ContextualActionProvider2 p : ctx.getGlobalContextualActionProviders())
    {
      // If several providers match, the last one is used; if none matches, provider stays null and
      // the call below throws NullPointerException.
      if (p instanceof MDSPIContextualActionProvider)
        provider = p;
    }
    return provider.getContextualActions(
      new ContextualActionProvider2.Param(ctx, node, DomNodeXmlKey.createImmutableXmlKey(null, node), owner));
  }

  @Test
  public void removeCustomizationIsOfferedOnTipCustomizationsAndRemovesThem() throws Exception
  {
    File app = mTmp.newFolder("app");
    Workspace ws = MDSDomModelPluginTest.start(app);
    JDevXmlContext ctx = MDSDomModelPluginTest.open(ws, app, "a/Page.xml");
    XmlModel model = ctx.getModel();
    Document doc = model.getDocument();
    Element i1 = MDSDomModelPluginTest.byId(doc, "i1");
    // The changed title, the new text and the added element i3 are committed together, and the
    // assertions below treat each of them as a customization of the tip layer.
    model.startTransaction("edit");
    i1.setAttribute("title", "uno");
    i1.setTextContent("hello");
    Element i3 = doc.createElementNS("urn:p", "item");
    i3.setAttribute("id", "i3");
    doc.getDocumentElement().appendChild(i3);
    model.commitTransaction();

    // not offered on what the tip layer did not customize
    Element i2 = MDSDomModelPluginTest.byId(doc, "i2");
    // i2 and i1's id attribute were not edited, so no action is expected on them.
    assertTrue(actions(ctx, i2, doc.getDocumentElement()).isEmpty());
    assertTrue(actions(ctx, i1.getAttributeNode("id"), i1).isEmpty());
    // nor on the root element, whose parent is the document
    assertTrue(actions(ctx, doc.getDocumentElement(), null).isEmpty());

    List<Action> onAttr = actions(ctx, i1.getAttributeNode("title"), i1);
    assertEquals(1, onAttr.size());
    assertTrue(onAttr.get(0) instanceof AttrRemoveCustAction && onAttr.get(0).isEnabled());
    onAttr.get(0).actionPerformed(null);
    // Removing the "uno" customization is expected to bring back the base value "one".
    assertEquals("one", MDSDomModelPluginTest.byId(doc, "i1").getAttribute("title"));
    // The first child of i1 is the text node set to "hello"; its single action removes that
    // customization and leaves i1 with empty text.
    actions(ctx, i1.getFirstChild(), i1).get(0).actionPerformed(null);
    assertEquals("", MDSDomModelPluginTest.byId(doc, "i1").getTextContent());

    List<Action> onElement = actions(ctx, i3, doc.getDocumentElement());
    assertEquals(1, onElement.size());
    assertTrue(onElement.get(0) instanceof TxtRemoveCustAction);
    onElement.get(0).actionPerformed(null);
    // i3 exists only through the customization, so after its removal byId finds nothing.
    assertNull(MDSDomModelPluginTest.byId(doc, "i3"));

    // the tip customization is left empty
    ctx.getIdeDocument().save();
    // The saved tip file under mdssys/cust/site/s1 is expected to keep neither customization.
    assertFalse(MDSDomModelPluginTest.read(app, "a/mdssys/cust/site/s1/Page.xml.xml").contains("i3"));
    assertFalse(MDSDomModelPluginTest.read(app, "a/mdssys/cust/site/s1/Page.xml.xml").contains("i1"));
  }

  @Test
  public void aCustomizedPrefixedAttributeIsCustomizedAtTheTip() throws Exception
  {
    File app = mTmp.newFolder("app");
    Workspace ws = MDSDomModelPluginTest.start(app);
    JDevXmlContext ctx = MDSDomModelPluginTest.open(ws, app, "a/Page.xml");
    XmlModel model = ctx.getModel();
    Element i1 = MDSDomModelPluginTest.byId(model.getDocument(), "i1");
    model.startTransaction("edit");
    i1.setAttributeNS("urn:x", "x:flag", "off");
    model.commitTransaction();

    // The attribute is set with the prefixed name "x:flag" but looked up by namespace and local
    // name "flag"; the test expects it to count as customized at the tip, and removal to restore
    // "on".
    assertTrue(model.getCustomizationDetails(i1.getAttributeNodeNS("urn:x", "flag")).isCustomizedAtTip());
    List<Action> onAttr = actions(ctx, i1.getAttributeNodeNS("urn:x", "flag"), i1);
    assertEquals(1, onAttr.size());
    onAttr.get(0).actionPerformed(null);
    assertEquals("on", MDSDomModelPluginTest.byId(model.getDocument(), "i1").getAttributeNS("urn:x", "flag"));
  }
}
