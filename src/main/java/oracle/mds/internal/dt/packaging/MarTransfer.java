package oracle.mds.internal.dt.packaging;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import oracle.jdeveloper.deploy.Archive;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.mds.config.MDSConfig;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.config.PConfig;
import oracle.mds.config.TypeConfig;
import oracle.mds.core.MDSInstance;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.packaging.MarEntry;
import oracle.mds.exception.MDSException;
import oracle.mds.internal.MDSConstants;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.persistence.file.URLMetadataStore;
import oracle.mds.internal.transfer.InternalMDSTransfer;
import oracle.mds.internal.util.FileUtils;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.ReferenceException;
import oracle.mds.persistence.stores.file.FileMetadataStore;
import oracle.mds.transfer.MDSTransfer;
import oracle.mds.transfer.TransferType;
import oracle.mds.transfer.TransferUnit;
import oracle.mds.transfer.TransferUnitList;

// Transfers the MAR docs of a packaging session to a target directory and
// keeps track of the docs that result from the transfer.
final class MarTransfer
{
  // creates an instance of this class, keeping info of appropriate
  // target dir where the docs have been transferred.
  MarTransfer(String transferTargetDir)
  {
    mTransferTargetDir = transferTargetDir;
  }

  // Transfers the translatable/transferable docs in the mar profile
  // of the DeployShell passed here, to a locn. and returns the list of 
  // MarEntries that result from the transfer.
  public List<MarEntry> invokeTransfer(DeployShell dsh, 
                                       Archive marArchive,
                                       List<MarEntry> docsList) 
    throws DeployException
  {
    int size = docsList.size();
    List<MarEntry> txListenerMarEntryList = null;
    
    // Keyed by document name, so a later entry with the same name replaces the URL of an earlier
    // one.
    HashMap<DocumentName, URL> urlMap = new HashMap(size);
    TransferUnitList tuList = TransferUnitList.create(size);
    for (MarEntry entry : docsList)
    {
      urlMap.put(entry.getDocumentName(), entry.getURL());
      // One transfer unit per MAR doc, in the order of docsList.
      tuList.add(TransferUnit.create(entry.getDocumentName(), null, true));
    }
    
    MDSInstance mdsInst = null;
    try
    {
      // create an MDS Instance of the contents, associated with the
      // content set of the mar profile.
      mdsInst = createSourceMDSInstance(dsh, urlMap);
      MDSTransfer transfer = MDSTransfer.getInstance(mdsInst);
      
      // Set avoidActualTransfer to true on the internal transfer.
      InternalMDSTransfer intTransfer = (InternalMDSTransfer)transfer;
      // The transfer runs with setAvoidActualTransfer(true); the target dir is still read
      // afterwards to collect whatever files the transfer left there.
      intTransfer.setAvoidActualTransfer(true);
      
      // Create the target dir and a file store on that dir
      File targetDir = new File(mTransferTargetDir); 
      // Wipe any earlier contents first, because processDirectory turns every file found under
      // this dir into a MarEntry, and leftovers from an earlier run would be packaged too.
      FileUtils.deleteDirectory(targetDir);
      targetDir.mkdirs();
      
      String targetDirPath = targetDir.getAbsolutePath();
      FileMetadataStore targetStore = new FileMetadataStore(targetDirPath);
       
      // Invoke Transfer on the instance created. If successfully done,
      // MDSInstance and the associated content should have been transferred
      // to the target dir.
      transfer.transferToStore(targetStore, tuList, TransferType.EXPORT, true);
        
      // Created only after the transfer returns; an MDSException before this point escapes as a
      // DeployException, so nothing is returned.
      txListenerMarEntryList = new ArrayList<MarEntry>();
      
      // Process the target directory, if there is anything therein.
      processDirectory(txListenerMarEntryList, targetDir, 
                       targetDirPath);

      // Remove the entries obtained after transfer, from the mar package
      // profile object. Prepare the most recent ArchiveEntries
      // based on the post-transfer MarEntries, and correspondingly, add
      // those too to the mar package profile.
      for (MarEntry marEntry : txListenerMarEntryList)
      {
        // Archive entry names have no leading separator: "/a/b.xml" becomes "a/b.xml".
        String entryName = 
          marEntry.getDocumentName().getAbsoluteName().substring(1);
        // The old entry is dropped from both the archive and docsList before the transferred copy
        // is added, so each name ends up once in each.
        if (marArchive.containsEntry(entryName))
        {
          marArchive.removeEntry(entryName);
          removeEntry(docsList, marEntry);
        }
        
        // The new archive entry points at the transferred file in the target dir, not at the
        // source URL.
        ArchiveEntry updatedEntry = 
          new ArchiveEntry(entryName, marEntry.getURL());
        marArchive.addContents(updatedEntry);
        // Add the transferred MarEntries rather than ArchiveEntries. 
        docsList.add(marEntry);
      }
      
      // Remove the docs the transfer did not process from the Archive
      // and from docsList too.
      List<DocumentName> excludedDocs = intTransfer.getDocsNotToProcess();
      // Runs after the additions above, so an excluded doc is removed even if the transfer
      // produced a file for it.
      excludeTransferUnit(marArchive, docsList, excludedDocs); 
    }
    catch (MDSException ex)
    {
      // Callers see only DeployException; the MDS cause is kept as the wrapped exception.
      throw new DeployException(ex);
    }
    finally
    {
      // The instance was made for this transfer alone.
      if (mdsInst != null)
      {
        MDSInstance.releaseInstance(mdsInst.getName());
      }
    }
    
    return txListenerMarEntryList;
  }

