package oracle.mds.internal.dt.packaging;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.logging.Level;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.adrs.AdrsDeployUtil;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.mds.dt.packaging.MarEntry;
import oracle.mds.dt.resource.PackagingArb;
import oracle.mds.exception.MDSException;
import oracle.mds.internal.cust.CustomizationUtils;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.persistence.file.J2EEUtils;
import oracle.mds.internal.util.NamingUtil;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;

/**
 *  This class provides utility and bookkeeping APIs used
 *  during MAR deployment for common functionality.
 */
final class MDSMarDeployerHelper
{
  /**
   * Lazily creates the single shared helper. The check and the assignment are not synchronized, so
   * two threads calling this at the same time can each build their own instance.
   */
  public static MDSMarDeployerHelper getInstance()
  {
    if (sHelper == null)
    {
      sHelper = new MDSMarDeployerHelper();
    }
    
    return sHelper;
  }

  /**
   * Clears the state
   */
  public void clear()
  {
    // Every cache lives on the singleton and outlives a single deployment, so this must be called
    // between deployments. Otherwise renames, web app roots and base documents from an earlier run
    // leak into the next one.
    mRenamedEntriesCache.clear();
    mWebAppRootCache.clear();
    mProjectURLCache.clear();
    mProjectHTMLCache.clear();
    // Resetting the flag lets the missing web app root warning be logged once per deployment
    // rather than once per IDE session.
    mIsWebAppRootWarningLogged = false;
    mBaseDocumentsCache.clear();
  }
  
