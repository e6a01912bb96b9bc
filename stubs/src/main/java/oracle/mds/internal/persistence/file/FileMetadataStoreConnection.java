// Replacement for the metadata runtime's file metadata store connection: documents are files under the store's folders, packages are folders.
package oracle.mds.internal.persistence.file;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.mds.change.DocumentChange;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.internal.persistence.PPackageImpl;
import oracle.mds.internal.util.MDSTimer;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.PackageName;
import oracle.mds.naming.ReferenceException;
import oracle.mds.naming.ResourceName;
import oracle.mds.persistence.ConcurrentDocChangeException;
import oracle.mds.persistence.DocumentExistsException;
import oracle.mds.persistence.DocumentNotFoundException;
import oracle.mds.persistence.MDSIOException;
import oracle.mds.persistence.MetadataStore;
import oracle.mds.persistence.MetadataStoreConnection;
import oracle.mds.persistence.PContext;
import oracle.mds.persistence.PDocument;
import oracle.mds.persistence.PPackage;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Maps each document and package name onto a path under each store folder, the folders being
 * metadataPathDirs or, when that is null or empty, metadataPath split on the platform path
 * separator, all made absolute. Lookups try the folders in order and see nothing whose name equals
 * or lies under an excluded key ("/" excludes all), while new files are created in the first
 * folder, with parent folders made and an existing file or folder of that name refused. A save
 * without overwrite throws ConcurrentDocChangeException when the file's modification time differs
 * from the one its FilePDocument recorded, and each save records the new time. Reads load the
 * whole file into memory, and deleting a package removes its whole folder tree when forced or
 * empty, returning a DocumentChange for each deleted file whose path forms a document name.
 */
public class FileMetadataStoreConnection extends MetadataStoreConnection {
  // Reads look in each folder in order; new files go to the first.
  private final File[] mDirs;
  // Absolute package names whose documents this connection does not see.
  private final Map mExcludedPathMap;

  public FileMetadataStoreConnection(MetadataStore store, String metadataPath,
                                     String partitionName, String[] metadataPathDirs,
                                     Map excludedPathMap, MDSTimer partitionReadTimer,
                                     MDSTimer partitionWriteTimer) {
    super(store);
    String[] dirs = metadataPathDirs;
    if (dirs == null || dirs.length == 0) {
      dirs = metadataPath.split(File.pathSeparator);
    }
    mDirs = new File[dirs.length];
    for (int i = 0; i < dirs.length; i++) {
      mDirs[i] = new File(dirs[i]).getAbsoluteFile();
    }
    mExcludedPathMap = excludedPathMap;
  }

  /**
   * The existing file of the document, searched in the store's folders in order; null when there
   * is none, or DocumentNotFoundException when mustExist.
   */
  protected File getFile(DocumentName docName, boolean mustExist) throws DocumentNotFoundException {
    if (!isExcluded(docName)) {
      for (File dir : mDirs) {
        File file = toFile(dir, docName);
        if (file.isFile()) {
          return file;
        }
      }
    }
    if (mustExist) {
      throw new DocumentNotFoundException(null, MDSExceptionKey.PM_READ_DOC_NOTFOUND_IN_FILESTORE,
                                          docName, docName.getAbsoluteName());
    }
    return null;
  }

  /**
   * The file a new document of that name is written to, in the first folder of the store, with
   * its parent folders made.
   */
  protected File getFileForCreate(DocumentName docName) throws DocumentExistsException, MDSIOException {
    File existing = getFile(docName, false);
    if (existing != null) {
      throw new DocumentExistsException(null, MDSExceptionKey.PM_FS_CREATE_ERROR_DOC_EXISTS, docName,
                                        existing.getAbsolutePath());
    }
    File file = toFile(mDirs[0], docName);
    if (file.isDirectory()) {
      throw new MDSIOException(null, MDSExceptionKey.PM_FS_CREATE_ERROR_PKG_EXISTS, docName,
                               file.getAbsolutePath());
    }
    File parent = file.getParentFile();
    if (!parent.isDirectory() && !parent.mkdirs()) {
      throw new MDSIOException(null, MDSExceptionKey.PM_FILESTORE_MKDIR_FAILED, docName,
                               parent.getAbsolutePath());
    }
    return file;
  }

