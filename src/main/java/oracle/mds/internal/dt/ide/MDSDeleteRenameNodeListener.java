package oracle.mds.internal.dt.ide;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.NodeListener;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.util.URLUtil;

/**
 * This <code>MDSDeleteRenameNodeListener</code> class acts upon delete and
 * rename events performed on nodes.
 * 
 * When a customizable or metadata document is deleted or renamed, its
 * associated "/mdssys/mdx/&lt;name&gt;.rdf" document and its
 * customization documents under "/mdssys/cust/" are deleted or renamed
 * along with it.
 */
public class MDSDeleteRenameNodeListener extends NodeListener
{
  /**
   * Creates a new instance.
   */
  public MDSDeleteRenameNodeListener(final MDSDesignTimeImpl mdsDesignTime)
  {
    super();
    mMDSDesignTime = mdsDesignTime;
  }

  /**
   * Called when a node is deleted. Deletes the associated mdx document and
   * customization documents.
   */
  public void nodeDeleted(NodeEvent nodeEvent)
  {
    doRenameDelete(nodeEvent.getNodeURL(), null, false);
  }

  /**
   * Called when a node is renamed. Renames the associated mdx document and
   * customization documents to match the new name.
   *
   * @param oldURL URL of the document before the rename
   * @param newURL URL of the document after the rename
   */
  public void nodeRenamed(NodeEvent nodeEvent, URL oldURL, URL newURL)
  {
    doRenameDelete(oldURL, newURL, true);
  }

  /**
   * Called by nodeDeleted and nodeRenamed. Checks whether the event needs
   * to be handled, then deletes or renames the associated documents.
   * 
   * @param oldURL - URL of the affected document
   * @param newURL - new URL of the document if this is a rename
   * @param isRename - whether it is a rename
   */
  private void doRenameDelete(URL oldURL, URL newURL, boolean isRename)
  {
    // Documents that are not customizable or metadata, or that have no sibling mdssys folder, are
    // left alone.
    if( shouldHandleThis(oldURL) )
    {
      URL mdxURL = getMDXName(oldURL);
      Node mdxNode = null;
      URL newMdxURL = null;        

      try
      {
        // A missing mdx document is not an error; the customization documents are still processed
        // below.
        if( URLFileSystem.exists(mdxURL) )
        {
          mdxNode = NodeFactory.findOrCreate(mdxURL);
          if( isRename )
          {
            newMdxURL = getMDXName(newURL);
            mdxNode.rename(newMdxURL);
          }
          else
          {
            mdxNode.delete();
          }
        }
      } 
      catch( Exception e )
      {
        // A failure on the mdx document is only logged so that the customization documents are
        // still handled.
        if( isRename )
        {
          MDSDTLogger.log(ExceptionArb.ERROR_RENAMING_DOCUMENT,
                                mdxURL.getPath(),
                                e);
        }
        else
        {
          MDSDTLogger.log(ExceptionArb.ERROR_DELETING_DOCUMENT,
                                mdxURL.getPath(),
                                e);
        }
      }

      // Keys are current customization URLs; values are their new URLs for a rename, or null for a
      // delete.
      Map custDocs = new HashMap();
      if( isRename )
      {
        // The old and new customization roots are each taken relative to their own parent folder,
        // so a move to another folder moves customizations there too.
        getCustDocsToRename(URLFileSystem.getFileName(oldURL),
                            URLFactory.newDirURL(URLFileSystem.getParent(oldURL), 
                                                 "/mdssys/cust/"),
                            URLFileSystem.getFileName(newURL),
                            URLFactory.newDirURL(URLFileSystem.getParent(newURL), 
                                                 "/mdssys/cust/"),
                            custDocs);
      }
      else
      {
        getCustDocsToDelete(URLFileSystem.getFileName(oldURL),
                            URLFactory.newDirURL(URLFileSystem.getParent(oldURL),
                                                 "/mdssys/cust/"),
                            null, null, custDocs);
      }

      Iterator keys = custDocs.keySet().iterator();
      while( keys.hasNext() )
      {
        URL oldCustURL = (URL)keys.next();
        try
        {
          // Each customization document is handled in its own try block, so one failure does not
          // stop the rest.
          Node custNode = NodeFactory.findOrCreate(oldCustURL);
          if( custNode != null )
          {
            if( isRename )
            {                
              URL newCustURL = (URL)custDocs.get(oldCustURL);
              custNode.rename(newCustURL);
            }
            else
            {
              custNode.delete();
            }
          }
          else
          {
            MDSDTLogger.log(ExceptionArb.CUSTDOC_NOTFOUND,
                                  oldCustURL.toString(),
                                  null);
          }
        } 
        catch( Exception e )
        {
          if( isRename )
          {
            MDSDTLogger.log(ExceptionArb.ERROR_RENAMING_DOCUMENT,
                                  oldCustURL.getPath(),
                                  e);
          }
          else
          {
            MDSDTLogger.log(ExceptionArb.ERROR_DELETING_DOCUMENT,
                                  oldCustURL.getPath(),
                                  e);
          }
        }
      }
    }
  }

