// Replacement for the metadata runtime's connection to a metadata store: public operations that run the store's protected hooks.
package oracle.mds.persistence;

import java.util.List;

import oracle.mds.change.DocumentChange;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.PackageName;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public abstract class MetadataStoreConnection {
  private final MetadataStore mStore;

  protected MetadataStoreConnection(MetadataStore store) {
    mStore = store;
  }

  public MetadataStore getMetadataStore() {
    return mStore;
  }

  // Operations: each one runs the matching hook, so a store that overrides a hook changes what
  // the operation does.

  /** The stored document of that name, or null when the store has none. */
  public PDocument getDocument(PContext pContext, DocumentName docName) {
    return getStoreDocument(docName, pContext, false);
  }

  /** The package of that name, or null when the store has none. */
  public PPackage getPackage(PContext pContext, PackageName pkgName) {
    return getStorePackage(pContext, pkgName);
  }

  /** The document's content as stored. */
  public InputSource getContents(PDocument pDocument) throws MDSIOException {
    return readDocument(pDocument);
  }

  /** Creates a new document with that content; fails when one of that name exists. */
  public PDocument createDocument(PContext pContext, DocumentName docName, Document content)
    throws MDSIOException {
    return createStoreDocument(pContext, docName, content);
  }

  /**
   * Writes the document's content. Without overwrite, a document changed in the store since the
   * handle was obtained is not written over.
   */
  public PDocument writeDocument(PDocument pDocument, Document content, boolean overwrite)
    throws MDSIOException, ConcurrentDocChangeException {
    return saveDocument(pDocument, overwrite, content);
  }

  public PDocument writeDocument(PDocument pDocument, InputSource content, boolean overwrite)
    throws MDSIOException, ConcurrentDocChangeException {
    return saveDocument(pDocument, overwrite, content);
  }

  public void removeDocument(PDocument pDocument)
    throws MDSIOException, ConcurrentDocChangeException {
    deleteDocument(pDocument, false);
  }

  /** Removes the package; with force, the documents in it too. Returns the documents removed. */
  public List<DocumentChange> removePackage(PPackage pPackage, boolean force) throws MDSIOException {
    return deletePackage(pPackage, force);
  }

  public void renameDocument(PContext pContext, DocumentName oldName, DocumentName newName)
    throws DocumentNotFoundException, DocumentExistsException, MDSIOException {
    renameStoreDocument(pContext, oldName, newName);
  }

  /** Ends the context's unit of work: what was written through it is kept. */
  public void commitChanges(PContext pContext) throws MDSIOException {
    commit(pContext);
  }

  /** Ends the unit of work in progress, undoing what the store can undo. */
  public void rollbackChanges() throws MDSIOException {
    rollback();
  }

  // Hooks of a store.

  protected abstract PDocument getStoreDocument(DocumentName docName, PContext pContext,
                                                boolean includeDeletedDoc);

  protected abstract PPackage getStorePackage(PContext pContext, PackageName pkgName);

  protected abstract InputSource readDocument(PDocument pDocument) throws MDSIOException;

  protected abstract PDocument createStoreDocument(PContext pContext, DocumentName docName,
                                                   Document content) throws MDSIOException;

  protected abstract PDocument saveDocument(PDocument pDocument, boolean shouldOverWrite,
                                            Document content)
    throws MDSIOException, ConcurrentDocChangeException;

  protected abstract PDocument saveDocument(PDocument pDocument, boolean shouldOverWrite,
                                            InputSource content)
    throws MDSIOException, ConcurrentDocChangeException;

  protected abstract void deleteDocument(PDocument pDocument, boolean force)
    throws MDSIOException, ConcurrentDocChangeException;

  protected abstract List<DocumentChange> deletePackage(PPackage pPackage, boolean force)
    throws MDSIOException;

  protected abstract void renameStoreDocument(PContext pContext, DocumentName oldName,
                                              DocumentName newName)
    throws DocumentNotFoundException, DocumentExistsException, MDSIOException;

  // Hooks with nothing to do for a store that writes at once.

  protected void commit(PContext pContext) throws MDSIOException {
  }

  protected void rollback() throws MDSIOException {
  }
}
