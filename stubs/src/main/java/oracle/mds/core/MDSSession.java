// Replacement for the metadata runtime's session: reads documents from the stores its instance maps their namespaces to, with the customization documents of its layers applied, and writes created and changed ones (the tip layer's customization document for a customized one) on flush.
package oracle.mds.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.mds.config.CustClassListMapping;
import oracle.mds.config.CustConfig;
import oracle.mds.cust.CustClassList;
import oracle.mds.cust.CustomizationClass;
import oracle.mds.cust.CustomizationEngine;
import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.exception.MDSRuntimeException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.internal.cust.CustomizationUtils;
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

  /**
   * The metadata object for editing: its document's changes are written on flushChanges (a
   * store that keeps base documents read-only refuses them then, unless the object is customized).
   */
  public MetadataObject getMutableMO(MOReference ref)
    throws MetadataNotFoundException, UnsupportedUpdateException {
    MOName name = ref.getMOName();
    MetadataObject mo = mObjects.get(name);
    if (mo != null) {
      return mo;
    }
    try {
      mo = read(name);
    } catch (MDSIOException e) {
      throw new MDSRuntimeException(e);
    }
    final MetadataObject edited = mo;
    mo.getDocument().setUserData(DOMMutationEventAdapter.USER_DATA_KEY,
                                 new DOMMutationEventAdapter(new Runnable() {
                                   public void run() {
                                     recordTip(edited);
                                   }
                                 }), null);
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
   * Writes the created documents and the changed mutable ones to their stores; of a customized
   * document, what differs from it below the tip layer is written as the tip layer's customization
   * document instead. Each document must have a root element; the validations asked for are not
   * run. The session stays usable (keepSession is not looked at).
   */
  public void flushChanges(boolean keepSession, ValidationType[] validations)
    throws MDSIOException, ConcurrentMOChangeException, ValidationException {
    List<MetadataObject> toWrite = new ArrayList<MetadataObject>();
    for (MetadataObject mo : mObjects.values()) {
      if (mo.getTipName() != null) {
        recordTip(mo);
      } else if (mo.isChanged()) {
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

  // Writes the tip layer's customization document of the customized object when it changed (a
  // missing one only when there is something to record), and records the tip customizations on
  // the object's elements.
  private void recordTip(MetadataObject mo) {
    Document custDoc = CustomizationEngine.record(mo.getBelowTip(), mo.getDocument());
    String text = MetadataObject.toText(custDoc);
    if (text.equals(mo.getTipText())) {
      return;
    }
    DocumentName tipName = mo.getTipName();
    try {
      MetadataStoreConnection conn = connection(storeFor(tipName));
      PDocument pDoc = conn.getDocument(mPContext, tipName);
      if (pDoc == null) {
        if (CustomizationEngine.isEmpty(custDoc)) {
          return;
        }
        conn.createDocument(mPContext, tipName, custDoc);
      } else {
        conn.writeDocument(pDoc, custDoc, true);
      }
      conn.commitChanges(mPContext);
    } catch (MDSIOException | ConcurrentDocChangeException e) {
      throw new MDSRuntimeException(e);
    }
    mo.setTipText(text);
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

  // Reads the stored document; for a metadata object, with the customization documents of the
  // session's layers applied in order, the last layer being the tip.
  private MetadataObject read(DocumentName name) throws MetadataNotFoundException, MDSIOException {
    MetadataObject mo = readStored(name);
    List<DocumentName> layers = layerDocuments(name);
    if (layers.isEmpty()) {
      return mo;
    }
    Document doc = mo.getDocument();
    for (DocumentName custName : layers.subList(0, layers.size() - 1)) {
      applyStored(doc, custName);
    }
    Document belowTip = (Document)doc.cloneNode(true);
    DocumentName tipName = layers.get(layers.size() - 1);
    applyStored(doc, tipName);
    mo.customized(belowTip, tipName, MetadataObject.toText(CustomizationEngine.record(belowTip, doc)));
    return mo;
  }

  // The customization documents of the object in the session's layers (each value of each
  // customization class of the longest matching path), lowest first; none for other documents.
  private List<DocumentName> layerDocuments(DocumentName name) {
    List<DocumentName> layers = new ArrayList<DocumentName>();
    CustConfig custConfig = mOptions == null ? null : mOptions.getCustConfig();
    if (custConfig == null || !(name instanceof MOName)) {
      return layers;
    }
    CustClassListMapping mapping = null;
    String abs = name.getAbsoluteName();
    for (CustClassListMapping m : custConfig.getMappings()) {
      String path = m.getPath();
      boolean matches = path.equals("/") || abs.equals(path) || abs.startsWith(path.endsWith("/") ? path : path + "/");
      if (matches && (mapping == null || path.length() > mapping.getPath().length())) {
        mapping = m;
      }
    }
    CustClassList classes = mapping == null ? null : mapping.getCustClassList();
    for (int i = 0; classes != null && i < classes.size(); i++) {
      CustomizationClass cc = classes.item(i);
      String[] values = cc.getValue(null, null);
      for (int v = 0; values != null && v < values.length; v++) {
        if (values[v] != null) {
          layers.add(CustomizationUtils.createCustDocName((MOName)name, cc.getName(), values[v]));
        }
      }
    }
    return layers;
  }

  // Applies the stored customization document, when there is one.
  private void applyStored(Document doc, DocumentName custName) throws MDSIOException {
    MetadataStore store = mInstance.getMetadataStore(custName);
    PDocument pDoc = store == null ? null : connection(store).getDocument(mPContext, custName);
    if (pDoc != null) {
      CustomizationEngine.apply(doc, parse(connection(store).getContents(pDoc), custName));
    }
  }

  private static Document parse(InputSource source, DocumentName name) throws MDSIOException {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      return factory.newDocumentBuilder().parse(source);
    } catch (Exception e) {
      throw new MDSIOException(e, MDSExceptionKey.PM_DOC_PARSE_FAILED, name, name.getAbsoluteName());
    }
  }

  // Reads the stored document as it is.
  private MetadataObject readStored(DocumentName name) throws MetadataNotFoundException, MDSIOException {
    MetadataStore store = mInstance.getMetadataStore(name);
    if (store == null) {
      throw new MetadataNotFoundException(name.getAbsoluteName());
    }
    MetadataStoreConnection conn = connection(store);
    PDocument pDoc = conn.getDocument(mPContext, name);
    if (pDoc == null) {
      throw new MetadataNotFoundException(name.getAbsoluteName());
    }
    return new MetadataObject(name, parse(conn.getContents(pDoc), name), pDoc);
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
