package oracle.mds.internal.dt.ide;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.ide.dialogs.SelectFilesPanel;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFileSystem;
import oracle.ide.resource.IdeArb;
import oracle.javatools.dialogs.MessageDialog;
import oracle.mds.config.CustConfig;
import oracle.mds.config.MDSConfig;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.core.MDSSession;
import oracle.mds.dt.config.ConfigChangeEvent;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.dt.config.ConfigChangeVetoException;
import oracle.mds.internal.dt.config.InternalConfigChangeListener;
import oracle.mds.internal.dt.dom.MDSDomModelPlugin;

/***
 * MONodeMap is a singleton, maintains a mapping between every {@link Project}
 * and (multiple) {@link MDSDomModelPlugin} instances associated with MOs
 * that underwent customization.
 * <p>
 * A weak-hash based map of JDev's project to a list of {@link MONodeData}
 * is kept; the list of a project is allocated when the first mapping for it is added.
 * <p>
 * This class is a {@link InternalConfigChangeListener}, and handles
 * (MDS/CUST) configuration changes: it prompts to save the opened MOs of the
 * affected projects, closes them and updates the projects' MDS sessions.
 */
public final class MONodeMap extends InternalConfigChangeListener {

    public static final String CCTX_CHANGE_DLG_ID = "custCtxChangemOCloseDlg";
    
    /**
     * Weak keys let a discarded project drop its node list without an explicit remove.
     */
    private WeakHashMap<Project, List<MONodeData>> mNodeMap =
        new WeakHashMap<Project, List<MONodeData>>();

    // nodes map which is not in sync(not up-to-date) with the mNodeMap
    private Map<Project, List<MONodeData>> mAffectedNodesMap;
    
    // set of affected projects due to a pending MDS/CUST configuration change
    private List<Project> mAffectedProjs;
        
    private static MONodeMap sInstance;

    public static MONodeMap getInstance() {
        // Lazy creation is unsynchronized, so it relies on being called from a single thread.
        if (sInstance == null) {
            sInstance = new MONodeMap();
        }
        return sInstance;
    }

    /**
     * The project is taken from the context; a context without a project maps the node under a
     * null key.
     */
    public void put(XMLSourceNode sourceNode, MDSDomModelPlugin plugIn, JDevXmlContext jdevXmlContext) {
        // get the project mapping for the node
        Project proj = jdevXmlContext.getProject();

        List<MONodeData> nodes = mNodeMap.get(proj);
        if (nodes == null) {
            nodes = new ArrayList<MONodeData>();
            mNodeMap.put(proj, nodes);
        }

        MONodeData nodeData = new MONodeData(sourceNode, plugIn, jdevXmlContext);
        // MONodeData.equals compares URLs, so a second put for the same document keeps the first
        // entry and its plugin.
        if (!nodes.contains(nodeData)) {
            nodes.add(nodeData);
        }
    }

    public List<MONodeData> get(Project proj) {
        return mNodeMap.get(proj);
    }

    public void remove(Project proj) {
        mNodeMap.remove(proj);
    }

    public void remove(Project proj, Node sourceNode) {

        List<MONodeData> nodeDataList = mNodeMap.get(proj);

        if (nodeDataList != null) {
            // loop thru to find the matching sourceNode,
            // and remove the found element
            for (MONodeData data : nodeDataList) {
                // This compares node objects, not URLs as MONodeData.equals does; only the very
                // same node instance is removed.
                if (data.getNode().equals(sourceNode)) {
                    // Removing during the for-each is safe only because the loop breaks right
                    // after.
                    nodeDataList.remove(data);
                    break;
                }
            }
        }
    }

