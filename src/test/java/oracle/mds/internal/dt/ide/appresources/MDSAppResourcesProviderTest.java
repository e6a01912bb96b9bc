/*
 * Checks the node that the Application Resources window shows for the application's customization
 * layer values file, and the content root that the same folder adds to the host's XML audit. While
 * the file exists, the node's child is that file and the audit has exactly one root, its folder.
 * After the file is deleted, the node is gone from the window, the audit has no roots and the old
 * node has no children.
 */
package oracle.mds.internal.dt.ide.appresources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import oracle.ide.Ide;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.appresources.ApplicationResourcesWindow;
import oracle.jdeveloper.audit.model.ContentRoot;
import oracle.jdevimpl.audit.xml.XmlAuditor;
import oracle.mds.dt.MDSDesignTimeAddin;
import oracle.mds.internal.dt.AppFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Application Resources node of the application layer values file (J19).
 */
public class MDSAppResourcesProviderTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  /**
   * Walks the children of the window's Application Resources node and returns the first
   * MDSDTAppResourceNode. It returns null when none is shown.
   */
  private static MDSDTAppResourceNode shownNode()
  {
    Iterator<Element> it = ApplicationResourcesWindow.getInstance().getApplicationResourcesNode().getChildren();
    while (it.hasNext())
    {
      Element element = it.next();
      if (element instanceof MDSDTAppResourceNode)
      {
        return (MDSDTAppResourceNode) element;
      }
    }
    return null;
  }

  @Test
  public void nodeShowsWhileTheApplicationLayerValuesFileExists() throws Exception
  {
    AppFixture.designTime(true);
    File app = mTmp.newFolder("app");
    Workspace ws = AppFixture.open(app);
    // UI creation is on only while the add-in initializes. The finally turns it off again even if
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
    File values = new File(app, ".mds/dt/customizationLayerValues/CustomizationLayerValues.xml");
    MDSDTAppResourceNode node = shownNode();
    // The node's first child is taken as the file node. Its URL must be the layer values file
    // itself.
    Node file = (Node) node.getChildren().next();
    assertEquals(URLFactory.newFileURL(values), file.getURL());

    // the host's audit of the application asks the declared factories: its roots include the folder
    List<ContentRoot> roots = XmlAuditor.getContentRoots(ws, null);
    assertEquals(1, roots.size());
    assertEquals(URLFactory.newDirURL(values.getParent()), roots.get(0).getURL());

    // Deleting the file, with no further call, must be enough for both the window and the audit to
    // update.
    assertTrue(values.delete());
    assertEquals(null, shownNode());
    assertTrue(XmlAuditor.getContentRoots(ws, null).isEmpty());
    assertFalse(node.hasChildren());
  }
}
