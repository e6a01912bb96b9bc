package oracle.mds.internal.dt.ide.appresources;

import java.lang.ref.WeakReference;

import oracle.ide.model.RelativeDirectoryElement;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.appresources.ApplicationResourceProvider;

/**
 * This class is the provider for the MDS DT custom resources node at the
 * Workspace level. It creates the node and adds it to the Application
 * Resources window.
 */
public class MDSAppResourcesProvider extends ApplicationResourceProvider {

    private MDSDTAppResourceNode mMDSDTAppResourceNode;
    private WeakReference<Workspace> mCurrentApplication;
    private static MDSAppResourcesProvider sMDSAppResourcesProvider;

    /**
     * Provides the instance of MDSAppResourcesProvider.
     * @return Instance of MDSAppResourcesProvider
     */
    public static MDSAppResourcesProvider getInstance() {
        // Lazy creation without synchronization, so two threads calling at once could each build
        // an instance.
        if (sMDSAppResourcesProvider == null) {
            sMDSAppResourcesProvider = new MDSAppResourcesProvider();
        }
        return sMDSAppResourcesProvider;
    }

    @Override
    public RelativeDirectoryElement[] getResourceNodes(Workspace ws) {
        // The cached node is reused only when it was built for an equal workspace that is still
        // reachable; otherwise a new node is built for ws.
        if (mMDSDTAppResourceNode != null && mCurrentApplication != null && mCurrentApplication.get() != null &&
            mCurrentApplication.get().equals(ws)) {
            mMDSDTAppResourceNode.refreshChildren();
        } else {
            // Held weakly so this singleton does not keep a closed workspace alive.
            mCurrentApplication = new WeakReference<Workspace>(ws);
            mMDSDTAppResourceNode = new MDSDTAppResourceNode(ws);
        }

        // An empty array is returned when there is no layer values file, so no MDS node appears
        // for that workspace.
        if (mMDSDTAppResourceNode.hasChildren()) {
            return new RelativeDirectoryElement[] { mMDSDTAppResourceNode };
        }

        return new RelativeDirectoryElement[] {
        };
    }

    private MDSAppResourcesProvider() {
    }

}
