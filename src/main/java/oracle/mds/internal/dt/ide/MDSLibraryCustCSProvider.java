package oracle.mds.internal.dt.ide;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.model.ContentSet;
import oracle.ide.model.ContentSetProvider;
import oracle.ide.net.URLFactory;
import oracle.ide.panels.Navigable;
import oracle.ide.util.PatternFilters;
import oracle.mds.dt.resource.CommonArb;
import oracle.mds.internal.dt.ui.project.MDSLibCustProjectPanel;

/**
 * The MDS content set provider creates a new content set for library 
 * customization documents.
 **/
public class MDSLibraryCustCSProvider extends ContentSetProvider
{  

  /**
   * Creates a new ContentSetProvider with its key and display name.
   */ 
  public MDSLibraryCustCSProvider()
  {
    super(MDS_CONTENT_SET_KEY, CommonArb.get("LIBRARY_CUST_CONTENT_SET"));
  }

  /**
   * Return true since we want folder levels to be collapsed into 
   * packages.
   */
  public boolean displayFoldersAsPackages()
  {
    // Collapses nested customization folders into dotted package-style names in the navigator.
    return true;
  }

  /**
   * Adds the libraryCustomizations directory and the mdssys/cust include
   * patterns to the content set.
   * @param contentSet - the new content set to be initialized
   * @param directory - the project directory. 
   * @param  context - the context from where the new content set is initiated.
   */
  public void initContentSet(ContentSet contentSet, 
                             URL directory, 
                             Context context)
  {
    URL libCustDir = 
    URLFactory.newDirURL(directory, "libraryCustomizations");
    // Customization documents for libraries live under "libraryCustomizations" in the project
    // folder.
    contentSet.getURLPath().add(libCustDir);
      
    PatternFilters filters = contentSet.getPatternFilters();    
    filters.addInclude("mdssys/cust/**");
    filters.addInclude("**/mdssys/cust/**");
  }


  /**
   * Returns an implementation of the Navigable Page in the Project Properties  
   * dialog window. 
   */
  public Navigable getNavigable()
  {
    return new Navigable(CommonArb.get("LIBRARY_CUST_CONTENT_SET"),
                         MDSLibCustProjectPanel.class);   
  }

  /**
   * An identifier used to identify the ContentSet.
   */
  public static final String MDS_CONTENT_SET_KEY =
          MDSLibraryCustCSProvider.class.getName()+"/"+"mdsContentSet";
}