  /**
   * Method that includes the duplicate documents found in the ArchiveEntries to the list 
   * of MarEntries. Certain conditions will be checked and the method will then
   * add the proper prefix to the web app root as well.
   * @param marArchive
   * @param marEntries
   * @param dsh
   * @throws MDSException
   * @throws DeployException
   */
  public void includeCollidingDocsAndAddWebAppRootPrefix(DeploymentModule marArchive, 
                                                  List<MarEntry> marEntries, 
                                                  DeployShell dsh) 
                                                    throws MDSException, DeployException
  {
    // first collect the collisions as additional archive entries and MarEntries.
    ArrayList<ArchiveEntry []> collList = marArchive.getCollisions();
    // Only the first element of each collision pair is collected here. It becomes an extra entry
    // that is processed after the regular archive entries.
    ArrayList<ArchiveEntry> additionalArchEntries = new ArrayList<ArchiveEntry>();
    ArrayList<MarEntry> additionalMarEntries = new ArrayList<MarEntry>();
    if (collList != null && !collList.isEmpty())
    {
      for (ArchiveEntry[] collision : collList)
      {
        ArchiveEntry dupEntry = collision[0];
        additionalArchEntries.add(dupEntry);
        try
        {
          // Archive entry names carry no leading slash, while MDS document names must be absolute.
          DocumentName docName = DocumentName.create( "/" + 
                                                      dupEntry.getName());
          additionalMarEntries.add(MarEntry.createMarEntry(docName, dupEntry.getURL()));
        }
        catch (MDSException ex)
        {
          // Improbable...no need to throw for that.
          dsh.getLogger().warning(PackagingArb.format(PackagingArb.INVALID_MDSNAME, 
                                                 dupEntry.getName(),
                                                 ex.getErrorMessage()));
        }
      }
    }
    // Once collisions processed, clear them. The additional entries are
    // added to the archive below.
    if (marArchive.getCollisions() != null)
    {
      // The collision list is cleared before the second checkAndUpdateArchiveWithWebAppRoot pass,
      // so that pass only ever sees collisions added after this point.
      marArchive.getCollisions().clear();
    }
    // parse all the current and additional entries to find if there are any base documents in there. These
    // entries should never be renamed as a custom with that name already exists. 
    cacheBaseDocumentArchiveEntries(marArchive.getArchiveEntries());
    cacheBaseDocumentArchiveEntries(additionalArchEntries.iterator());
    // the base documents cache has been updated...go ahead and process all the regular 
    // ArchiveEntries and update the deployment module accordingly
    checkAndUpdateArchiveWithWebAppRoot(marArchive, marEntries, null, dsh);
    // Finally process the additional entries in the same manner as before.
    if (!additionalArchEntries.isEmpty())
    {
      // The second pass passes the additional entries explicitly. This makes it add non-renamed
      // entries to the module and leave existing archive entries in place.
      checkAndUpdateArchiveWithWebAppRoot(marArchive, additionalMarEntries, additionalArchEntries, dsh);
    }
    // finally add the additional MarEntries to the list of Marentries that was passed in
    marEntries.addAll(additionalMarEntries);
  }
      
  
  /**
   * Method that checks for custom documents, adds the web app root prefix to the project in which 
   * the entry resides when certain conditions are met, then adds the new entry to the deployment module
   * and adds the renamed document to the list of MarEntries. If the flag indicates that the entries to
   * process are the ones not already included in the deployment module, then the method will add those
   * as well to the deployment module and abort the renaming operation, the duplicate document name being
   * retained.
   * @param marArchive
   * @param entriesList
   * @param additionalArchEntries
   * @param dsh
   * @throws MDSException
   * @throws DeployException
   */
  public void checkAndUpdateArchiveWithWebAppRoot(DeploymentModule marArchive, 
                                           List<MarEntry> entriesList, 
                                           List<ArchiveEntry> additionalArchEntries, 
                                           DeployShell dsh) 
                                           throws MDSException, DeployException
  {
    // Renames are gathered first and applied after the loop, because applying them while walking
    // marArchive.getArchiveEntries() would change the module during iteration.
    List<RenameEntry> renamedEntries = new ArrayList<RenameEntry>();
    // Counts how many entries from the current collision list have already been consumed. While
    // the module reports more collisions than this count, the entry being handled is treated as
    // one that collided.
    int collisionsCount = 0;
    // check whether this call is to process normal archive entries or the remaining colliding entries
    boolean areAdditionalEntries = false;
    // The iterator  of entries to process...depends on whether this is a duplicate entries processing
    // call or a regular one.
    Iterator<ArchiveEntry> archiveEntries = null;
    if (additionalArchEntries != null)
    {
      archiveEntries = additionalArchEntries.iterator();
      areAdditionalEntries = true;
    }
    else
    {
      archiveEntries = marArchive.getArchiveEntries();
    }
    while (archiveEntries.hasNext())
    {
      ArchiveEntry entry = archiveEntries.next();
      if (entry != null)
      {
        RenameEntry renamedEntry = getRenamedEntry(dsh, entry);
        // document rename conditions met? process below.
        if (renamedEntry != null)
        {
          renamedEntries.add(renamedEntry);
        }
        // This additional entry was not added to the renamed entries...then add it 
        // to the deployment module. If the document existed before and collided, then
        // update the marArchive and marEntries to respect the rule that a duplicate
        // document should be considered a custom over a base one in all cases.
        //
        // Increment the collisions count when that custom document is processed 
        // to make sure that we never consider duplicate rows for that document.
        if (areAdditionalEntries && (renamedEntry == null))
        {
          // An additional entry that is not renamed is added back under its original name. If this
          // addition collides, its MarEntry is dropped from entriesList.
          marArchive.addContents(entry);
          // Only update those that were colliding before...not those that were added again 
          // in the entry list passed in.
          if (marArchive.getCollisions() != null && marArchive.getCollisions().size() > collisionsCount)
          {
            DocumentName entryDocName = DocumentName.create(
            getMDSNameFromArchiveEntryName(entry.getName()));
            removeMarEntryFromList(entryDocName, entriesList);
            collisionsCount++;
          }
        }
      }
    }

    // There are some renamed entries to process...
    if (!renamedEntries.isEmpty())
    {      
      Iterator<RenameEntry> renameEntriesItr = renamedEntries.iterator();
      while (renameEntriesItr.hasNext())
      {
        RenameEntry renameEntry = renameEntriesItr.next();
        
        URL newURL = renameEntry.getURL();
        
        // Add a new entry in the module contents.
        ArchiveEntry newArchiveEntry = new ArchiveEntry(renameEntry.getNewEntryName(), newURL);

        // Add the newly renamed document to the archive.
        marArchive.addContents(newArchiveEntry);
        
        // A rename that produced a collision gets no new MarEntry and is not cached for
        // stripOffWebAppRoot. It only uses up one collision slot.
        if (marArchive.getCollisions() != null && marArchive.getCollisions().size() > collisionsCount)
        {
          // this was a renamed caused by a collision, so do not add it, as we've added that
          // document by default.
          collisionsCount++;
        } 
        else
        {
          // create a entry to register with the new name
          DocumentName docName = DocumentName.create( "/" + 
                                                      renameEntry.getNewEntryName());      
            
          entriesList.add(MarEntry.createMarEntry(docName, newArchiveEntry.getURL()));
          // Keyed by the renamed absolute name, so that stripOffWebAppRoot can map the name back
          // to the original one.
          mRenamedEntriesCache.put(docName.toString(), renameEntry);
        }
        
        // update entries and archive to indicate we've renamed and removed the old name 
        removeMarEntryFromList(renameEntry.getOldDocumentName(), entriesList);
        
        // Only remove the entry from the archive if this is a main call to process already existing
        // entries.
        if (!areAdditionalEntries) 
        {
          // Additional entries were never added to the module under their old name, so there is
          // nothing to remove for them.
          marArchive.removeEntry(renameEntry.getOldEntryName());
        }
      }
    }
  }
  
