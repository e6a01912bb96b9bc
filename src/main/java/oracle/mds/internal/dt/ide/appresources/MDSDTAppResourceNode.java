package oracle.mds.internal.dt.ide.appresources;

import java.lang.ref.WeakReference;
import java.net.URL;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.RelativeDirectoryElement;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.jdeveloper.appresources.AbstractFolder;
import oracle.jdeveloper.appresources.ApplicationResourcesWindow;
import oracle.mds.dt.resource.CommonArb;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSDTLogger;

/**
 * Folder node for the workspace-level layer values file; its only possible child is that file's
 * node.
 */
public final class MDSDTAppResourceNode extends AbstractFolder implements RelativeDirectoryElement {
   
    private URLPath mRootDirPaths;
    private URL mCustLayersDirUrl;
    private boolean mHasChildrenLoaded;
    private URL mCustLayerValueXMLURL;
    private String mMDSDTShortLabel;
    private String mMDSDTLongLabel;
    private WeakReference<Workspace> mWorkspace;
    
    public MDSDTAppResourceNode(Workspace workspace) {
        // setURL must run before loadChildren, since loading reads the file URL it sets.
        setURL(workspace);
        loadChildren();
    }

    /** @see RelativeDirectoryElement#getRootDirectories() */
    @Override
    public URLPath getRootDirectories() {
        return mRootDirPaths;
    }

    /** Returns the relative path of the MDS root node, which is an empty string */
    public String getRelativePath() {
        // The node sits directly at its root directory, so its relative path is empty.
        return "";
    }

    /** @see RelativeDirectoryElement#getShortLabel() */
    @Override
    public String getShortLabel() {
        if (mMDSDTShortLabel == null) {
            mMDSDTShortLabel = CommonArb.get("MDS_DT_NODE_SHORT_LABEL");
        }
        return mMDSDTShortLabel;
    }

    /** Returns the long label of the MDS node */
    public String getLongLabel() {
        if (mMDSDTLongLabel == null) {
            mMDSDTLongLabel = CommonArb.get("MDS_DT_NODE_LONG_LABEL");
        }
        return mMDSDTLongLabel;
    }

    /** Returns true if this node has child nodes, otherwise return false */
    public boolean hasChildren() {
        // Reads the children list without locking _children, unlike loadChildren.
        if (_children.size() > 0)
            return true;
        return false;
    }

    /** Reloads the children */
    public void refreshChildren() {
        loadChildren();
    }

    /** Loads the children if they have not been loaded yet */
    protected void prepareChildren() {

        if (!mHasChildrenLoaded) {
            loadChildren();
        }
    }

    /**
     * Returns the workspace level layer value xml file node else return null if file does not exist
     */
    private Node getWSLayerValuesNode() {

        // Returns null, and loadChildren then leaves the folder empty, when the URL is null, the
        // file is absent, or node creation fails.
        if (mCustLayerValueXMLURL != null && URLFileSystem.exists(mCustLayerValueXMLURL)) {
            try {
                Node wsCustLayerValuesNode = NodeFactory.findOrCreate(mCustLayerValueXMLURL);
                return wsCustLayerValuesNode;
            } catch (IllegalAccessException ex) {
                // Log the load failure
                MDSDTLogger.log(ExceptionArb.ERROR_CREATING_WL_LAYER_VALUES_NODE, mCustLayerValueXMLURL.toString(), ex);
            } catch (InstantiationException ex) {
                // Log the load failure
                MDSDTLogger.log(ExceptionArb.ERROR_CREATING_WL_LAYER_VALUES_NODE, mCustLayerValueXMLURL.toString(), ex);
            }
        }
        return null;
    }

    /** Loads the children under MDS node. This loads and refreshes the folder children */
    private void loadChildren() {

        // Clearing and rebuilding under the same lock keeps other users of _children from seeing
        // the list half built.
        synchronized (_children) {
            // Clear the children list and recreate it so it reflects the file system
            _children.clear();

            Node wsCustLayerValuesNode = getWSLayerValuesNode();

            if (wsCustLayerValuesNode != null) {
                _children.add(wsCustLayerValuesNode);
                ApplicationResourcesWindow.sortNodes(_children);
            }
            // Set even when no child was found, so prepareChildren does not reload on every call;
            // refreshChildren is the way to rescan.
            mHasChildrenLoaded = true;
        }
    }

    /** Sets the custom layer XML file url. */
    private void setURL(Workspace ws) {
        mWorkspace = new WeakReference<Workspace>(ws);
        mCustLayerValueXMLURL = IdeUtils.getWorkspaceLevelLayersFile(ws);
        // The parent directory of the layers file becomes the node's root; with no parent the root
        // path is left empty.
        mCustLayersDirUrl = URLFileSystem.getParent(mCustLayerValueXMLURL);
        if (mCustLayersDirUrl != null) {
            mRootDirPaths = new URLPath(mCustLayersDirUrl);
        } else {
            mRootDirPaths = new URLPath();
        }
    }

}
