/*
 * Maps MDS document names to URLs inside an IDE workspace and project. registerMOName records, for
 * each base metadata object name, the node URL and a metadata directory path, and getURL uses that
 * map to resolve a name. A base object resolves to its registered URL. An MDX document resolves to
 * a file under the metadata path. A customization document resolves either to a file under the
 * metadata path or, when the base object lives in a jar, to the first match found by searching the
 * base jar, then the project's library customization directory, then each workspace customization
 * library. getConnection wraps the store in a new NodeMetadataStoreConnection on every call.
 */
package oracle.mds.internal.dt.persistence.node;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.JarIndex;
import oracle.ide.net.JarUtil;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.dt.util.URLUtil;
import oracle.mds.internal.util.NamingUtil;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;
import oracle.mds.naming.ReferenceException;
import oracle.mds.persistence.MDSIOException;
import oracle.mds.persistence.MetadataStore;
import oracle.mds.persistence.MetadataStoreCommunicator;
import oracle.mds.persistence.MetadataStoreConnection;

/**
 * Represents a metadata-store on the node where a customization will get stored
 * 
 *
 */
public class NodeMetadataStore 
    extends MetadataStore 
 implements PathProvider{
  
  public NodeMetadataStore(Workspace workspace, Project project) {
    super(true);
    this.mWorkpace = workspace;
    this.mProject = project;
  }
  
  public MetadataStoreConnection getConnection() throws MDSIOException {
    // Each call builds a new connection object bound to this store.
    return new NodeMetadataStoreConnection(this);
  }

  public MetadataStoreCommunicator getMetadataStoreCommunicator() {
    // This store offers no communicator; callers receive null.
    return null;
  }
  
  @Override
  public URL getURL(DocumentName docName) {
    URL docURL = null;
    
    // A base object name is answered straight from the registry; an unregistered name yields null.
    if (docName.isMetadataObjectName()) {
      MOInfo moInfo = mMONameToInfoMap.get(docName);
      if (moInfo != null) {
        docURL = moInfo.getBaseURL(); 
      }
    } 
    else {
      String metadataPath = null;   
      
      MOName baseMOName = null;
      try {
        // Any other name is first reduced to its base object name; a malformed name is logged and
        // yields null.
        baseMOName = NamingUtil.getBaseMONameFromDocumentName(docName);
      } catch (ReferenceException re) {
        MDSDTLogger.log(re.getErrorMessage());
        return null;
      }
      
      MOInfo moInfo = mMONameToInfoMap.get(baseMOName);
      
      // When the base object is not registered, or the name is neither a customization nor an MDX
      // name, docURL stays null.
      if (moInfo != null) {
        String absName = docName.getAbsoluteName();
    
        if (docName.isCustomizationName()) {
          URL baseURL = moInfo.getBaseURL();
          
          // For a jar-based base, the search order is: the base's own jar, the project's library
          // customization directory, then each workspace customization library; the first hit is
          // returned.
          if (URLUtil.isJarUrl(baseURL)) {
            // first try the jar indicated by baseURL
            URL jarURL = JarUtil.getJarFileURL(baseURL);
            
            docURL = getEntryFromArchive(jarURL, docName);
            
            if (docURL != null) {
              return docURL;
            }
            
            URL libCustDirURL = IdeUtils.getLibraryCustDirectory(mProject);
            // The absolute document name is resolved against the library customization directory
            // URL.
            docURL = URLFactory.newURL(libCustDirURL, absName);
            
            if (URLFileSystem.exists(docURL)) {
              return docURL;
            }
            
            // search every MDS customization library
            Iterator<URL> exportedJarsIt = IdeUtils.getCustomizationLibraries(mWorkpace).iterator();
            URL exportedJar = null;
            
            while (exportedJarsIt.hasNext()) {
              exportedJar = exportedJarsIt.next();
              
              docURL = getEntryFromArchive(exportedJar, docName);
              
              if (docURL != null) {
                return docURL;
              }
            }
            
            // getting to this point means we couldn't find the customization
            // document anywhere (including the customization library).
            // we return a file URL to the customization library.
            metadataPath = libCustDirURL.getFile();
          }
          else { 
            metadataPath = moInfo.getMetadataPath();
          }
          
          // Both branches build metadataPath plus the absolute name; for example, a metadata path
          // of /ws/mds and the name /a/b.xml give /ws/mds/a/b.xml. In the jar case with no match,
          // this points to a not-yet-existing file in the library customization directory.
          docURL = URLFactory.newFileURL(new File(metadataPath, absName));
        }
        else if (docName.isMDXName()) {
          // MDX documents are always resolved as plain files under the base object's metadata path
          // and are never looked up in jars.
          String parent = moInfo.getMetadataPath();
          docURL = URLFactory.newFileURL(new File(parent, absName));
        }
      }
    }
    
    return docURL;
  } 
  
  public long getLastModifiedPrecision() {
    return 0;
  }
  
  public Project getProject() {
    return mProject;
  }
  
  public Workspace getWorkspace() {
    return mWorkpace;
  }
  /**
   * Registering the same name again replaces the earlier URL and path.
   */
  public void registerMOName(MOName moName, URL nodeURL, String metadataPath) {
    mMONameToInfoMap.put(moName, new MOInfo(nodeURL, metadataPath));     
  }
  
  @Override
  public void release() {
    super.release();
    // The workspace and project references are dropped; lookups that need them should not run
    // after release.
    mProject = null;
    mWorkpace = null;
  }

  // Helper method to return an entry from an archive if it exists.
  private URL getEntryFromArchive(URL jarURL, DocumentName docName) {
    URL entryURL = null;
    // Looks the entry name up in the jar's index and returns a jar URL only if the entry exists,
    // otherwise null.
    JarIndex jarIndex = JarIndex.getInstance(jarURL);
    
    String jarEntryName = IdeUtils.getArchiveEntryNameFromMDSName(docName);
          
    if (jarIndex.exists(jarEntryName)) {
      entryURL = URLFactory.newJarURL(jarURL, jarEntryName);
    }
        
    return entryURL;
  }
 
  /*
   * Map of MONames to instances MOInfo.
   */
  private Map<MOName, MOInfo> mMONameToInfoMap = new HashMap<MOName, MOInfo>();
  
  private Workspace mWorkpace;
  private Project mProject;

  /**
   * Pairs a base object's node URL with the metadata directory under which its MDX and
   * customization files live.
   */
  class MOInfo {
    
    MOInfo(URL nodeURL, String metadataPath) {
      mBaseURL = nodeURL;
      mMetadataPath = metadataPath;
    }
    
    public URL getBaseURL() {
      return mBaseURL;
    }
    
    public String getMetadataPath() {
      return mMetadataPath;
    }
    
    private String mMetadataPath;
    private URL mBaseURL;
  }

}
