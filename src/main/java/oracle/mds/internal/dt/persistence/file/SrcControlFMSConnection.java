/*
 * Routes deletes, renames and saves of a file-backed metadata store through the IDE's
 * URLFileSystem instead of java.io.File. Each file or directory is turned into a file URL, and any
 * IOException becomes an MDSIOException that carries the document or package name and the absolute
 * path. Both save overloads first clear the read-only flag on the document's file through
 * checkOutFile and only then hand off to the inherited save, always passing overwrite as true.
 * Package deletion only removes an empty directory and never reports document changes.
 */
package oracle.mds.internal.dt.persistence.file;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.mds.change.DocumentChange;
import oracle.mds.dt.persistence.stores.file.SrcControlFileMetadataStore;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.internal.persistence.PPackageImpl;
import oracle.mds.internal.persistence.file.FileMetadataStoreConnection;
import oracle.mds.internal.persistence.file.FilePDocument;
import oracle.mds.internal.util.MDSTimer;
import oracle.mds.naming.DocumentName;
import oracle.mds.persistence.ConcurrentDocChangeException;
import oracle.mds.persistence.DocumentExistsException;
import oracle.mds.persistence.DocumentNotFoundException;
import oracle.mds.persistence.MDSIOException;
import oracle.mds.persistence.PContext;
import oracle.mds.persistence.PDocument;
import oracle.mds.persistence.PPackage;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * @hide Connection for the file metadata store that marks physical files 
 * writeable prior to saving them.
 *
 */
public class SrcControlFMSConnection 
  extends FileMetadataStoreConnection {
  
  /**
   * @param metadataPath
   * @param partitionName
   * @param metadataPathDirs
   */
  public SrcControlFMSConnection(SrcControlFileMetadataStore store,
                                 String metadataPath,
                                 String partitionName,
                                 String[] metadataPathDirs,
                                 Map excludedPathMap,
                                 MDSTimer partitionReadTimer,
                                 MDSTimer partitionWriteTimer) {
    // All arguments go to the superclass unchanged; the constructor only narrows the store
    // parameter to the source-control store type.
    super(store, metadataPath, partitionName, metadataPathDirs, excludedPathMap, partitionReadTimer, partitionWriteTimer);    
  }

  /**
   * Deletes a currently existing document from the metadata store.
   * 
   */
  protected synchronized void deleteDocument(PDocument pDocument, boolean force) 
    throws MDSIOException {
    // Documents handled here must be FilePDocument instances, otherwise the cast throws
    // ClassCastException.
    File docFile = ((FilePDocument)pDocument).getFileObject();
    
    //if there's nothing there -> it's previously deleted
    if( docFile == null ) return;
    
    // The delete goes through URLFileSystem on a file URL rather than through File.delete, so it
    // follows the IDE's file-system handling.
    URL docURL = URLFactory.newFileURL(docFile);
    try {
      URLFileSystem.deleteEx(docURL);
    } catch(IOException e) {
      // The absolute path is passed as the message argument, so the failure names the exact file
      // as well as the MDS document.
      throw new MDSIOException(e, 
                               MDSExceptionKey.PM_FILESTORE_DEL_FAILED, 
                               pDocument.getDocumentName(), 
                               new String[]{docFile.getAbsolutePath()});
    }
    
  }
  
  /**
   * Deletes the specified package from the metadata store.
   * 
   */
  protected List<DocumentChange> deletePackage(PPackage pPackage, boolean force) 
         throws MDSIOException {

    // Forced (non-empty) package deletion is not supported here and fails immediately.
    if (force) {
      throw new UnsupportedOperationException();
    }
    
    PPackageImpl pkgImpl = (PPackageImpl)pPackage;

    // in this metadatastore the resource object will be a java.io.File
    Object resourceObj = pkgImpl.getResourceObject();
    File pkgFile = null;
    // Any other resource object, including null, leaves pkgFile null, so nothing is deleted and an
    // empty change list is returned.
    if (resourceObj instanceof File) {
      pkgFile = (File)resourceObj;
    }

    if ((pkgFile != null) && pkgFile.exists()) {
      // Only an empty directory can be removed; one with any entries raises
      // PM_DELPKG_FAILED_NOT_EMPTY with no cause.
      if (pkgFile.list().length > 0)
        throw new MDSIOException(null, 
                                 MDSExceptionKey.PM_DELPKG_FAILED_NOT_EMPTY,
                                 pPackage.getPackageName(), 
                                 new String[]{pkgFile.getAbsolutePath()});
      else {
        URL pkgURL = URLFactory.newFileURL(pkgFile);
        try {
          URLFileSystem.deleteEx(pkgURL);
          // The resource object is cleared only after the delete succeeds, so after a failure the
          // package still refers to its directory.
          pkgImpl.clearResourceObject();
        } catch (IOException e) {
          throw new MDSIOException(e, MDSExceptionKey.PM_FILESTORE_DELPKG_FAILED, 
                                   pPackage.getPackageName(), 
                                   new String[]{pkgFile.getAbsolutePath()});
        }
      }            
    }
    
    // Both the deleted and the nothing-to-delete paths return an empty list, so callers get no
    // DocumentChange entries from this store.
    return Collections.emptyList();
  }
  
  /**
   * Move a document stored in this connection from one name to another.
   * This is an internal method.
   */
  protected synchronized void renameStoreDocument(PContext pContext, 
                                                  DocumentName oldName,
                                                  DocumentName newName)
    throws DocumentNotFoundException, DocumentExistsException, MDSIOException {
    
    // get old and new file system objects
    File oldFile = getFile(oldName, true);
    // Both files come from the inherited lookups; the rename is then done on their file URLs.
    File newFile = getFileForCreate(newName);
    
    // convert these Files to URLs
    URL oldURL = URLFactory.newFileURL(oldFile);
    URL newURL = URLFactory.newFileURL(newFile);
    
    try {      
      // An IOException is reported as PM_RENAME_FAILED on the old name, with the new absolute name
      // as the message argument.
      URLFileSystem.renameEx(oldURL, newURL);
    }
    catch (IOException ioEx) {
      throw (new MDSIOException(ioEx, MDSExceptionKey.PM_RENAME_FAILED, 
                                oldName,
                                new String[]{newName.getAbsoluteName()}));
    }
  }  
  
  /**
   * Overridden to check out the source file prior to saving it
   */
  @Override
  protected PDocument saveDocument(PDocument pDocument, 
                                      boolean shouldOverWrite,
                                      InputSource docxml) throws MDSIOException, ConcurrentDocChangeException {
    // Clearing the read-only flag first lets the inherited save write the file; the caller's
    // shouldOverWrite is replaced by true.
    checkOutFile((FilePDocument)pDocument);
    return super.saveDocument(pDocument, true, docxml);
  }

  /**
   * Overridden to check out the source file prior to saving it
   */
  @Override
  protected PDocument saveDocument(PDocument pDocument, boolean shouldOverWrite, Document domDoc)
    throws MDSIOException, ConcurrentDocChangeException {
    // Same order as the InputSource overload: make the file writable, then save with overwrite
    // forced to true.
    checkOutFile((FilePDocument)pDocument);
    return super.saveDocument(pDocument, true, domDoc);
  }
  
  /**
   * Clears the read-only flag on the document's file URL; no other source-control action is taken
   * here.
   */
  private void checkOutFile(FilePDocument filePDoc) {
    File docFile = filePDoc.getFileObject();
    URL docURL = URLFactory.newFileURL(docFile);
    URLFileSystem.setReadOnly(docURL, false);
  }
  
  
}
