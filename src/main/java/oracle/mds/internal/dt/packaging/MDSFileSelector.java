/*
 * Filters archive contents. Each URL not ending in "/" is excluded unless a ChainedMDSRecognizer
 * built from the design-time MAR packaging registry reports it as packageable into a MAR.
 */
package oracle.mds.internal.dt.packaging;

import java.net.URL;

import oracle.jdeveloper.deploy.OrappFileSelector;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.packaging.MarPackagingRegistry;
import oracle.mds.internal.dt.ChainedMDSRecognizer;

public class MDSFileSelector implements OrappFileSelector {
    private ChainedMDSRecognizer mRecognizer;
    
    public MDSFileSelector() {
        MarPackagingRegistry marReg =
            MDSDesignTime.getInstance().getMarPackagingRegistry();
        mRecognizer = new ChainedMDSRecognizer(marReg);
    }
    
    public boolean excludeFile(URL url, ArchiveProfile profile) {
        //Only check files
        String path = url.getPath();
        // Paths ending in "/" are treated as directories and never excluded, so only files are
        // passed to the recognizer.
        if (path.endsWith("/")) {
            return false;
        }
        //if not an MDS file, then exclude
        return !mRecognizer.isMarPackageable(url, null);
    }   
}