  /**
   * Calls listContents to collect the customization documents to delete.
   *
   * @param oldLocalName - file name of the deleted document
   * @param oldDir - folder to search for customization documents
   * @param newLocalName - not used for a delete
   * @param newDir - not used for a delete
   * @param results - parameter which stores and returns the URLs of the 
   * files
   */
  private static void getCustDocsToDelete(String oldLocalName, URL oldDir, String newLocalName, URL newDir, Map results)
  {
    listContents(oldLocalName, oldDir, newLocalName, newDir, results, false);
  }

  /**
   * Calls listContents to collect the customization documents to rename
   * together with their new URLs.
   *
   * @param oldLocalName - file name of the document before the rename
   * @param oldDir - folder to search for customization documents
   * @param newLocalName - file name of the document after the rename
   * @param newDir - customization folder of the renamed document
   * @param results - parameter which stores and returns the URLs of the 
   * files
   */
  private static void getCustDocsToRename(String oldLocalName, URL oldDir, String newLocalName, URL newDir, Map results)
  {
    listContents(oldLocalName, oldDir, newLocalName, newDir, results, true);
  }

  /**
   * @param docURL
   * @return the file url for the mdx
   */
  private static URL getMDXName(URL docURL)
  {
    // The full file name, extension included, is kept, so "a.xml" maps to "mdssys/mdx/a.xml.rdf".
    String dirName = URLFileSystem.getParent(docURL).getPath();
    String name = URLFileSystem.getFileName(docURL);
    URL mdxURL = 
      URLFactory.newFileURL(dirName + "/mdssys/mdx/" + name + ".rdf");
     
    return mdxURL;
  }

  /**
   * Recursively searches a directory for customization documents whose
   * name without extension matches the given name, and stores them in
   * the results map. For a rename, the value is the new URL of the
   * customization document; otherwise it is null.
   * 
   * @param oldLocalName (this is what the cust file's name must match)
   * @param oldDir (directory to search)
   * @param newLocalName (if a rename, name that it should be renamed to)
   * @param newDir (if a rename, customization folder of the renamed document)
   * @param results (Map of the files it finds)
   * @param isRename (whether it is a rename)
   */
  private static void listContents(String oldLocalName, URL oldDir, String newLocalName, URL newDir, Map results, boolean isRename)
  {
    // A null listing, as for a folder that does not exist, is treated as empty.
    URL[] files = URLFileSystem.list(oldDir);
    int len = (files == null) ? 0 : files.length;
    for (int i = 0; i < len; i++)
    {
      URL url = files[i];
      if (URLFileSystem.isDirectory(url))
      {
        // newDir stays the root customization folder on recursion; the layer path is rebuilt from
        // the found file's own path.
        listContents(oldLocalName, url, newLocalName, newDir, results, isRename);
      }
      else
      {
        // The file name without its extension has to match
        String path = url.getFile();
        // For "/p/mdssys/cust/layer/v/a.xml", start points after the last slash and end at the
        // last dot, giving "a"; a name without a dot gives "".
        int start = path.lastIndexOf("/")+1;
        int end = Math.max(path.lastIndexOf('.'), start);
        // The comparison is against the name without extension, so oldLocalName must match the
        // file's base name exactly.
        String custDocName = path.substring(start, end);
        if (custDocName.equals(oldLocalName))
        {
          URL newCustDocURL = null;
          if (isRename)
          {
            // keep the layer path below mdssys/cust
            end = start;
            // Reusing the old start as end keeps the part between "/mdssys/cust/" and the file
            // name, e.g. "layer/v/".
            start = path.lastIndexOf("/mdssys/cust/") + MDS_CUST_PATH_LEN;
            String custLayer = path.substring(start, end); 
            // The new customization document always gets the ".xml" extension, whatever extension
            // the found file had.
            newCustDocURL = 
              URLFactory.newFileURL(newDir.getPath() + custLayer + 
                                    newLocalName + ".xml");
          }              
          results.put(url, newCustDocURL);
        }
      }
    }
  } // listContents
  
  /**
   * Returns true if the document is customizable or metadata and its
   * directory has an mdssys folder.
   * 
   * @param docURL
   * @return whether or not the event should be handled
   */
  private boolean shouldHandleThis(URL docURL)
  { 
    // Documents recognised by URLUtil.isSpecialDoc are never handled, so renaming or deleting an
    // mdx or customization document does not cascade.
    if( URLUtil.isSpecialDoc(docURL, null) )
    {
      return false;
    }

    URL baseDir  = URLFileSystem.getParent(docURL);
    URL specialDir = URLFactory.newDirURL(baseDir, "mdssys");

    // Checking for the folder on disk first avoids loading the node for documents that cannot have
    // MDS companions.
    if( !URLFileSystem.exists(specialDir) )
    {
      return false;
    }

    try
    {
      XMLSourceNode srcNode = 
        (XMLSourceNode)NodeFactory.findOrCreate(docURL);
      if( mMDSDesignTime.isCustomizable(srcNode) || 
          mMDSDesignTime.isMetadata(srcNode) )
      {
        return true;
      }
      else
      {
        return false;
      }
    } 
    catch( Exception exc )
    {
      MDSDTLogger.log(ExceptionArb.ERROR_READING_BASEDOC, 
                            docURL.toString(),
                            exc);
      return false;
    }    
  }


  /**
   * Length of the mdssys/cust dir.
   */
  private static final int MDS_CUST_PATH_LEN =
                                      "/mdssys/cust/".length();   

  /**
   * The design time instance.
   */
  private MDSDesignTimeImpl mMDSDesignTime;
}
