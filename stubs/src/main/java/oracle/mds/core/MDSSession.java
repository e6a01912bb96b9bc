// Replacement for the metadata runtime's session: reads documents from a store connection and writes new ones on flush.
package oracle.mds.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.naming.DocumentName;
import oracle.mds.persistence.DocumentExistsException;
import oracle.mds.persistence.DocumentNotFoundException;
import oracle.mds.persistence.MDSIOException;
import oracle.mds.persistence.MetadataStoreConnection;
import oracle.mds.persistence.PContext;
import oracle.mds.persistence.PDocument;

import org.w3c.dom.Document;

public class MDSSession {
  private final MetadataStoreConnection mConnection;
  private final PContext mPContext = new PContext();
  // Documents created in this session, written to the store by flushChanges.
  private final Map<DocumentName, Document> mCreated = new LinkedHashMap<DocumentName, Document>();

  public MDSSession(MetadataStoreConnection connection) {
    mConnection = connection;
  }

  /** The document of that absolute name, as created in this session or else as stored. */
  public MetadataObject getMetadataObject(String name) throws MDSException {
    DocumentName docName = DocumentName.create(name);
    Document created = mCreated.get(docName);
    if (created != null) {
      return new MetadataObject(created);
    }
    PDocument pDoc = mConnection.getDocument(mPContext, docName);
    if (pDoc == null) {
      throw new DocumentNotFoundException(null, MDSExceptionKey.PM_READ_DOC_NOTFOUND_IN_FILESTORE,
                                          docName, name);
    }
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      return new MetadataObject(factory.newDocumentBuilder().parse(mConnection.getContents(pDoc)));
    } catch (MDSIOException e) {
      throw e;
    } catch (Exception e) {
      throw new MDSIOException(e, MDSExceptionKey.PM_FILESTORE_READ_FAILED, docName, name);
    }
  }

  /** Adds a new document to this session; it reaches the store on flushChanges. */
  public MetadataObject createMetadataObject(String name, Document document) throws MDSException {
    DocumentName docName = DocumentName.create(name);
    if (mCreated.containsKey(docName) || mConnection.getDocument(mPContext, docName) != null) {
      throw new DocumentExistsException(null, MDSExceptionKey.PM_FS_CREATE_ERROR_DOC_EXISTS,
                                        docName, name);
    }
    mCreated.put(docName, document);
    return new MetadataObject(document);
  }

  /** Writes the documents created since the last flush to the store. Validation is not done. */
  public void flushChanges(boolean keepSession, ValidationType[] validations) throws MDSException {
    Iterator<Map.Entry<DocumentName, Document>> it = mCreated.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<DocumentName, Document> entry = it.next();
      mConnection.createDocument(mPContext, entry.getKey(), entry.getValue());
      it.remove();
    }
  }
}