  @Override
  protected PDocument getStoreDocument(DocumentName docName, PContext pContext,
                                       boolean includeDeletedDoc) {
    File file;
    try {
      file = getFile(docName, false);
    } catch (DocumentNotFoundException e) {
      file = null;
    }
    if (file == null && !includeDeletedDoc) {
      return null;
    }
    return new FilePDocument(pContext, docName, getMetadataStore(), file);
  }

  @Override
  protected PPackage getStorePackage(PContext pContext, PackageName pkgName) {
    if (!isExcluded(pkgName)) {
      for (File dir : mDirs) {
        File pkgDir = toFile(dir, pkgName);
        if (pkgDir.isDirectory()) {
          return new PPackageImpl(pContext, pkgName, pkgDir);
        }
      }
    }
    return null;
  }

  @Override
  protected InputSource readDocument(PDocument pDocument) throws MDSIOException {
    File file = ((FilePDocument)pDocument).getFileObject();
    DocumentName name = pDocument.getDocumentName();
    if (file == null || !file.isFile()) {
      throw new DocumentNotFoundException(null, MDSExceptionKey.PM_READ_DOC_NOTFOUND_IN_FILESTORE,
                                          name, name.getAbsoluteName());
    }
    try {
      // Read whole so that no file handle stays open with the caller.
      InputSource source = new InputSource(new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
      source.setSystemId(file.toURI().toString());
      return source;
    } catch (IOException e) {
      throw new MDSIOException(e, MDSExceptionKey.PM_FILESTORE_READ_FAILED, name,
                               file.getAbsolutePath());
    }
  }

  @Override
  protected PDocument createStoreDocument(PContext pContext, DocumentName docName, Document content)
    throws MDSIOException {
    File file = getFileForCreate(docName);
    writeFile(docName, file, content);
    return new FilePDocument(pContext, docName, getMetadataStore(), file);
  }

  @Override
  protected PDocument saveDocument(PDocument pDocument, boolean shouldOverWrite, Document content)
    throws MDSIOException, ConcurrentDocChangeException {
    FilePDocument fileDoc = (FilePDocument)pDocument;
    File file = fileToSave(fileDoc, shouldOverWrite);
    writeFile(pDocument.getDocumentName(), file, content);
    fileDoc.setFileObject(file);
    return fileDoc;
  }

  @Override
  protected PDocument saveDocument(PDocument pDocument, boolean shouldOverWrite, InputSource content)
    throws MDSIOException, ConcurrentDocChangeException {
    FilePDocument fileDoc = (FilePDocument)pDocument;
    File file = fileToSave(fileDoc, shouldOverWrite);
    writeFile(pDocument.getDocumentName(), file, content);
    fileDoc.setFileObject(file);
    return fileDoc;
  }

  @Override
  protected void deleteDocument(PDocument pDocument, boolean force) throws MDSIOException {
    FilePDocument fileDoc = (FilePDocument)pDocument;
    File file = fileDoc.getFileObject();
    if (file == null) {
      return;
    }
    if (file.exists() && !file.delete()) {
      throw new MDSIOException(null, MDSExceptionKey.PM_FILESTORE_DEL_FAILED,
                               pDocument.getDocumentName(), file.getAbsolutePath());
    }
    fileDoc.setFileObject(null);
  }

  @Override
  protected List<DocumentChange> deletePackage(PPackage pPackage, boolean force)
    throws MDSIOException {
    PPackageImpl pkgImpl = (PPackageImpl)pPackage;
    Object resource = pkgImpl.getResourceObject();
    if (!(resource instanceof File) || !((File)resource).exists()) {
      return Collections.emptyList();
    }
    File dir = (File)resource;
    String[] entries = dir.list();
    if (!force && entries != null && entries.length > 0) {
      throw new MDSIOException(null, MDSExceptionKey.PM_DELPKG_FAILED_NOT_EMPTY,
                               pPackage.getPackageName(), dir.getAbsolutePath());
    }
    List<DocumentChange> changes = new ArrayList<DocumentChange>();
    deleteTree(pPackage.getPackageName(), dir, pPackage.getPackageName().getAbsoluteName(), changes);
    pkgImpl.clearResourceObject();
    return changes;
  }

  @Override
  protected void renameStoreDocument(PContext pContext, DocumentName oldName, DocumentName newName)
    throws DocumentNotFoundException, DocumentExistsException, MDSIOException {
    File oldFile = getFile(oldName, true);
    File newFile = getFileForCreate(newName);
    if (!oldFile.renameTo(newFile)) {
      throw new MDSIOException(null, MDSExceptionKey.PM_RENAME_FAILED, oldName,
                               newName.getAbsoluteName());
    }
  }

  private boolean isExcluded(ResourceName name) {
    if (mExcludedPathMap == null) {
      return false;
    }
    String abs = name.getAbsoluteName();
    for (Object key : mExcludedPathMap.keySet()) {
      String excluded = String.valueOf(key);
      if (excluded.equals("/") || abs.equals(excluded) || abs.startsWith(excluded + "/")) {
        return true;
      }
    }
    return false;
  }

  private static File toFile(File dir, ResourceName name) {
    String abs = name.getAbsoluteName();
    return abs.equals("/") ? dir : new File(dir, abs.substring(1).replace('/', File.separatorChar));
  }

  // The file a save writes: the document's own, else its existing file, else a new one. Without
  // overwrite, a file changed on disk since the handle was made is a concurrent change.
  private File fileToSave(FilePDocument fileDoc, boolean shouldOverWrite)
    throws MDSIOException, ConcurrentDocChangeException {
    DocumentName name = fileDoc.getDocumentName();
    File file = fileDoc.getFileObject();
    if (file == null) {
      file = getFile(name, false);
    }
    if (file == null) {
      return getFileForCreate(name);
    }
    if (!shouldOverWrite && file.exists() && file.lastModified() != fileDoc.getVersion()) {
      throw new ConcurrentDocChangeException(name);
    }
    return file;
  }

  private static void writeFile(DocumentName name, File file, Document content) throws MDSIOException {
    try (OutputStream out = new FileOutputStream(file)) {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      transformer.transform(new DOMSource(content), new StreamResult(out));
    } catch (Exception e) {
      throw new MDSIOException(e, MDSExceptionKey.PM_FILESTORE_WRITE_FAILED, name,
                               file.getAbsolutePath());
    }
  }

  private static void writeFile(DocumentName name, File file, InputSource content) throws MDSIOException {
    try {
      byte[] bytes;
      if (content.getByteStream() != null) {
        bytes = content.getByteStream().readAllBytes();
      } else if (content.getCharacterStream() != null) {
        StringBuilder text = new StringBuilder();
        Reader reader = content.getCharacterStream();
        char[] buf = new char[8192];
        for (int n; (n = reader.read(buf)) > 0; ) {
          text.append(buf, 0, n);
        }
        bytes = text.toString().getBytes(StandardCharsets.UTF_8);
      } else {
        try (InputStream in = new URL(content.getSystemId()).openStream()) {
          bytes = in.readAllBytes();
        }
      }
      try (OutputStream out = new FileOutputStream(file)) {
        out.write(bytes);
      }
    } catch (IOException e) {
      throw new MDSIOException(e, MDSExceptionKey.PM_FILESTORE_WRITE_FAILED, name,
                               file.getAbsolutePath());
    }
  }

  // Deletes the folder and all under it, recording each document file removed.
  private static void deleteTree(PackageName pkgName, File dir, String absName,
                                 List<DocumentChange> changes) throws MDSIOException {
    File[] children = dir.listFiles();
    if (children != null) {
      for (File child : children) {
        String childName = (absName.equals("/") ? "/" : absName + "/") + child.getName();
        if (child.isDirectory()) {
          deleteTree(pkgName, child, childName, changes);
        } else {
          if (!child.delete()) {
            throw new MDSIOException(null, MDSExceptionKey.PM_FILESTORE_DEL_FAILED, pkgName,
                                     child.getAbsolutePath());
          }
          try {
            changes.add(new DocumentChange(DocumentName.create(childName)));
          } catch (ReferenceException e) {
            // A file whose name is no document name was no document of the store.
          }
        }
      }
    }
    if (!dir.delete()) {
      throw new MDSIOException(null, MDSExceptionKey.PM_FILESTORE_DELPKG_FAILED, pkgName,
                               dir.getAbsolutePath());
    }
  }
}
