// Replacement for the metadata runtime's document handle of the file metadata store: the document's file.
package oracle.mds.internal.persistence.file;

import java.io.File;

import oracle.mds.naming.DocumentName;
import oracle.mds.persistence.MetadataStore;
import oracle.mds.persistence.PContext;
import oracle.mds.persistence.PDocument;

public class FilePDocument extends PDocument {
  private File mFile;
  // The file's modification time when this handle was made or last saved: a later change on disk
  // by someone else is a concurrent change.
  private long mVersion;

  FilePDocument(PContext pContext, DocumentName docName, MetadataStore store, File file) {
    super(pContext, docName, store);
    setFileObject(file);
  }

  /** The document's file, or null when it has no file on disk (never saved, or deleted). */
  public File getFileObject() {
    return mFile;
  }

  void setFileObject(File file) {
    mFile = file;
    mVersion = (file != null && file.exists()) ? file.lastModified() : 0L;
  }

  long getVersion() {
    return mVersion;
  }
}