    /**
     * Called before an MDS/CUST configuration change is effected by the application.
     * <p>
     * Records the affected projects and their MO nodes, and prompts the user to save
     * dirty MOs. Throws a {@link ConfigChangeVetoException} if the user cancels.
     *
     * @param configChangeEvent that represents the details of this (pending) configuration-change notice
     *
     * @see oracle.mds.dt.config.ConfigChangeEvent
     */
    @Override
    public void configurationWillChange(ConfigChangeEvent configChangeEvent)
        throws ConfigChangeVetoException {

        MDSSessionFactory sessionFactory = MDSSessionFactory.getInstance();

        // Both fields hold state between configurationWillChange and configurationChanged; a
        // second change started before the first completes would overwrite them.
        mAffectedNodesMap = new HashMap<Project, List<MONodeData>>();
        mAffectedProjs    = new ArrayList<Project>();
        
        // Examine the application's projects for all affected projects -
        // i.e., those which have an MDSSession
        Iterator iter = configChangeEvent.getApplication().getChildren();
        
        while (iter.hasNext()) {
            Object node = iter.next();
            if (!(node instanceof Project)) {
                // some other node other than project
                continue;
            }
            Project proj = (Project)node;
            MDSSession session = sessionFactory.getMDSSession(proj);
            // Only projects with a session are queued for session update, but MO nodes are
            // collected for every project, with or without a session.
            if (session != null) {
                mAffectedProjs.add(proj);
                
            }
            // does the project that is undergoing the config change have any MOs?
            List<MONodeData> nodeList = get(proj);            
            if (nodeList != null) {
                // Mark a copy of the project's MO nodes as affected
                List<MONodeData> copyOfNodeList = new ArrayList<MONodeData>(nodeList.size());
                copyOfNodeList.addAll(nodeList);
                mAffectedNodesMap.put(proj, copyOfNodeList);
            }
        }
        
        // On cancel the pending state is cleared before vetoing, so configurationChanged is not
        // expected to run for this event.
        if (!promptAndSaveDirtyMOs(mAffectedNodesMap)) {
            mAffectedNodesMap.clear();
            mAffectedNodesMap = null;
            
            mAffectedProjs.clear();
            mAffectedProjs = null;
            
            String msg = CustRes.get("CANCEL_EX_MSG");
            throw new ConfigChangeVetoException(msg, configChangeEvent);
        }
    }

    /**
     * Callback intended to be performed after the completion of MDS/CUST
     * configuration change.
     * <p>
     * Closes the affected nodes, updates the MDS sessions of the affected projects
     * and revalidates and repaints the icon overlays. Errors are logged.
     *
     * @param configChangeEvent is the details of this (preceding) configuration-change notice
     */
    @Override
    public void configurationChanged(ConfigChangeEvent configChangeEvent) {
        // All errors, including runtime failures from updateSession, are logged rather than
        // thrown, so listeners after this one still run.
        try {

            closeAffectedNodes(mAffectedNodesMap);

            // update the project's corresponding MDSSession and
            // decorators

            updateMDSSessions(mAffectedProjs, configChangeEvent.getCustConfigChange().getNewConfig(),
                                configChangeEvent.getChangeType());

            MDSIconOverlayTracker mdsIconTracker = MDSIconOverlayTracker.getInstance();
            mdsIconTracker.validateOverlays();
            mdsIconTracker.repaintOverlays();

        }
        catch (Throwable t) {
            // notify related error in a DT log
            String appName = IdeUtils.getApplicationName(configChangeEvent.getApplication());
            MDSDTLogger.log(ExceptionArb.ERROR_UPDATING_CUST_CTX, appName, t);
        }
        finally {
            // The fields are cleared whether or not the update succeeded; this assumes
            // configurationWillChange ran first, otherwise a NullPointerException occurs here.
            mAffectedNodesMap.clear();
            mAffectedNodesMap = null;
            
            mAffectedProjs.clear();
            mAffectedProjs = null;
        }

    }
    
    private MONodeMap() {
    }

    private void updateSession(Project proj, Object newConfig, ConfigChangeEvent.ConfigChangeType changeType) {
        
        MDSSessionFactory sessionFactory = MDSSessionFactory.getInstance();
        MDSSession session               = sessionFactory.getMDSSession(proj);

        if (session == null) {
            //nothing to do with it
            return;
        }
        
        try {
            
            // The new session is created for its effect inside the factory; the local reference is
            // not otherwise used.
            MDSSession newSession = null;
            
            if (changeType == ConfigChangeEvent.ConfigChangeType.MDS_CONFIG_CHANGE) {
                MDSConfig newMDSConfig = (MDSConfig)newConfig;
                newSession = sessionFactory.createMDSSession(proj, newMDSConfig);            
            }
            else if (changeType == ConfigChangeEvent.ConfigChangeType.CUST_CONFIG_CHANGE) {
                CustConfig custConfig = (CustConfig)newConfig;                
                newSession = sessionFactory.createMDSSession(proj, custConfig);
            }
            else {
                // neither MDS or CUST config change - should never occur
                throw new UnsupportedOperationException(ExceptionArb.format(ExceptionArb.NOT_SUPPORTED_OTHER_THAN_CUST_CHANGE, null));
            }

        }
        catch (MDSConfigurationException ce) {
            // we should never get into this situation
            // runtime exception
            throw new RuntimeException(ce);
        }
    }
    
