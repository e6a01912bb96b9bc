/*
 * Copies source files that belong to the MDS library customization content set into the project
 * output directory during a build. initialize must run first to capture the project's content set
 * and output directory, handleCopy then maps each source URL to the same relative path under that
 * directory, and terminate clears both fields. A false result means initialize has not run, the
 * file is outside the content set, or the copy failed.
 */
package oracle.mds.internal.dt.ide.compiler;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;

import oracle.ide.compiler.CopyListener;
import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.compiler.UnifiedBuildSystem;
import oracle.jdeveloper.model.JavaProject;
import oracle.mds.dt.resource.CommonArb;
import oracle.mds.internal.dt.ide.MDSLibraryCustCSProvider;
import oracle.ojc.storage.FileStorage;

/**
 * Custom copy listener for the MDS library customization content set. It
 * copies changed files of the content set into the project output directory.
 */
public class MDSLibCustCopyListener implements CopyListener {

    ContentSet mMDSContentSet;
    URL mOutputURL;

    public boolean handleCopy(URL srcURL, URL[] outputURL) {

        if (mMDSContentSet != null) {
            String relativePath = mMDSContentSet.toRelativePath(srcURL);

            // A null relative path means the source lies outside the content set, so control falls
            // through to false.
            if (relativePath != null) {
                URL destURL = URLFactory.newURL(mOutputURL, relativePath);
                // Copies only when the source is newer, for example a source stamped 2000 against
                // a destination stamped 1500 is copied, while equal stamps skip the copy.
                if (URLFileSystem.lastModified(srcURL) > URLFileSystem.lastModified(destURL)) {
                    if (UnifiedBuildSystem.showCompileProgress) {
                        String logMsg = MessageFormat.format(CommonArb.get("COPYING_LOG_MSG"), srcURL, destURL);
                        oracle.ide.compiler.Compiler.getCompiler().logOutMsg(logMsg + "\n");
                    }

                    try {
                        URLFileSystem.copy(srcURL, destURL);
                    } catch (IOException e) {
                        UnifiedBuildSystem.ideLog.error(new FileStorage(new File(srcURL.getPath())), 0, 0, 0,
                                                        e.getMessage());
                        return false;
                    }
                }
                // True is also returned when the copy was skipped because the destination is up to
                // date.
                return true;
            }
        }
        return false;
    }

    public void initialize(Project project) {
        mMDSContentSet = ContentSet.getInstance(project, MDSLibraryCustCSProvider.MDS_CONTENT_SET_KEY);
        mOutputURL = JavaProject.getInstance(project).getOutputDirectory();
    }

    public void terminate() {
        mMDSContentSet = null;
        mOutputURL = null;
    }
}
