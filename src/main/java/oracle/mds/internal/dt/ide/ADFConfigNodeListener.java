package oracle.mds.internal.dt.ide;

import java.net.URL;

import oracle.ide.Ide;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeListener;
import oracle.ide.model.Workspace;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.internal.dt.MDSDesignTimeImpl;

/**
 * NodeListener that removes the application config of the active application
 * from the cache when a node is saved, deleted or renamed, so it'll get refreshed.
 */
public final class ADFConfigNodeListener extends NodeListener {

    /**
     * Retrieves the singleton ADFConfigNodeListener instance.
     */
    public static synchronized ADFConfigNodeListener getInstance() {
        if (sInstance == null) {
          sInstance = new ADFConfigNodeListener((MDSDesignTimeImpl) MDSDesignTime.getInstance());
        }

        return sInstance;
    }

    /**
     * Clears the cached singleton without detaching it from anything; a later getInstance() call
     * builds a new listener bound to whatever MDSDesignTime.getInstance() returns then.
     */
    public static void releaseInstance() {
        sInstance = null;
    }

    /**
     * Handles the nodeSaved event which happens after a node is saved.
     * @param e
     */
    public void nodeSaved(NodeEvent e) {
        updateApplicationConfigCache(e);
    }

    /**
     * Handles the nodeDeleted event which happens after a node is deleted.
     * @param e
     */
    public void nodeDeleted(NodeEvent e) {
        updateApplicationConfigCache(e);
    }

    /**
     * Handles the nodeRenamed event which happens after a node is renamed.
     * @param e
     * @param oldURL
     * @param newURL
     */
    public void nodeRenamed(NodeEvent e, URL oldURL, URL newURL) {
        updateApplicationConfigCache(e);
    }

    // Only allow this object to be created by getInstance()
    private ADFConfigNodeListener(MDSDesignTimeImpl dt) {
        mMDSDesignTime = dt;
    }
    
    /**
     * All three node events land here, and the node in the event is not consulted: any save,
     * delete or rename drops the config of whichever workspace is active, not the one owning the
     * node.
     */
    private void updateApplicationConfigCache(NodeEvent ne) {
        // If no workspace is active, ws is null and is passed on to removeApplicationConfig as is.
        Workspace ws = Ide.getActiveWorkspace();
        
        // remove the MDS config of the active application from our cache
        // so whenever MDS config is needed next time, it'll get refreshed
        mMDSDesignTime.removeApplicationConfig(ws, false);
    }

    /**
     * Written under the class lock in getInstance(), but releaseInstance() clears it without that
     * lock.
     */
    private static ADFConfigNodeListener sInstance;
    private MDSDesignTimeImpl mMDSDesignTime;
}