    // Prompt the user to save the dirty opened MO nodes.
    private boolean promptAndSaveDirtyMOs(Map<Project, List<MONodeData>> affectedNodesMap) {
        
        Collection<List<MONodeData>> values = affectedNodesMap.values();
        Iterator<List<MONodeData>> valIter = values.iterator();
    
        // determine if any of the nodes is open with an active gui
        // for the project(s); if so, inform the user before proceeding
        
        boolean affectedMOsExist = false;
        
        // The search stops at the first open node with an active editor; one match is enough to
        // show the notice once.
        while (valIter.hasNext() && !affectedMOsExist) {
            List<MONodeData> projNodeList = valIter.next();
            
            if (projNodeList.size() == 0) {
                continue;
            }
            
            for (MONodeData nodeData : projNodeList) {
                
                Node node = nodeData.getNode();
                JDevXmlContext jdevContext = nodeData.getJDevXmlContext();
                
                if (node.isOpen() && jdevContext.getActiveGui() != null) {
                    // The node is open and the gui is active - show the 
                    // dialog and stop further iteration
                    affectedMOsExist = true;
                    break;
                }
            }
        }
        
        if (affectedMOsExist) {
            // display the warning message
            String title = CustRes.get("CCTX_CHANGE_DLG_TITLE");
            String customizableMsg = CustRes.get("CCTX_CHANGE_DLG_MSG");
            
            // The dialog id lets the user suppress this informational notice on later changes.
            MessageDialog.optionalInformation(CCTX_CHANGE_DLG_ID, 
                                              null, 
                                              customizableMsg, 
                                              title, 
                                              "f1_mds_custctxchange_html");
        }
        
        valIter = values.iterator();
        
        // prepare the save dialog for the files in one go
        CheckBoxListModel listModel = new CheckBoxListModel();
        while (valIter.hasNext()) {
            
            List<MONodeData> projNodeList = valIter.next(); 
            
            for (MONodeData nodeData : projNodeList) {
                
                Node node = nodeData.getNode();
                
                // Only open and dirty nodes are offered for saving; closed nodes have nothing
                // unsaved.
                if (node.isOpen() && node.isDirty()) {
                    String label = URLFileSystem.getPlatformPathName(node.getURL());
                    listModel.addElement(node, node.getIcon(), false, false, label);                    
                } 
            }
        }
        
        int size = listModel.getSize();
  
        // With nothing dirty the change proceeds without a save dialog.
        if (size == 0) {
            // no dirty nodes, so return from here
            return true;
        }
        
        String title   = IdeArb.getString(286);
        String msg     = CustRes.get("SAVEDLG_SAVE_PROMPT_SINGLE");
        // The single-file prompt uses the first entry's label; with several files the dialog uses
        // the multi-file message.
        String fileMsg = MessageFormat.format(msg, new String[] {listModel.findTextForElement(0)});

        msg     = CustRes.get("SAVEDLG_SAVE_PROMPT_MULTI");
        int response = SelectFilesPanel.showDialog(title, fileMsg, msg, listModel, false, 2, "f1_mds_savefiles_html");
        // Response 0 saves every listed node; a failed save is logged and vetoes the change, so
        // the node is not closed with its unsaved edits. Response 2 vetoes it, and any other
        // response proceeds without saving.
        if (response == 0) {
            for (int i = 0; i < listModel.getSize(); i++) {
                Node node = (Node) listModel.getUserObjectAt(i);
                try {
                    node.save();
                } catch (Exception ex) {
                    String filePath = URLFileSystem.getPlatformPathName(node.getURL());
                    MDSDTLogger.log(ExceptionArb.FAILED_TO_SAVE, filePath, ex);
                    return false;
                }
            }
        } else if (response == 2) {
            return false;
        }
        
        return true;
        
    }    
    private void updateMDSSessions(List<Project> affectedProjs, Object newConfig, ConfigChangeEvent.ConfigChangeType changeType) {
     
        for (Project proj : affectedProjs) {            
            updateSession(proj, newConfig, changeType);
        }
    }
    
    private void closeAffectedNodes(Map<Project, List<MONodeData>> affectedNodesMap) throws IOException {
        
        Set<Map.Entry<Project, List<MONodeData>>> entrySet =  affectedNodesMap.entrySet();
        Iterator<Map.Entry<Project, List<MONodeData>>> mapIter = entrySet.iterator();
        
        // multiple update calls on a node is fine
        UpdateMessage nodeClosedInfo = new UpdateMessage(UpdateMessage.OBJECT_CLOSED, null);
        
        XMLSourceNode node = null;
        
        while (mapIter.hasNext()) {
            Map.Entry<Project, List<MONodeData>> entry = mapIter.next();
            
            List<MONodeData> nodeList = entry.getValue();
            
            for (MONodeData nodeData : nodeList) {
                 node = nodeData.getNode();
                
                if (node != null && node.isOpen()) {
                    // notify the observers of the closing with an
                    // OBJECT_CLOSED message before closing the node
                    node.notifyObservers(node, nodeClosedInfo);
                    
                    // close the node!
                    node.close();
                }                     
            }
        } // end iteration over the node map
    }
}