  /**
   * Method that caches all the ArchiveEntries that correspond to a base documentname 
   * @param archiveEntries The ArchiveEntry iterator
   * @throws MDSException
   */
  public void cacheBaseDocumentArchiveEntries(Iterator<ArchiveEntry> archiveEntries)
    throws MDSException
  {
    while (archiveEntries.hasNext())
    {
      ArchiveEntry entry = archiveEntries.next();
      if (entry != null)
      {
        String entryName = entry.getName();
        DocumentName entryDocName = 
            DocumentName.create(getMDSNameFromArchiveEntryName(entryName));
          
        // Only metadata object (base) names are recorded, and they are keyed by the full URL
        // string rather than the document name. A customization is then matched to a base document
        // in the same source root.
        if (entryDocName.isMetadataObjectName())
        {
          mBaseDocumentsCache.add(entry.getURL().toString());
        }
      }
    }
  }
  
    
  /**
   * Method that strips off the web app root from a document name in case of renames.
   * If this document was renamed (because of a clash with another), then we need
   * to go back to the original name so that the file can be located in the MDS namespace
   * and that we can submit a checkin operation with that same name.
   * @param name the document name to transform
   * @return the original name, which is the same name if the document was not renamed.
   */
  public DocumentName stripOffWebAppRoot(DocumentName name)
  {
    // Lookup is by absolute name, which is the same form docName.toString() gave when the rename
    // was cached.
    String key = name.getAbsoluteName();
    RenameEntry value = mRenamedEntriesCache.get(key);
    if (value != null)
    {
      return value.getOldDocumentName();
    }
    else
    {
      return name;
    }
  }

  /**
   * Method that builds a cache of the HTML root paths for all the projects in the 
   * workspace now. It may be possible that new projects get added after this call is done in
   * which case those are not taken into account.
   * @param deployShell The deployment shell
   */
  public void buildProjectHTMLRootCache(DeployShell deployShell)
  {
    // Only projects present at call time are recorded. Entries are appended without removing
    // earlier ones, so calling this again without clear() adds duplicates.
    Collection<Project> projects = deployShell.getContext().getWorkspace().projects();
    // iterate through each project and cache its HTML root directory
    Iterator<Project> prjItr = projects.iterator();
    while (prjItr.hasNext())
    {
      Project project = prjItr.next();
      // Retrieve j2ee settings
      J2eeSettings settings = J2eeSettings.getInstance(project);
      URL htmlRootDir = settings.getHtmlRootDirectory();
      if (htmlRootDir != null)
      {
        mProjectHTMLCache.add(htmlRootDir.toString());
      }
    }
  }

