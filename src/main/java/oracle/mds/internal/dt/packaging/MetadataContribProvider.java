/*
 * Collects the directories of a project's content sets that can hold metadata and returns them as
 * contributor URLs. The MAR packaging registry supplies the content set providers; a content set
 * counts when a provider has the same content set name and that provider's canContainMetadata
 * check accepts it for the given application and project. The URL path entries are gathered in
 * first-seen order with no repeats, and the array is empty when nothing matches.
 */
package oracle.mds.internal.dt.packaging;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.deploy.ContribProvider;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.packaging.MetadataContentSetProvider;

public class MetadataContribProvider implements ContribProvider
{

  /**
   * Returns the contributors for an Application and/or Project.
   */
  public URL[] getContributors(Workspace app, Project project)
  {
    MarRegistryImpl marReg = 
      (MarRegistryImpl)MDSDesignTime.getInstance().getMarPackagingRegistry();
    List<MetadataContentSetProvider> csetProvs = 
            marReg.getContentSetProviders();
    List<URL> metadataDirs = new ArrayList<URL>();
    
    ContentSet allCSets = ProjectContent.getInstance(project).getAllContents();
    for(int i=0;i< allCSets.countContentSets();i++)
    {
      ContentSet cset = allCSets.getContentSet(i);
      String csetName = cset.getContentSetName();
      for (MetadataContentSetProvider prov : csetProvs)
      {
        // A content set matched by several providers is passed in once per match; the contains
        // check in addDirsFromContentSet keeps each directory from being added twice.
        if (prov.getContentSetName().equals(csetName) && prov.canContainMetadata(app,project,cset))
          // Add all the dirs from this content set to the list of metadata
          // dirs, for further processing.
          addDirsFromContentSet(cset, metadataDirs);
      }
    }
    return metadataDirs.toArray(new URL[0]);
  }
  
  private static void addDirsFromContentSet(ContentSet cset,
                                            List<URL> dirs)
  {
      URL[] csetDirs = cset.getURLPath().getEntries();
      for (URL dir : csetDirs)
      {
        if (!dirs.contains(dir))
            dirs.add(dir);
      }
  }
}