  // Accessors
  
  public String getTransferTargetDir()
  {
    return mTransferTargetDir;
  }

  // Processes the target directory after the transfer is fully complete.
  // traverses down & finds the files that are under this target directory.
  private void processDirectory(List<MarEntry> transferListenerDocs,
                               File file, String rootDir)
  {
    if (file == null || !file.exists() || !file.isDirectory())
      return;
      
    File[] filesInDirectory = file.listFiles();

    for (int i = 0; i < filesInDirectory.length; i++)
    {
      File curFile = filesInDirectory[i];
      // If File, create an MDS Reference, given the FileSystemName, i.e.
      // absolute name of File less root part, and add it to the list.
      // If Directory, process recursively for the files, and add those
      // MDSReferences to the list.
      if (curFile.isDirectory())
      {
        // Subdirectories are walked depth first, with the same rootDir, so names stay relative to
        // the top target dir.
        processDirectory(transferListenerDocs, filesInDirectory[i], rootDir);
        continue;
      }
      String filePath = curFile.getAbsolutePath();
      int index = filePath.indexOf(rootDir);
      if (index == -1)
        continue;
      // A file whose path does not hold rootDir is skipped above; the root prefix is stripped: root
      // "/tmp/t" and file "/tmp/t/a/b.xml" give "/a/b.xml". rootDir is the absolute path of the
      // target dir, so the file path starts with it.
      String mdsName = filePath.substring(rootDir.length());
      // Use the MDS path separator in the document name.
      mdsName =
        mdsName.replace(File.separatorChar, MDSConstants.PATH_SEPARATOR_CHAR);

      try
      {
        // A file whose relative path is not a valid document name, or has no valid URL, is
        // silently left out of the result.
        DocumentName docName = DocumentName.create(mdsName);
        MarEntry entry =
          MarEntry.createMarEntry(docName, curFile.toURL());
        transferListenerDocs.add(entry);
      }
      // if error in creating the name, the file is skipped.
      catch (ReferenceException refEx)
      {
      }
      // if error in creating the URL, the file is skipped too.
      catch (MalformedURLException urlEx)
      {
      }
    }
  }

  // Removes the MarEntry rmEntry from the marEntryList
  private static void removeEntry(List<MarEntry> marEntryList, MarEntry
    rmEntry)
  {
    // Scans from the end and removes only the last entry with the same document name.
    for (int i = marEntryList.size() - 1; i >= 0; i--)
    {
      MarEntry marEntry = marEntryList.get(i);
      if (marEntry.getDocumentName().equals(rmEntry.getDocumentName()))
      {
        marEntryList.remove(i);
        break; // only the first match from the end is removed
      }
    }
  }

  /**
   * Removes each excluded doc from the archive and every matching entry from docsList. Backward
   * iteration keeps the indices still to be visited valid after a remove.
   */
  private void excludeTransferUnit(Archive marArchive,
                                 List<MarEntry> docsList,
                                 List<DocumentName> excludedDocs)
  {
    for (DocumentName docName : excludedDocs)
    {
      String entryName = docName.getAbsoluteName().substring(1);
      marArchive.removeEntry(entryName);
      // Also, remove the doc from docsList if it is there. This iterates
      // from last to first of docsList.
      for (int i = docsList.size() - 1; i >= 0; i--)
      {
        MarEntry curMarEntry = docsList.get(i);
        if ((curMarEntry.getDocumentName()).equals(docName))
        {
          docsList.remove(i);
        }
      }
    }
  }

  // Creates an MDS Instance, given the urlMap containing the DocumentName
  // and the URL from which to create a URLMetadataStore and then
  // create an instance from that.
  private MDSInstance 
           createSourceMDSInstance(DeployShell dsh, 
                                   HashMap<DocumentName, URL>urlMap)
    throws MDSConfigurationException
  {
    // A random suffix gives each call its own instance name, so getOrCreateInstance does not hand
    // back an instance built for an earlier packaging run; two calls can still collide on the same
    // int.
    String instName = "MAR_PackagingTransfer_" + (new Random()).nextInt();
    URLMetadataStore srcStore = null;
    
    try
    {
      // A failure to build the store from the URLs is reported as a configuration failure.
      srcStore = new URLMetadataStore(urlMap, null);
    }
    catch (MDSException ex)
    {
      throw new MDSConfigurationException(ex);
    }
    
    // create a PConfig & thereby MDSConfig with srcStore and the
    // workspace of the deployment.
    PConfig pConfig = new PConfig(srcStore);
    TypeConfig typeConfig = null;
    
    MDSDesignTimeImpl dt = (MDSDesignTimeImpl)MDSDesignTime.getInstance();
    
    // The config pairs the URL store with the settings of the workspace being deployed.
    MDSConfig mdsConfig = 
      dt.getMDSConfig(dsh.getContext().getWorkspace(), pConfig, false);
      
    // Get or create the Instance, using the MDSConfig created.
    return MDSInstance.getOrCreateInstance(instName, mdsConfig);
  }

  // the String location to which the mar docs have been transferred.
  private String mTransferTargetDir;
}
