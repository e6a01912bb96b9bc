/*
 * Wires MDS design-time support into the IDE when the addin starts. initialize() gets the
 * MDSDesignTime singleton and first registers project, content-set and compiler copy listeners. It
 * then branches on the IDE role: the customization role gets XML source and context hooks,
 * read-only node handling, editor plugins and a workspace migrator, while other roles get only the
 * MDX hook if MDX is enabled, plus an ADF config node listener. After that it registers
 * delete/rename and application listeners, namespace-to-node mappings and the config schema for
 * every role. Steps that need a window, the options dockable and the application resources
 * provider, run only when the IDE creates its UI.
 */
package oracle.mds.dt;

import java.net.URL;

import javax.naming.InitialContext;
import javax.swing.JMenuItem;

import oracle.adf.share.dt.config.ADFConfigFactory;
import oracle.adf.share.dt.config.ADFConfigNode;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeMainWindow;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.controller.Menubar;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.DockableWindow;
import oracle.ide.layout.ViewId;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.model.Workspace;
import oracle.ide.model.WorkspaceMigrator;
import oracle.ide.xml.XMLRecognizer;
import oracle.javatools.jndi.Names;
import oracle.jdeveloper.appresources.ApplicationResourcesNode;
import oracle.jdeveloper.appresources.ApplicationResourcesWindow;
import oracle.jdevimpl.deploy.J2eeUtil;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSApplicationNodeListener;
import oracle.mds.internal.dt.MDSCustomizationXmlContextSetupHook;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.ide.ADFConfigNodeListener;
import oracle.mds.internal.dt.ide.CustLayerValuesNode;
import oracle.mds.internal.dt.ide.CustOptionsDockableFactory;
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

/**
 * The <code>MDSDesignTimeAddin</code> implements the Addin interface.
 */
public class MDSDesignTimeAddin implements Addin {

  public MDSDesignTimeAddin() {
    super();
  }

  @Override
  public void initialize() {
    MDSDesignTime dt = MDSDesignTime.getInstance();
    Project.addProjectChangeListener("mds", ProjectChangeHandler.getInstance());

    // Register content set provider for customizations in the customization library.
    ProjectContent.registerContentSetProvider(new MDSLibraryCustCSProvider());

    // The copy listener is added for every role, not just the customization role.
    oracle.ide.compiler.Compiler.getCompiler().addCopyListener(new MDSLibCustCopyListener());

    if (dt.isCustomizationRole()) {
      XMLSourceNode.registerXmlSourceNodeHook(new MDSXMLSourceNodeHook());
      XmlContext.registerSetupHook(new MDSCustomizationXmlContextSetupHook());
      // The MDX hook is registered in both role branches: here with true, regardless of
      // isMdxEnabled(), and further down with false only when MDX is enabled.
      XMLSourceNode.registerXmlSourceNodeHook(MDSMDXSourceNodeHook.getInstance(true));

      CustRoleNodeListener makeReadOnlyNodeLisener = CustRoleNodeListener.getInstance();
      Node.addNodeListenerForTypeHierarchy(Node.class, makeReadOnlyNodeLisener);

      // The same listener instance also acts as the node permission handler, so read-only
      // decisions come from one object.
      J2eeUtil.registerNodePermissionHandler(makeReadOnlyNodeLisener);

      CodeEditor.registerFactory(new MDSEditorPluginsFactoryImpl());

      IdeUtils.findAndStoreTempDirLocation();

      // Dockable, menu and IDE listener setup is skipped when the IDE runs without a UI.
      if (Ide.getIdeArgs().getCreateUI()) {
        installCustOptionsDockable();
        Ide.addIdeListener(new MDSDTIdeListener());
      }

      // Register the customization workspace conf migrator.
      InitialContext ic = Names.newInitialContext();
      // This binds the customization-role migrator under the same name that is looked up further
      // down, so in this role the config helper is added to it.
      Names.bind(ic, WorkspaceMigrator.MIGRATOR_NAME, new CustRoleWorkspaceMigrator());

    } else if (dt.isMdxEnabled()) {
      XMLSourceNode.registerXmlSourceNodeHook(MDSMDXSourceNodeHook.getInstance(false));
    }

    // The ADF config listener is attached only when not in the customization role.
    if (!dt.isCustomizationRole()) {
      ADFConfigNodeListener adfConfigNodeListener = ADFConfigNodeListener.getInstance();
      Node.addNodeListenerForType(ADFConfigNode.class, adfConfigNodeListener);
    }

    // Register node listeners for delete/rename of XML nodes and for applications
    Node.addNodeListenerForTypeHierarchy(XMLSourceNode.class, new MDSDeleteRenameNodeListener((MDSDesignTimeImpl) dt));
    Node.addNodeListenerForTypeHierarchy(Workspace.class, new MDSApplicationNodeListener());

    // The null check covers the case where no migrator is registered under this name.
    NodeMigrator wm = NodeMigrator.getNodeMigrator(WorkspaceMigrator.MIGRATOR_NAME);
    if (wm != null) {
      // Add the mds config migrator helper.
      wm.addHelper(new MDSConfigMigratorHelper());
    }

    // Map namespace elements to node classes
    XMLRecognizer.mapNamespaceElemToClass("http://xmlns.oracle.com/mds/dt", "cust-layers", CustLayerValuesNode.class);
    XMLRecognizer.mapNamespaceElemToClass("http://xmlns.oracle.com/mds", "customization", MDSCustomizationNode.class);

    // The schema is read from the thread's context class loader and registered for the same
    // namespace that MDSConfigDTCallback uses for its XML usage.
    URL schemaURL = Thread.currentThread().getContextClassLoader().getResource("oracle/mds/xsd/mdsConfig.xsd");
    ADFConfigFactory.registerSchema("http://xmlns.oracle.com/mds/config", schemaURL);

    // Set for both runtime roles
    System.setProperty("oracle.mds.internal.config.override.emptystore", "true");

    // The resource provider is added only when the application resources window can exist.
    if (Ide.getIdeArgs().getCreateUI()) {
      ApplicationResourcesWindow appResWindow = ApplicationResourcesWindow.getInstance();
      ApplicationResourcesNode rootNode = appResWindow.getApplicationResourcesNode();

      rootNode.addResourceProvider(MDSAppResourcesProvider.getInstance());
    }
  }

