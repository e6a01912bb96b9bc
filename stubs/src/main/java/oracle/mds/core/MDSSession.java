// Replacement for the metadata runtime's session: reads documents from the stores its instance maps their namespaces to, and writes created and changed ones on flush.
package oracle.mds.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.exception.MDSRuntimeException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.internal.model.event.dom.DOMMutationEventAdapter;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;
import oracle.mds.persistence.ConcurrentDocChangeException;
import oracle.mds.persistence.DocumentExistsException;
import oracle.mds.persistence.MDSIOException;
import oracle.mds.persistence.MetadataStore;
import oracle.mds.persistence.MetadataStoreConnection;
import oracle.mds.persistence.PContext;
import oracle.mds.persistence.PDocument;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class MDSSession {
  private final MDSInstance mInstance;
  private final SessionOptions mOptions;
  private final PContext mPContext;
  private final Map<MetadataStore, MetadataStoreConnection> mConnections =
    new IdentityHashMap<MetadataStore, MetadataStoreConnection>();
  // The objects this session writes on flush: those it created and the mutable ones it handed out.
  private final Map<DocumentName, MetadataObject> mObjects =
    new LinkedHashMap<DocumentName, MetadataObject>();

  MDSSession(MDSInstance instance, SessionOptions options, PContext pContext) {
    mInstance = instance;
    mOptions = options;
    mPContext = pContext == null ? new PContext() : pContext;
  }

  public MDSInstance getMDSInstance() {
    return mInstance;
  }

  /** The options the session was made with; their CustConfig names its customization layers. */
  public SessionOptions getSessionOptions() {
    return mOptions;
  }

  /** The document of that absolute name, as this session holds it or else as stored. */
  public MetadataObject getMetadataObject(String name) throws MDSException {
    DocumentName docName = DocumentName.create(name);
    MetadataObject mo = mObjects.get(docName);
    return mo != null ? mo : read(docName);
  }

  /** The metadata object for editing: its document's changes are written on flushChanges. */
  public MetadataObject getMutableMO(MOReference ref)
    throws MetadataNotFoundException, UnsupportedUpdateException {
    MOName name = ref.getMOName();
    MetadataObject mo = mObjects.get(name);
    if (mo != null) {
      return mo;
    }
    MetadataStore store = mInstance.getMetadataStore(name);
    if (store != null && store.isCustomizationsOnly() && mOptions.getCustConfig() == null) {
      throw new UnsupportedUpdateException(MDSExceptionKey.MO_UPDATE_NOT_SUPPORTED, name,
                                           "the store keeps base documents read-only");
    }
    try {
      mo = read(name);
    } catch (MDSIOException e) {
      throw new MDSRuntimeException(e);
    }
    mo.getDocument().setUserData(DOMMutationEventAdapter.USER_DATA_KEY,
                                 new DOMMutationEventAdapter(), null);
    mObjects.put(name, mo);
    return mo;
  }

  /** Adds a new document to this session; it reaches the store on flushChanges. */
  public MetadataObject createMetadataObject(String name, Document document) throws MDSException {
    DocumentName docName = DocumentName.create(name);
    if (mObjects.containsKey(docName) || connection(storeFor(docName)).getDocument(mPContext, docName) != null) {
      throw new DocumentExistsException(null, MDSExceptionKey.PM_FS_CREATE_ERROR_DOC_EXISTS,
                                        docName, name);
    }
    MetadataObject mo = new MetadataObject(docName, document, null);
    mObjects.put(docName, mo);
    return mo;
  }

  /** Stops tracking the object: changes not yet flushed are not written. */
  public void detachMetadataObject(MetadataObject mo) {
    mObjects.values().remove(mo);
  }

  /**
   * Writes the created documents and the changed mutable ones to their stores. Each document
   * must have a root element; the validations asked for are not run. The session stays usable
   * (keepSession is not looked at).
   */
  public void flushChanges(boolean keepSession, ValidationType[] validations)
    throws MDSIOException, ConcurrentMOChangeException, ValidationException {
    List<MetadataObject> toWrite = new ArrayList<MetadataObject>();
    for (MetadataObject mo : mObjects.values()) {
      if (mo.isChanged()) {
        if (mo.getDocument().getDocumentElement() == null) {
          throw new ValidationException(MDSExceptionKey.VALIDATION_NO_ROOT_ELEMENT,
                                        mo.getName().getAbsoluteName());
        }
        toWrite.add(mo);
      }
    }
    try {
      for (MetadataObject mo : toWrite) {
        write(mo);
      }
      for (MetadataStoreConnection conn : mConnections.values()) {
        conn.commitChanges(mPContext);
      }
    } catch (MDSIOException | ConcurrentMOChangeException e) {
      for (MetadataStoreConnection conn : mConnections.values()) {
        conn.rollbackChanges();
      }
      throw e;
    }
  }

  private void write(MetadataObject mo) throws MDSIOException, ConcurrentMOChangeException {
    DocumentName name = mo.getName();
    MetadataStore store = storeFor(name);
    MetadataStoreConnection conn = connection(store);
    PDocument pDoc = mo.getPDocument();
    if (pDoc == null) {
      mo.markStored(conn.createDocument(mPContext, name, mo.getDocument()));
      return;
    }
    // Changes to a base document of a customizations-only store would have to be written as
    // customizations of the session's tip layer, which this session does not make.
    if (store.isCustomizationsOnly() && name.isMetadataObjectName()) {
      throw new MDSIOException(null, MDSExceptionKey.PM_STORE_READ_ONLY, name);
    }
    try {
      mo.markStored(conn.writeDocument(pDoc, mo.getDocument(), false));
    } catch (ConcurrentDocChangeException e) {
      throw new ConcurrentMOChangeException(e, name.getAbsoluteName());
    }
  }

  // Reads the stored document. Customization documents of the session's layers are not applied.
  private MetadataObject read(DocumentName name) throws MetadataNotFoundException, MDSIOException {
    MetadataStore store = mInstance.getMetadataStore(name);
    if (store == null) {
      throw new MetadataNotFoundException(name.getAbsoluteName());
    }
    MetadataStoreConnection conn = connection(store);
    PDocument pDoc = conn.getDocument(mPContext, name);
    if (pDoc == null) {
      throw new MetadataNotFoundException(name.getAbsoluteName());
    }
    InputSource source = conn.getContents(pDoc);
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      return new MetadataObject(name, factory.newDocumentBuilder().parse(source), pDoc);
    } catch (Exception e) {
      throw new MDSIOException(e, MDSExceptionKey.PM_DOC_PARSE_FAILED, name, name.getAbsoluteName());
    }
  }

  private MetadataStore storeFor(DocumentName name) throws MDSIOException {
    MetadataStore store = mInstance.getMetadataStore(name);
    if (store == null) {
      throw new MDSIOException(null, MDSExceptionKey.CONFIG_NO_STORE_FOR_NAMESPACE, name,
                               name.getAbsoluteName());
    }
    return store;
  }

  private MetadataStoreConnection connection(MetadataStore store) throws MDSIOException {
    MetadataStoreConnection conn = mConnections.get(store);
    if (conn == null) {
      conn = store.getConnection();
      mConnections.put(store, conn);
    }
    return conn;
  }
}
