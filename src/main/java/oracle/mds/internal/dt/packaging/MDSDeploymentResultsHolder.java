/*
 * Holds packaging results in one lazily created instance, shared between the MAR and WAR packaging
 * steps and EarPackagingListener. It stores the MAR profile and its documents, plug-in documents,
 * a JSP integration flag and namespaces collected from WARs. The state persists across calls until
 * clear resets every field.
 */
package oracle.mds.internal.dt.packaging;

import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.deploy.mar.MetadataProfile;
import oracle.mds.dt.packaging.MarEntry;
import oracle.mds.naming.Namespace;

public final class MDSDeploymentResultsHolder {
    private List<MarEntry> mCompPlugInDocs;
    private List<MarEntry> mMarDocsList;
    private boolean mJspIntegrationReqd;
    private List<Namespace> mNamespacesFromWars;
    /**
     * wasMARProfileIncludedInEAR reads only this field, so the document list alone does not mark a
     * MAR as included.
     */
    private MetadataProfile mMarProfile;
    
    private static MDSDeploymentResultsHolder sInstance;
   

    public static MDSDeploymentResultsHolder getInstance() {
        if ( sInstance == null ) {
            sInstance = new MDSDeploymentResultsHolder();
        }
        return sInstance;
    }
    
    public void clear() {
        mMarDocsList = null;
        mCompPlugInDocs = null;
        mJspIntegrationReqd = false;
        mNamespacesFromWars = null;
        mMarProfile = null;
    }
    
    public List<MarEntry> getPlugInDocs() {
        return mCompPlugInDocs;
    }
    
    public List<MarEntry> getMarDocsList() {
        return mMarDocsList;
    }
    
    public boolean isMDSJspIntegrationRequired() {
        return mJspIntegrationReqd;
    }
    
    //track whether this packaging context has a MetadataProfile involved
    public boolean wasMARProfileIncludedInEAR() {
        if ( mMarProfile == null ) {
            return false;
        }
        return true;
    }


    public void setPlugInDocsAdded(List<MarEntry> docsAdded) {
        mCompPlugInDocs = docsAdded;
    }    

    /**
     * Sets the profile and its documents together; passing a null profile makes
     * wasMARProfileIncludedInEAR report false.
     */
    public void setMarDocsList(MetadataProfile marProfile,
                               List<MarEntry> docsList) {
        mMarDocsList = docsList;
        mMarProfile = marProfile;
    }

    public void setMDSJspIntegrationRequired(boolean required) {
        mJspIntegrationReqd = required;
    }

    /**
     * Adds to the namespaces from earlier calls, so repeated calls build one combined list until
     * clear is called.
     */
    public void addNamespacesFromWar(List<Namespace> namespaces) {
        if ( mNamespacesFromWars == null ) {
            mNamespacesFromWars = new ArrayList<Namespace>();
        }
        mNamespacesFromWars.addAll(namespaces);
    }
    
    /**
     * Null until the first addNamespacesFromWar call, and callers must handle that.
     */
    public List<Namespace> getNamespacesFromWars() {
        return mNamespacesFromWars;
    }

    private MDSDeploymentResultsHolder() {
    }
}
