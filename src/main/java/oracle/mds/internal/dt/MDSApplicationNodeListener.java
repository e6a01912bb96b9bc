package oracle.mds.internal.dt;

import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeListener;
import oracle.ide.model.Workspace;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.internal.dt.cust.WSLevelLayerProvider;
import oracle.mds.internal.dt.net.OraMDSDTURLConnection;

/**
 * Listens for events pertaining to explorer tree.  Used to clean up data structures
 * which are based on the life time of an <action>Application</action>.
 *
 */
public class MDSApplicationNodeListener extends NodeListener {

  /**
   * A node in the tree is closed, triggers cleanup with respect to the 
   * MDSSession of the application if required.
     * @param e NodeEvent  
     */
  public void nodeClosed(NodeEvent e){
    // Closing the application node clears its cached MDS configuration and providers.
    doClearAppConfig(e);  
  }
  
  /**
   * @see #nodeClosed
     * @param e - NodeEvent
     */
  public void nodeDeleted(NodeEvent e){
    doClearAppConfig(e);  
  }
  
  private void doClearAppConfig(NodeEvent e){
    // Assumes the design time singleton is the MDSDesignTimeImpl implementation, and the event
    // node is always a Workspace; other nodes would fail the cast.
    MDSDesignTimeImpl dt = (MDSDesignTimeImpl) MDSDesignTime.getInstance();
    Workspace ws = (Workspace) e.getNode();
    // Clean up just the role based on what the MDSDesignTime has configured.
    dt.removeApplicationConfig(ws, dt.isCustomizationRole());
    // The cached MDS instances and layer providers for this workspace are dropped as well, so
    // reopening builds fresh ones.
    OraMDSDTURLConnection.removeCachedMDSInstances(ws);
    WSLevelLayerProvider.getInstance().removeCachedProvider(ws);
  }
}
