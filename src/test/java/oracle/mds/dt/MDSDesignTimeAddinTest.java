/*
 * Starts the design time add-in in the default role and in the customization role, then checks the
 * host's static registries for each expected hook, listener, provider and migrator. hasInstance
 * scans a registry for an object of a class, as most registrations are checked by type rather than
 * identity. The last test checks that saving adf-config.xml through its node drops the design
 * time's cached application configuration, so the next lookup reads the changed file.
 */
package oracle.mds.dt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collection;

import oracle.adf.share.dt.config.ADFConfigFactory;
import oracle.adf.share.dt.config.ADFConfigNode;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Ide;
import oracle.ide.Main;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.compiler.Compiler;
import oracle.ide.controller.MenuManager;
import oracle.ide.docking.DockStation;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.model.Workspace;
import oracle.ide.model.WorkspaceMigrator;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.appresources.ApplicationResourcesWindow;
import oracle.jdevimpl.deploy.J2eeUtil;
import oracle.mds.internal.dt.AppFixture;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.MDSApplicationNodeListener;
import oracle.mds.internal.dt.MDSCustomizationXmlContextSetupHook;
import oracle.mds.internal.dt.ide.ADFConfigNodeListener;
import oracle.mds.internal.dt.ide.CustOptionsDockable;
import oracle.mds.internal.dt.ide.CustRoleNodeListener;
import oracle.mds.internal.dt.ide.MDSCustomizationNode;
import oracle.mds.internal.dt.ide.MDSDTIdeListener;
import oracle.mds.internal.dt.ide.MDSDeleteRenameNodeListener;
import oracle.mds.internal.dt.ide.MDSEditorPluginsFactoryImpl;
import oracle.mds.internal.dt.ide.MDSLibraryCustCSProvider;
import oracle.mds.internal.dt.ide.MDSMDXSourceNodeHook;
import oracle.mds.internal.dt.ide.MDSXMLSourceNodeHook;
import oracle.mds.internal.dt.ide.ProjectChangeHandler;
import oracle.mds.internal.dt.ide.appresources.MDSAppResourcesProvider;
import oracle.mds.internal.dt.ide.compiler.MDSLibCustCopyListener;
import oracle.mds.internal.dt.ide.migrator.CustRoleWorkspaceMigrator;
import oracle.mds.internal.dt.ide.migrator.MDSConfigMigratorHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The add-in start in the stand-in host, in both roles (J1), and the adf-config node listener
 * it registers (J12).
 */
public class MDSDesignTimeAddinTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  /**
   * True when at least one item is an instance of type, subclasses included; false for an empty
   * collection.
   */
  private static boolean hasInstance(Collection<?> items, Class<?> type)
  {
    for (Object item : items)
    {
      if (type.isInstance(item))
      {
        return true;
      }
    }
    return false;
  }

  @Test
  public void defaultRoleStartRegistersTheSharedHooks() throws Exception
  {
    // False asks for a design time outside the customization role; the next test passes true for
    // that role.
    AppFixture.designTime(false);
    File app = mTmp.newFolder("app");
    AppFixture.open(app);
    Main.start(app);

    // The project change handler must be the shared instance itself, registered under the key mds.
    assertSame(ProjectChangeHandler.getInstance(), Project.getProjectChangeListeners().get("mds"));
    assertTrue(hasInstance(ProjectContent.getContentSetProviders(), MDSLibraryCustCSProvider.class));
    assertTrue(hasInstance(Compiler.getCompiler().getCopyListeners(), MDSLibCustCopyListener.class));
    assertTrue(hasInstance(Node.getNodeListenersForTypeHierarchy(XMLSourceNode.class),
                           MDSDeleteRenameNodeListener.class));
    assertTrue(hasInstance(Node.getNodeListenersForTypeHierarchy(Workspace.class),
                           MDSApplicationNodeListener.class));
    // The ADF config listener is looked up for exactly ADFConfigNode and must be the shared
    // instance, not just one of its class.
    assertTrue(Node.getNodeListenersForType(ADFConfigNode.class).contains(ADFConfigNodeListener.getInstance()));
    assertTrue(hasInstance(NodeMigrator.getNodeMigrator(WorkspaceMigrator.MIGRATOR_NAME).getHelpers(),
                           MDSConfigMigratorHelper.class));
    // A schema must be registered for the MDS config namespace.
    assertNotNull(ADFConfigFactory.getSchema("http://xmlns.oracle.com/mds/config"));

    // a customization document is recognized by its root element
    AppFixture.write(app, "Proj/src/a/mdssys/cust/site/s1/Page.xml",
                     "<mds:customization xmlns:mds=\"http://xmlns.oracle.com/mds\"/>");
    // The file sits under mdssys/cust and has a customization root element, so the node factory
    // must give it the customization node type.
    Node cust = NodeFactory.findOrCreate(URLFactory.newFileURL(
      new File(app, "Proj/src/a/mdssys/cust/site/s1/Page.xml")));
    assertTrue(cust instanceof MDSCustomizationNode);
  }

  @Test
  public void customizationRoleStartWithAUiInstallsTheContextWindow() throws Exception
  {
    AppFixture.designTime(true);
    AppFixture.open(mTmp.newFolder("app"));
    // The UI flag is set only around initialize and reset in finally, so a failing start does not
    // leave later tests running with a UI.
    Ide.getIdeArgs().setCreateUI(true);
    try
    {
      new MDSDesignTimeAddin().initialize();
    }
    finally
    {
      Ide.getIdeArgs().setCreateUI(false);
    }

    assertTrue(hasInstance(XMLSourceNode.getXmlSourceNodeHooks(), MDSXMLSourceNodeHook.class));
    assertTrue(hasInstance(XMLSourceNode.getXmlSourceNodeHooks(), MDSMDXSourceNodeHook.class));
    assertTrue(hasInstance(XmlContext.getSetupHooks(), MDSCustomizationXmlContextSetupHook.class));
    assertTrue(Node.getNodeListenersForTypeHierarchy(Node.class).contains(CustRoleNodeListener.getInstance()));
    assertTrue(J2eeUtil.getNodePermissionHandlers().contains(CustRoleNodeListener.getInstance()));
    assertTrue(hasInstance(CodeEditor.getFactories(), MDSEditorPluginsFactoryImpl.class));
    assertTrue(hasInstance(Ide.getIdeListeners(), MDSDTIdeListener.class));
    // Here the migrator registered under the workspace migrator name must itself be of the
    // customization role type.
    assertTrue(NodeMigrator.getNodeMigrator(WorkspaceMigrator.MIGRATOR_NAME) instanceof CustRoleWorkspaceMigrator);
    assertTrue(ApplicationResourcesWindow.getInstance().getApplicationResourcesNode()
               .getResourceProviders().contains(MDSAppResourcesProvider.getInstance()));

    // the View menu item opens the Customization Context window through the dockable factory
    assertNotNull(DockStation.getDockStation().getDockableFactory("oracle-mds-dt-CUST_CTXTYPE"));
    // The add-in's item is expected to be the last one of the View menu; clicking it must show the
    // dockable of the factory checked above.
    int items = MenuManager.getJMenu("View").getItemCount();
    MenuManager.getJMenu("View").getItem(items - 1).doClick();
    assertTrue(hasInstance(DockStation.getDockStation().getVisibleDockables(), CustOptionsDockable.class));
  }

  @Test
  public void savingAdfConfigDropsTheCachedApplicationConfig() throws Exception
  {
    MDSDesignTimeImpl dt = AppFixture.designTime(false);
    File app = mTmp.newFolder("app");
    Workspace ws = AppFixture.open(app);
    // Released before the add-in starts, so the test does not depend on a listener left by an
    // earlier test.
    ADFConfigNodeListener.releaseInstance();
    new MDSDesignTimeAddin().initialize();
    // Builds and caches the configuration from the fixture's adf-config, which has a type-config.
    assertNotNull(dt.getOrCreateApplicationConfig(ws, false).getTypeConfig());

    // The (?s) flag lets .* span line breaks, so the whole type-config element is cut from the
    // fixture text.
    File config = AppFixture.write(app, ".adf/META-INF/adf-config.xml",
                                   AppFixture.ADF_CONFIG.replaceAll("(?s)<type-config>.*</type-config>", ""));
    Node node = NodeFactory.findOrCreate(URLFactory.newFileURL(config));
    assertTrue(node instanceof ADFConfigNode);
    // Saving through the node must make the design time drop its cache: the get then returns null,
    // and the next create reads the file without type-config.
    node.save();
    assertEquals(null, dt.getApplicationConfig(ws, false));
    assertEquals(null, dt.getOrCreateApplicationConfig(ws, false).getTypeConfig());
  }
}
