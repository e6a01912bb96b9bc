package oracle.mds.internal.dt.ide;

import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectChangeListener;
import oracle.ide.net.URLFileSystem;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSDTLogger;

/**
 * A change listener for projects in JDev.
 * This handler is a singleton, and listens for changes in all the projects.
 * When a project is closed, it closes the project's open MO nodes in the
 * customization role and releases the project's MDS instance.
 * When a project is opened in the customization role, it logs a warning if
 * the library customization directory lies within the project's parent directory.
 */
public class ProjectChangeHandler extends ProjectChangeListener {

    private static ProjectChangeHandler sInstance;


    /**
     * Synchronized, unlike MONodeMap.getInstance, so concurrent callers get one instance.
     */
    public synchronized static ProjectChangeHandler getInstance() {
        if (sInstance == null) {
            sInstance = new ProjectChangeHandler();
        }
        return sInstance;
    }

    public void projectOpened(Project project) {

        MDSDesignTime dt = MDSDesignTime.getInstance();

        if (dt.isCustomizationRole()) {

            // Check whether the library customization directory lies
            // within the project's parent directory. If so, log a warning.
                        
            URL libCustDir = IdeUtils.getLibraryCustDirectory(project);
            // The check is skipped when no library customization directory is configured.
            if (libCustDir != null && URLFileSystem.isBaseURLFor(URLFileSystem.getParent(project.getURL()), libCustDir)) {
                String msg =
                    MessageFormat.format(CustRes.get("ADF_LIBRARY_LOC_WARNING"), 
                                         project.getShortLabel(), libCustDir.getPath());
                MDSDTLogger.log(msg);
            }
        }
    }

    public void projectClosed(Project project) {
    
        
            MDSDesignTime dt = MDSDesignTime.getInstance();
        
            if (dt.isCustomizationRole()) {
                
                // 1) close all opened nodes within this project  
                
                List<Node> openNodeList = new ArrayList<Node>();
        
                List<MONodeData> nodeDataList = MONodeMap.getInstance().get(project);
                
                if (nodeDataList != null) {
                    
                    Node node = null;
                    
                    for (MONodeData nodeData : nodeDataList) {
                        
                        node = nodeData.getNode();
                        
                        if (node != null && node.isOpen()) {
                            // Open nodes are gathered first and closed afterwards, so closing does
                            // not change the list being iterated.
                            openNodeList.add(node);
                        }
                    }
                }
                    for (Node openNode : openNodeList) {
                        try {
                            openNode.close();
                        } catch (IOException ex) {
                            // A failed close is logged and the remaining nodes are still closed.
                            MDSDTLogger.log(ex.getLocalizedMessage());
                        }                    
                }                
                
                // remove the MO nodes associated with this project from this project's
                // mapping
                MONodeMap.getInstance().remove(project);
                
            }
        
        // free up the MDS instance associated with this project
        // instance
        MDSSessionFactory.getInstance().releaseMDSInstance(project);
    }
}
