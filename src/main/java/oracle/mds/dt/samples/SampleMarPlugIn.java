/*
 * Supplies extra documents for MAR packaging. When the deploy profile's base directory holds
 * component_docs.jar, every non-directory entry of that jar becomes a MAR entry named under
 * /shared and addressed by a jar: URL into the archive. Each call returns a new list, which is
 * empty when the jar is absent.
 */
package oracle.mds.dt.samples;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import oracle.ide.model.DataContainer;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.JeeDeploymentConstants;
import oracle.jdeveloper.deploy.ear.EarProfile;
import oracle.jdeveloper.deploy.mar.MetadataProfile;
import oracle.mds.dt.packaging.ExtendedMARPlugIn;
import oracle.mds.dt.packaging.MarEntry;
import oracle.mds.naming.DocumentName;

public class SampleMarPlugIn extends ExtendedMARPlugIn {

  public SampleMarPlugIn() {
    super();
  }

  /**
   * Adds a MAR entry under "/shared" for each file contained in
   * component_docs.jar in the profile's base directory.
   * @see oracle.mds.dt.packaging.ExtendedMARPlugIn#getAdditionalDocumentsToInclude
   */
  @Override
  public List<MarEntry> getAdditionalDocumentsToInclude(DeployShell dsh, List<MarEntry> marArchiveDocs)
    throws DeployException {
    List<MarEntry> addedDocs = new ArrayList<MarEntry>();
    DataContainer dc = DeployUtil.getProfileDataContainer(dsh);
    MetadataProfile marProfile = (MetadataProfile)DeployUtil.getProfile(dsh);
    // The assembly-sequence check tells whether this MAR is being built as part of an EAR; only
    // then is the parent shell's profile read as an EarProfile.
    boolean isMarPartOfEar = dsh.isDeploying(JeeDeploymentConstants.ASSEMBLY_SEQUENCE);
    EarProfile earProfile = null;
    if (isMarPartOfEar) {
      earProfile =
          (EarProfile)DeployUtil.getProfile(dsh.getParent());
    }

    String dir = dc.getBaseDirectory();
    File file = new File(dir, "component_docs.jar");
    if(!file.exists()) {
      return addedDocs;
    }
    try {
      // The base URL ends in "!/" so that resolving an entry name such as "pages/a.jspx" against
      // it yields jar:file:.../component_docs.jar!/pages/a.jspx.
      URL jarURLContext = new URL("jar:"+file.toURL()+"!/");
      try (JarFile jarFile = new JarFile(file)) {
        Enumeration<JarEntry> jarEntries = jarFile.entries();
        while(jarEntries.hasMoreElements()) {
          JarEntry entry = jarEntries.nextElement();
          // Directory entries are skipped, and the document name keeps the entry's path inside the
          // jar, so pages/a.jspx becomes /shared/pages/a.jspx.
          if(!entry.isDirectory()) {
             URL entryUrl = new URL(jarURLContext,entry.getName());
            DocumentName docName =
              DocumentName.create("/shared/"+entry.getName());
            MarEntry unit = MarEntry.createMarEntry(docName, entryUrl);
            addedDocs.add(unit);
          }
        }
      }
    }
    catch(Exception ex) {
      // A failure while opening the jar, building URLs or creating document names aborts packaging
      // with a DeployException wrapping the cause.
      throw new DeployException(ex);
    }
    return addedDocs;
  }
  
}
