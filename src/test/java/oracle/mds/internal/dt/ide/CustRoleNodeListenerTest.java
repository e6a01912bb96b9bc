/*
 * Tests how the customization role polices nodes once the design-time add-in is initialized. xml
 * files are registered as customizable, and Extra.xsl is exempted. Page.xml opens writable with
 * VCS checkout suppressed, but its code editor is not editable. Types.xsd opens read-only, and the
 * exempted Extra.xsl stays fully editable. After the add-ins-loaded event, Delete is disabled and
 * the non-customizable and exempted nodes get overlays with their tooltips.
 */
package oracle.mds.internal.dt.ide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeEvent;
import oracle.ide.IdeListener;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.EditorManager;
import oracle.ide.explorer.IconOverlay;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.jdevimpl.deploy.J2eeUtil;
import oracle.jdevimpl.deploy.NodePermissionHandler;
import oracle.mds.dt.MDSDesignTimeAddin;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.internal.dt.AppFixture;
import oracle.mds.internal.dt.MDSDesignTimeImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Node policing in the customization role (J17).
 */
public class CustRoleNodeListenerTest
{
  // Outside the temporary folder (target/tmp in the build), whose files the customization role
  // leaves writable.
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder(new File("target").getAbsoluteFile());

  /**
   * The node is opened so its text buffer exists and carries the read-only state the listener set.
   */
  private static Node open(URL url) throws Exception
  {
    Node node = NodeFactory.findOrCreate(url);
    node.open();
    return node;
  }

  /**
   * Read-only means the node's text buffer is read-only; the cast requires a text node.
   */
  private static boolean readOnly(Node node)
  {
    return ((TextNode) node).acquireTextBuffer().isReadOnly();
  }

  @Test
  public void nonCustomizableNodesOpenReadOnlyAndGetTheLockOverlay() throws Exception
  {
    File app = mTmp.newFolder("app");
    AppFixture.open(app);
    URL page = URLFactory.newFileURL(new File(app, "Proj/src/a/Page.xml"));
    // xsd is not a registered customizable type, so this node must be locked.
    URL types = URLFactory.newFileURL(AppFixture.write(app, "Proj/src/a/Types.xsd", "<schema/>"));
    URL extra = URLFactory.newFileURL(AppFixture.write(app, "Proj/src/a/Extra.xsl", "<stylesheet/>"));
    // Listeners of earlier design times stay registered with the host and answer from their own
    // registries: they are told to leave the customizable and the exempted document alone.
    for (NodePermissionHandler handler : J2eeUtil.getNodePermissionHandlers())
    {
      handler.makeNodeWritable(page);
      handler.makeNodeWritable(extra);
    }
    // The old listener is released before a new design time is made, so initialize creates a
    // listener bound to the new one.
    CustRoleNodeListener.releaseInstance();
    MDSDesignTimeImpl dt = AppFixture.designTime(true);
    dt.getCustomizationRegistry().registerFileType("xml");
    dt.getCustomizationRegistry().registerReadOnlyExemption("Extra.xsl");
    // Delete is created enabled, so disabling it by the role can be seen.
    IdeAction delete = IdeAction.get(Ide.createCmdID("Ide.DELETE_CMD_ID"), null, "Delete", "Edit",
                                     null, null, null, true);
    delete.setEnabled(true);
    // UI creation is on only while the add-in initializes, and is turned off again even if
    // initialize throws.
    Ide.getIdeArgs().setCreateUI(true);
    try
    {
      new MDSDesignTimeAddin().initialize();
    }
    finally
    {
      Ide.getIdeArgs().setCreateUI(false);
    }

    Node pageNode = open(page);
    Node typesNode = open(types);
    Node extraNode = open(extra);
    assertFalse(readOnly(pageNode));
    // The customizable page is writable, but marked so version control does not check it out on
    // edit.
    assertEquals(Boolean.TRUE, pageNode.getTransientProperties().get("VCS.suppressCheckOut"));
    assertTrue(readOnly(typesNode));
    assertFalse(readOnly(extraNode));

    // the code editor of an MDS node is read-only
    EditorManager editors = EditorManager.getEditorManager();
    editors.openDefaultEditorInFrame(page);
    editors.openDefaultEditorInFrame(extra);
    // The page's buffer is writable, yet its code editor pane is not editable; the exempted file's
    // pane is.
    assertFalse(editors.findEditor(page).getEditorPane().isEditable());
    assertTrue(editors.findEditor(extra).getEditorPane().isEditable());

    // once the add-ins are loaded: listed actions disabled, lock overlays with their tooltips
    for (IdeListener listener : Ide.getIdeListeners())
    {
      // Every host listener gets the add-ins-loaded event, which is when actions and overlays are
      // set up.
      listener.addinsLoaded(new IdeEvent(Ide.class));
    }
    // Re-evaluating Delete in a fresh IDE context applies the role's rule for it.
    delete.updateAction(Context.newIdeContext());
    assertFalse(delete.isEnabled());
    MDSIconOverlayTracker tracker = MDSIconOverlayTracker.getInstance();
    IconOverlay lock = tracker.getOverlay(typesNode);
    assertTrue(((ImageIcon) lock.getIcon()).getDescription().endsWith("overlay/locked.png"));
    assertEquals(CustRes.get("NON_CUST_NODE_TOOL_TIP"), lock.getToolTip());
    assertEquals(CustRes.get("READ_ONLY_EXEMPTED_TOOL_TIP"), tracker.getOverlay(extraNode).getToolTip());
    // A customizable node gets no overlay.
    assertNull(tracker.getOverlay(pageNode));
  }
}