  /**
   * Method that returns true when the entry passed in is under one of the web content 
   * paths of the projects in  the workspace. Note that this method does not return true 
   * for entries in the project source tree but outside of the web root.
   * @param archiveEntry
   * @return Method returns true when the entry is located below one of the projects' web roots.
   */
  public boolean isWebContent(URL archiveEntry)
  {
    String entry = archiveEntry.toString();
    boolean isWebEntry = false;
    for (int i=0; i < mProjectHTMLCache.size(); i++)
    {
      String htmlRoot = mProjectHTMLCache.get(i);
      // This is a plain string prefix test. An HTML root URL without a trailing separator also
      // matches sibling paths that share the same prefix.
      if (entry.startsWith (htmlRoot))
      {
        isWebEntry = true;
        break;
      }
    }
    return isWebEntry;
  }

  
  /**
   * Method that constructs a MDS Document name from a ArchiveEntryName,
   * by prepending "/" if necessary.
   * @param entryName the archive entry name
   * @return the document name.
   */
  public static String getMDSNameFromArchiveEntryName (String entryName)
  {
    String mdsName = entryName;

    // The result always starts with exactly one added slash, for example "a/b.xml" becomes
    // "/a/b.xml", and "/a/b.xml" is left unchanged.
    if (!entryName.startsWith("/"))
    {
      mdsName = "/" + entryName;
    }

    return mdsName;
  }
  
  /**
   * Method that retrieves a MarEntry given a document name from a list.
   * @param lookupKey
   * @param marEntries
   * @return the found MAR entry, or null.
   */
  public static MarEntry getMarEntryFromList(DocumentName lookupKey,
                               List<MarEntry> marEntries)
  {
    MarEntry entry = null;
    for (MarEntry marEntry : marEntries)
    {
      if (lookupKey.equals(marEntry.getDocumentName()))
      {
        entry = marEntry;
        break;
      }
    }
    return entry;
  }
  
