package oracle.mds.internal.dt.ide;

import java.awt.Component;
import java.net.URL;
import java.text.MessageFormat;

import oracle.ide.Ide;
import oracle.ide.docking.DockableWindow;
import oracle.ide.explorer.IconOverlay;
import oracle.ide.explorer.IconOverlayCache;
import oracle.ide.help.HelpInfo;
import oracle.ide.layout.Layout;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeListener;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.ApplicationChangeEvent;
import oracle.ide.navigator.ApplicationChangeListener;
import oracle.ide.navigator.ApplicationChangeNotifier;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.navigator.NavigatorWindow;
import oracle.javatools.icons.OracleIcons;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.config.ApplicationConfig;
import oracle.mds.internal.dt.ui.cust.CustCtxChangeListener;
import oracle.mds.internal.dt.ui.cust.CustLayersPanel;

public final class CustOptionsDockable extends DockableWindow implements CustCtxChangeListener,
                                                                         ApplicationChangeListener {
    private CustLayersPanel mCustOptionsPanel;
    private URL mCurrentAppURL;
    private String mCurrentTitle;

    /**
     * VIEW_TYPE and VIEW_NAME together form the ViewId the factory matches on, and VIEW_ID is
     * built from them.
     */
    public static final String VIEW_TYPE = "oracle-mds-dt-CUST_CTXTYPE";
    public static final String VIEW_NAME = "oracle-mds-dt-CUST_CTX_NAME";
    private static final String VIEW_ID =
        CustOptionsDockable.VIEW_TYPE + "." + CustOptionsDockable.VIEW_NAME;

    private static final String OVERLAY_ID = "mdsCustomizationInfo";

    public CustOptionsDockable() {
        super(VIEW_ID);
        NavigatorWindow nav =
            NavigatorManager.getApplicationNavigatorManager().getNavigatorWindow();
        if (nav instanceof ApplicationChangeNotifier) {
            ApplicationChangeNotifier notf = (ApplicationChangeNotifier)nav;
            notf.addApplicationChangeListener(this);
        }
        // The listener is registered for this node type every time a dockable is constructed, so
        // the factory must keep creating only one instance.
        Node.addNodeListenerForTypeHierarchy(CustLayerValuesNode.class,
                                             new CustLayerValuesNodeListener());
        mCurrentTitle = CustRes.getBundle().getString("CUST_DOCK_TAB_N_MENU_NAME");
    }

    public String getTabName() {
        return CustRes.getBundle().getString("CUST_DOCK_TAB_N_MENU_NAME");
    }

    public String getTitleName() {
        return mCurrentTitle;
    }

    public int getType() {
        return 0;
    }

    public String getMenuTitle() {
        return CustRes.getBundle().getString("CUST_DOCK_TAB_N_MENU_NAME");
    }

    /**
     * The panel is built lazily on first display; until then the listeners below skip UI updates
     * by checking mCustOptionsPanel for null.
     */
    public Component getGUI() {
        if (mCustOptionsPanel == null) {
            mCustOptionsPanel = createGUI();
        }
        Workspace currentApp = Ide.getActiveWorkspace();
        updateUI(currentApp);
        return mCustOptionsPanel;
    }

    public int getDefaultVisibility(Layout layout) {
        return 1;
    }

    public HelpInfo getHelpInfo() {
        HelpInfo hInfo = HelpInfo.getDefaultHelpInfo();
        hInfo.setHelpTopicID("f1_mds_custctxwin_html");
        return hInfo;
    }

    /**
     * application change callback. Update the GUI based on the application
     * passed in. 
     * @param e
     */
    public void applicationChanged(ApplicationChangeEvent e) {
        // A selected application switches the panel to it; a closed one clears it only
        // once no workspaces remain open.
        if (e.getStateChange() == ApplicationChangeEvent.APPLICATION_SELECTED) {
            Workspace application = e.getApplication();
            if (application != null && mCustOptionsPanel != null) {
                updateUI(application);
            }
        } else if (e.getStateChange() == ApplicationChangeEvent.APPLICATION_CLOSED) {
            // clear the GUI once no application is left
            boolean isLastWS = Ide.getWorkspaces().size() == 0;
            if (mCustOptionsPanel != null && isLastWS) {
                updateUI(null);
            }
        }
    }

    /**
     * called when the customization context changes; saves the changes
     * for the active application.
     *
     * @param changeType
     */
    public void custContextUpdated(int changeType) {

        Workspace app = Ide.getActiveWorkspace();
        saveChanges(app);
    }

    /**
     * save the changes from the GUI to the application config cached in the
     * MDSDesignTime object.
     * @param app
     */
    private void saveChanges(Workspace app) {
        try {
            if (app == null) {
                return;
            }
            MDSDesignTimeImpl dt = (MDSDesignTimeImpl)MDSDesignTime.getInstance();
            ApplicationConfig appConfig = dt.getOrCreateApplicationConfig(app, true);
            // The caller must ensure the panel has been created: a null mCustOptionsPanel here
            // throws NullPointerException, which the catch does not cover.
            int change = mCustOptionsPanel.updateAppConfig(appConfig);
            // The app != null test always holds here, since a null app returned early. The overlay
            // and description are refreshed only when the panel reports a change.
            if (change != 0 && app != null) {
                // update the overlay for the application root in app nav
                updateAppNavOverlay(app);
                mCustOptionsPanel.updateCustContextDescr();
            }
        } catch (MDSConfigurationException ex) {
            MDSDTLogger.log(ex.getErrorMessage());
        }
    }


    private CustLayersPanel createGUI() {
        return new CustLayersPanel(Ide.getMainWindow(), this);
    }


    private void updateUI(Workspace app) {
        URL newAppURL = (app == null ? null : app.getURL());
        // Does nothing when the application URL is unchanged, counting null to null as unchanged,
        // so repeated getGUI() calls do not rebuild the panel.
        if (newAppURL == null && mCurrentAppURL == null ||
            (newAppURL != null && newAppURL.equals(mCurrentAppURL))) {
            //NOP
        } else {
            boolean isLastWS = Ide.getWorkspaces().size() == 0;
            // A null app while workspaces are still open is logged and ignored rather than
            // clearing the panel.
            if (!isLastWS && app == null) {
                MDSDTLogger.log(ExceptionArb.CURRENT_APPLICATION_NOT_AVAILABLE, null, null);
                return;
            }
            updateCustPanelAndAppNav(app);
            if (app != null) {
                String name = IdeUtils.getApplicationName(app);
                String str = CustRes.getBundle().getString("CUST_DOCK_TITLE");
                mCurrentTitle = MessageFormat.format(str, new String[] { name });
            } else {
                mCurrentTitle = CustRes.getBundle().getString("CUST_DOCK_TAB_N_MENU_NAME");
            }
            updateTitle(mCurrentTitle);
            // The URL is recorded only after the panel and title are updated, so the next call
            // with the same application is a no-op.
            mCurrentAppURL = newAppURL;
        }
    }

    /**
     * get the application config, create one if it doesn't exist yet.
     * use the application config to update the GUI and the app navigator
     * @param app
     */
    private void updateCustPanelAndAppNav(Workspace app) {
        ApplicationConfig appConfig = null;
        try {
            MDSDesignTimeImpl dt = (MDSDesignTimeImpl)MDSDesignTime.getInstance();
            if (app != null) {
                appConfig = dt.getOrCreateApplicationConfig(app, true);
            }
        } catch (MDSConfigurationException ex) {
            MDSDTLogger.log(ex.getErrorMessage());
        }

        // With no app, or a config that failed to load, the panel gets an empty name and a null
        // config.
        String appName = "";
        if (app != null && appConfig != null) {
            appName = appConfig.getApplicationName();
            // update the overlay for the application root in app nav
            updateAppNavOverlay(app);
        }
        mCustOptionsPanel.updateUI(appName, appConfig);
    }

    /**
     * update the overlay on the application root node in the app nav.
     * @param app
     */
    private void updateAppNavOverlay(Workspace app) {
        IconOverlayCache overlayCache = IconOverlayCache.getInstance();
        MDSDesignTimeImpl dt = (MDSDesignTimeImpl)MDSDesignTime.getInstance();
        boolean isCustEnabled = dt.isCustomizationsEnabled(app);
        if (isCustEnabled) {
            // put a tooltip on the overlay that shows the customization values
            String toolTipText = null;
            try {
                ApplicationConfig appConfig =
                    dt.getOrCreateApplicationConfig(app, true);
                toolTipText = appConfig.getCustConfigDescription();
            } catch (MDSConfigurationException ex) {
            }
            // just remove the old one
            IconOverlay overlay = overlayCache.getOverlay(OVERLAY_ID, app);
            if (overlay != null) {
                overlayCache.removeOverlay(OVERLAY_ID, app);
            }
            // and put a new one
            overlay =
                    new IconOverlay(OracleIcons.getIcon("customized.png"), null, toolTipText);
            overlayCache.putOverlay(OVERLAY_ID, app, overlay);
        } else {
            overlayCache.removeOverlay(OVERLAY_ID, app);
        }
    }

    class CustLayerValuesNodeListener extends NodeListener {

        public void nodeSaved(NodeEvent e) {
            updateCustContextWindow(e);
        }

        public void nodeDeleted(NodeEvent e) {
            updateCustContextWindow(e);
        }

        public void nodeRenamed(NodeEvent e, URL oldURL, URL newURL) {
            updateCustContextWindow(e);
        }

        /**
         * when the cust layer values node is deleted, renamed, or saved,
         * refresh the customization context window.
         * @param ne
         */
        private void updateCustContextWindow(NodeEvent ne) {
            MDSDesignTimeImpl dt = (MDSDesignTimeImpl)MDSDesignTime.getInstance();
            Workspace ws = dt.getAppForWSLayerValuesFile(ne.getNodeURL());
            if (ws != null) {
                // reset cached app config so next time getAppConfigXXX methods are called
                // a new app config will be created
                dt.removeApplicationConfig(ws, true);
                // Only the application currently shown is redrawn; other applications just lose
                // their cached config.
                if (mCurrentAppURL != null && mCurrentAppURL.equals(ws.getURL())) {
                    // current app was updated, so refresh UI
                    updateCustPanelAndAppNav(ws);
                }
            }
        }
    }
}