  /**
   * Registers the customization options dockable and adds a View menu item that shows it.
   */
  private void installCustOptionsDockable() {
    CustOptionsDockableFactory factory = new CustOptionsDockableFactory();
    // This type string must match the prefix of the ViewId built below; otherwise findDockable
    // cannot locate the window.
    DockStation.getDockStation().registerDockableFactory("oracle-mds-dt-CUST_CTXTYPE", factory);

    // The command ID is derived from a fixed name, so each call maps to the same action.
    int actionID = Ide.createCmdID("ShowCustomizationOptions");
    IdeAction showCustOptionstAction = IdeAction.get(actionID,
                                                    null,
                                                    CustRes.getBundle().getString("CUST_DOCK_TAB_N_MENU_NAME"),
                                                    IdeMainWindow.ACTION_CATEGORY_VIEW,
                                                    null,
                                                    null,
                                                    null,
                                                    true);
    // Built as type.name, pairing the dockable type registered above with the window name.
    final ViewId viewId =
      new ViewId("oracle-mds-dt-CUST_CTXTYPE.oracle-mds-dt-CUST_CTX_NAME");

    // handleEvent shows the dockable if it is found and returns true even when it is not; update
    // returns true without changing the action.
    showCustOptionstAction.addController(new Controller() {
                                           public boolean handleEvent(IdeAction action, Context context) {
                                             DockableWindow dock =
                                               (DockableWindow) DockStation.getDockStation().findDockable(viewId);
                                             if (dock != null) {
                                               dock.setDockableVisible(true);
                                             }

                                             return true;
                                           }
                                           public boolean update(IdeAction action, Context context) {
                                             return true;
                                           }
                                         });

    Menubar menubar = Ide.getMenubar();
    // Float.MAX_VALUE is the largest weight, so the item sorts after any entry with a smaller
    // weight.
    JMenuItem showCustOptionsMenu= menubar.createMenuItem(showCustOptionstAction, Float.MAX_VALUE);
    menubar.add(showCustOptionsMenu, MenuManager.getJMenu("View"));
  }
}