  /**
   * Method that returns true if the document for this URL is inside the project's ADF Lib root,
   * and is thus treated like custom layer documents by the runtime.
   * @param dsh The deploy shell.
   * @param entryURL The URL of the document to analyze.
   * @return true if the URL represents a document that is treated as a custom doc by
   * the runtime by virtue of being in the library customization folder.
   */
  public boolean isADFLibCustDoc(DeployShell dsh, URL entryURL)
  {
    Project project = getProject(dsh, entryURL);
    if (project != null)
    {
      // Documents under the library customization directory are treated by the runtime as custom
      // layer documents, so they keep their names.
      URL libCustDir = IdeUtils.getLibraryCustDirectory(project);
      if (libCustDir != null)
      {
        if (URLFileSystem.isBaseURLFor(libCustDir,entryURL))
        {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Returns the ArchiveEntry name for a MDS document name
   * @param mdsName
   * @return the entry name for the archive.
   */
  private static String getArchiveEntryNameFromMDSName(DocumentName mdsName)
  {
    String entryName = mdsName.getAbsoluteName();
    // This is the inverse of getMDSNameFromArchiveEntryName. For example "/a/b.xml" becomes
    // "a/b.xml".
    if (entryName.startsWith("/"))
    {
      entryName=entryName.substring(1);
    }
    return entryName;
  }
    
  /**
   * Utility method that removes a MarEntry from a list given a lookup key.
   * @param lookupKey
   * @param marEntries
   */
  private static void removeMarEntryFromList(DocumentName lookupKey,
                                 List<MarEntry> marEntries)
  {
    Iterator<MarEntry> marEntriesItr = marEntries.iterator();
    while (marEntriesItr.hasNext())
    {
      MarEntry marEntry = marEntriesItr.next();
      if (lookupKey.equals(marEntry.getDocumentName()))
      {
        marEntriesItr.remove();
        // Only the first matching entry is removed. Duplicates with the same document name stay in
        // the list.
        break;
      }
    }
  }
  
  private RenameEntry getRenamedEntry(DeployShell dsh, ArchiveEntry archEntry) 
    throws MDSException, DeployException
  {
    String entryName = archEntry.getName();
    DocumentName entryDocName = 
      DocumentName.create(getMDSNameFromArchiveEntryName(entryName));
    RenameEntry renamedEntry = null;
    // only customization documents are candidates for a rename
    if (entryDocName.isCustomizationName())
    {
      boolean isADFLibCustDoc = isADFLibCustDoc(dsh, archEntry.getURL());
      // Documents in the library customization folder are never renamed.
      if (isADFLibCustDoc)
      {
        return null;
      }  
      // get the name for the hypothetical base document, and then find out if it 
      // exists in the entries...
      MOName baseName = NamingUtil.getBaseMONameFromDocumentName(entryDocName);
      String baseEntryName = getArchiveEntryNameFromMDSName(baseName);
      // Now recreate the key for base documents
      // project home base URL + base document name
      String custLocation = archEntry.getURL().toString();
      
      // The archive entry name is a suffix of its URL, so removing it leaves the source root. For
      // example, with URL "file:/p/src/mdssys/cust/x.xml" and name "mdssys/cust/x.xml", the base
      // location becomes "file:/p/src/" plus the base entry name.
      String baseLocation = custLocation.substring(0, custLocation.length() - entryName.length()) + baseEntryName;
      // finally try to see if the base document was found in the entries list.
      if (! mBaseDocumentsCache.contains(baseLocation))
      {
        // treat ADF Lib HTML folder as if they were base documents.
        if (!isADFLibCustDoc)
        {
          String prefix = null;
          try
          {
            prefix = getWebAppRoot(dsh, archEntry.getURL());
          }
          catch (MalformedURLException e)
          {
            // A malformed adf-settings URL is only logged, and the document keeps its name.
            dsh.getLogger().log (Level.WARNING, e.getLocalizedMessage(), e);
          }
          if (prefix != null)
          {
            // Calculate the new documentname (that has webapproot) and the corresponding
            // entry name 
            String layerName = 
              NamingUtil.getLayerName(entryDocName);
            String layerValue =
              NamingUtil.getLayerValue(entryDocName);
            DocumentName nameWithWebAppRoot = 
              CustomizationUtils.createCustDocName(baseName, layerName, layerValue, prefix) ;
            String entryNameWithPrefix = getArchiveEntryNameFromMDSName(nameWithWebAppRoot);
            renamedEntry = new RenameEntry(entryName, 
                                    entryNameWithPrefix, 
                                    entryDocName, 
                                    archEntry.getURL());
          }
        }
      }
    }
    return renamedEntry;
  }
  
  private Project getProject(DeployShell dsh, URL entryURL)
  {
    // The cache holds only projects whose URL was already computed. An entry under any cached
    // project root short-circuits the workspace scan.
    Map.Entry<Project, URL> cachedEntry = getCachedProjectURL (entryURL);
    if (cachedEntry == null)
    {
      Collection<Project> projects = dsh.getContext().getWorkspace().projects();
      // iterate through each project and find out if the entry's URL lies within
      // the project
      Iterator<Project> iterator = projects.iterator();
      while (iterator.hasNext())
      {
        Project project  = iterator.next();
        // now retrieve a project URL for that project.
        URL projURL = getURLForProject(project);
        // The match uses a path prefix only, so the first project in workspace order whose base
        // path prefixes the entry wins.
        if (entryURL.getPath().startsWith(projURL.getPath()))
        {
          // The entry was found within the project.
          return project;
        }
      }
      return null;
    }
    else
    {
      return cachedEntry.getKey();
    }
  }

  private String getWebAppRoot(DeployShell dsh, URL entryURL)
    throws MalformedURLException, DeployException
  {
    String prefix = null;
    Project project = getProject(dsh, entryURL);
    if (project != null)
    {
      // project web settings.
      prefix = getPrefixForProject (dsh, project, getURLForProject(project));
    }
    return prefix;
  }

  /**
   * Method that returns the web app root prefix for the given project.
   * Returns null if the project is not a web project. Projects are cached as weak references
   * in this object, so that they can be garbage collected.
   * @param dsh The deploy shell.
   * @param project The project that the entry name (URL) belongs to.
   * @param projectURL the corresponding project URL for the project
   * @return The web app root of the adf-settings.xml file. 
   * @throws MalformedURLException
   * @throws DeployException
   */
  private String getPrefixForProject(DeployShell dsh, Project project, URL projectURL)
    throws MalformedURLException, DeployException
  {
    // do not do any caching if a project is not a web project. it is 
    // probably rarer to have for instance model projects
    // places side by side with web projects.
    if (!isWebProject(project))
    {
      return null;
    }
    // retrieve the prefix for the root given the project.
    String prefix = mWebAppRootCache.get(projectURL);
    // The sentinel is compared by reference. Only the constant itself, and not some loaded prefix
    // equal to that text, marks a project as already known to have no root.
    if (prefix == NULL_WEB_APP_ROOT)
    {
      return null;
    }
    // Go through actual loading of the web app root if there is none cached
    if (prefix == null)
    {
      prefix = loadWebAppRootForProject(project);

      // if a prefix was found... cache it
      if (prefix != null)
      {
        mWebAppRootCache.put(projectURL, prefix);
      }
      // no prefix found...
      //
      // If a project without web app root has already been recorded, fail outside of
      // ADRS deployments; otherwise log a warning once.
      else 
      {
        // A second web project without a web app root is an error unless the deployment is ADRS.
        // Under ADRS the warning is logged only once per deployment. In both cases that project is
        // not cached, so the check repeats on each lookup for it.
        if (mWebAppRootCache.containsValue(NULL_WEB_APP_ROOT))
        {
          if (!AdrsDeployUtil.isAdrs(dsh))
          {
            String message = PackagingArb.format(PackagingArb.FAILED_TO_GET_WEB_APP_ROOT);
            throw new DeployException(message);
          }
          if (!mIsWebAppRootWarningLogged)
          {
            String message = PackagingArb.format(PackagingArb.FAILED_TO_GET_WEB_APP_ROOT_WARNING);
            dsh.getLogger().warning(message);
            mIsWebAppRootWarningLogged = true;
          }
        }
        else
        {
          // declare the 0 prefix resolution and cache that...we'll then bypass this part
          // next time.
          mWebAppRootCache.put(projectURL, NULL_WEB_APP_ROOT);
        }
      }
    }
    
    return prefix;
  }

  /*
   * Method that loads the web app root for a corresponding project 
   * directly from the adf-settings.xml file under the project's HTML root.
   */
  private String loadWebAppRootForProject(Project project)
    throws MalformedURLException
  {
    J2eeSettings settings = J2eeSettings.getInstance(project);
    URL htmlRootDir = settings.getHtmlRootDirectory();
    // The config path is appended directly to the HTML root URL, so that URL must end with a
    // separator.
    String adfConfigPath = htmlRootDir.toString() + ADF_CONFIG;
    URL adfConfigURL = new URL(adfConfigPath);
    String prefix = null;
    if (URLFileSystem.exists(adfConfigURL))
    {
      prefix = J2EEUtils.getWebAppRootFromURL(adfConfigURL);
    }
    // A blank or whitespace-only web app root counts as absent.
    if (prefix != null && !"".equals(prefix.trim()))
    {
      return prefix;
    }
    return null;
  }
  

  /*
   * Method that returns whether a project URL has been cached before and returns that cached
   * entry for the entry URL. Note that the entryURL passed in is not necessarily in the project
   * root (for instance, if this method is invoked with a base document URL), however this is fine
   * as we will be able to find a project that can contain the entry URL. The inverse is not necessarly
   * true and could lead to confusion.
   * Returns the corresponding project URL entry for the current entry in the MAR deployemnt module.
   * Returns null if no such project can be located.
   */
  private Map.Entry<Project, URL> getCachedProjectURL (URL entryURL)
  {
    // Optimization:
    //
    // go through the projects in the project URL cache to determine whether we know
    // that the project contains the doc pointed by the entryURL.
    Iterator itr = mProjectURLCache.entrySet().iterator();
    Map.Entry cachedEntry = null;
    while (itr.hasNext())
    {
      Map.Entry entry = (Map.Entry) itr.next();
      URL cachedURL = (URL) entry.getValue();
      // The first cached project whose path prefixes the entry path is returned. HashMap-like
      // iteration order of the WeakHashMap makes the choice arbitrary when project roots are
      // nested.
      if (entryURL.getPath().startsWith(cachedURL.getPath()))
      {
        cachedEntry = entry;
        break;
      }
    }
    return cachedEntry;
  }
  
  /*
   * Retrieves the URL representing the project base directory from a given project.
   * Use caching if needed.
   */
  private URL getURLForProject (Project project)
  {
    // Fetch the project URL from the cache first
    URL prjURL = mProjectURLCache.get(project);
    // null URL? create one now and cache it
    if (prjURL == null)
    { 
      String baseDir = project.getBaseDirectory();
      File file = new File(baseDir);
      prjURL = URLFactory.newFileURL(file);
      // WeakHashMap keys let closed projects be collected without an explicit clear().
      mProjectURLCache.put(project, prjURL);
    }
    return prjURL;
  }
  
  /*
   * Method that returns whether a project is a web deployable project
   * with a HTML source path
   */
  private boolean isWebProject(Project project)
  {
    J2eeSettings settings = J2eeSettings.getInstance(project);
    URL htmlRootDir = settings.getHtmlRootDirectory();
    // Project is a web project if it has a non-null HTML root and the directory exists
    if ((htmlRootDir != null) && URLFileSystem.exists(htmlRootDir))
    {
      return true;
    }
    else
    {
      return false;
    }
  }
  
  /**
   * Immutable record of one rename: the old and new archive entry names, the original document
   * name used to undo the rename, and the source URL, which is shared by both names.
   */
  class RenameEntry
  {
    public RenameEntry(String oldEntryName, 
                       String newEntryName, 
                       DocumentName oldDocumentName, 
                       URL url)
    {
      mOldEntryName = oldEntryName;
      mNewEntryName = newEntryName;
      mOldDocumentName = oldDocumentName;
      mUrl = url;
    }
    
    public String getOldEntryName()
    {
      return mOldEntryName;
    }
    
    public String getNewEntryName()
    {
      return mNewEntryName;
    }
    
    public DocumentName getOldDocumentName()
    {
      return mOldDocumentName;
    }
    
    public URL getURL()
    {
      return mUrl;
    }
    
    private String mOldEntryName;
    private String mNewEntryName;
    private DocumentName mOldDocumentName;
    private URL mUrl;
  }
  
  private MDSMarDeployerHelper()
  {
    
  }
  
  private static MDSMarDeployerHelper sHelper = null;
  
  // web app root value cache
  private Map<URL, String> mWebAppRootCache = new HashMap<URL, String>();
  // base directory URL cache for each project
  private Map<Project,URL> mProjectURLCache = new WeakHashMap<Project, URL>();
  // renamed entries cache
  private Map<String, RenameEntry> mRenamedEntriesCache = new HashMap<String, RenameEntry>();
  // base documents cache
  private Set<String> mBaseDocumentsCache = new HashSet<String>();
  // cache that stores the html root path for each project.
  private List<String> mProjectHTMLCache = new ArrayList<String>();
  
  private boolean mIsWebAppRootWarningLogged = false;
  
  private static final String ADF_CONFIG = "META-INF/adf-settings.xml";
  
  /**
   * This sentinel marks a web project known to have no web app root, which is different from a
   * project not yet looked up (null).
   */
  private static final String NULL_WEB_APP_ROOT = "NULL_WEB_APP_ROOT";
}
