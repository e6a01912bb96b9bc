/*
 * Serves MDS documents from IDE nodes and their XML models. Every lookup first resolves the name
 * to a URL through NodeMetadataStore.getURL, then finds or creates the node for that URL and wraps
 * it in a NodePDocument. Reads return the serialized in-memory model when the node is dirty and
 * the document is not a base object; otherwise they stream the node's URL, which may be a file or
 * a jar entry. Creates and saves go through writeToNode, which replaces the customization model's
 * root inside a transaction that carries the base document's transaction token. Many store
 * operations throw UnsupportedOperationException or do nothing.
 */
package oracle.mds.internal.dt.persistence.node;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.stream.StreamResult;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.share.TransactionToken;
import oracle.bali.xml.util.DefaultPrefixLookup;
import oracle.bali.xml.util.NamespaceUtils;
import oracle.ide.Context;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFileSystem;
import oracle.mds.change.DocumentChange;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.exception.MDSRuntimeException;
import oracle.mds.internal.dt.ide.MDSCustomizationNode;
import oracle.mds.internal.dt.ide.MONodeData;
import oracle.mds.internal.dt.ide.MONodeMap;
import oracle.mds.internal.update.CustInstructionGenUtil;
import oracle.mds.internal.util.NamingUtil;
import oracle.mds.internal.util.xml.DOMUtil;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;
import oracle.mds.naming.PackageName;
import oracle.mds.naming.ReferenceException;
import oracle.mds.naming.ResourceName;
import oracle.mds.persistence.ConcurrentDocChangeException;
import oracle.mds.persistence.DocumentExistsException;
import oracle.mds.persistence.DocumentNotFoundException;
import oracle.mds.persistence.MDSGUID;
import oracle.mds.persistence.MDSIOException;
import oracle.mds.persistence.MetadataStoreConnection;
import oracle.mds.persistence.PContext;
import oracle.mds.persistence.PDocument;
import oracle.mds.persistence.PPackage;
import oracle.mds.query.Query;
import oracle.mds.query.QueryIterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Implements the MetadataStoreConnection for metadata stored as JDev nodes 
 * in Jar files and projects. 
 * <p>
 * The following table lists the inputs that current implementation
 * can handle(for the getStoreDocument() API).
 * 
 *  DocumentName -> MOName
 *  ----------------------------
 *  MDXName      -> MOName
 *  CustName     -> MDXName 
 *  
 */
public final class NodeMetadataStoreConnection extends MetadataStoreConnection { 
  /**
   * Name of the transaction that writeToNode opens on the customization model.
   */
  private static final String TRANSACTION_NAME = "MDSCustomizationUsingJDev";
 
  /**
   * The constructor.
   * @param store the store where the metadata objects(MOs) are stored.
   */
  public NodeMetadataStoreConnection(NodeMetadataStore store) {
    super(store);
  }
    
  protected PDocument createStoreDocument(PContext pContext, DocumentName docName, Document custDoc) throws MDSIOException 
  {
    NodeMetadataStore nms = (NodeMetadataStore)getMetadataStore();
    PDocument doc = null;
    // Base documents cannot be created here; only MDX and customization documents can.
    if (docName.isMetadataObjectName()) {
      throw new UnsupportedOperationException(ExceptionArb.format(ExceptionArb.BASE_DOC_CREATION_NOT_SUPPORTED, null));
    } 
    else {
      URL url = nms.getURL(docName);
  
      // An existing directory and an existing file are reported with different exceptions, so
      // callers can tell a package clash from a document clash.
      if (URLFileSystem.exists(url)) {
      if (URLFileSystem.isDirectory(url)) {
        throw new MDSIOException(null, 
                                   MDSExceptionKey.PM_FS_CREATE_ERROR_PKG_EXISTS,
                                   docName,
                                   new Object[]{URLFileSystem.getPath(url)});
      } 
      else {                                                       
        throw new DocumentExistsException(null,
                                          MDSExceptionKey.PM_FS_CREATE_ERROR_DOC_EXISTS,
                                          docName,
                                          URLFileSystem.getPath(url));
      }
      }
    
      // create the node.
      try {
      // Asking for MDSCustomizationNode makes a new node of that type; the casts to TextNode and
      // XMLSourceNode rely on that type being both.
      TextNode node = (TextNode)NodeFactory.findOrCreate(MDSCustomizationNode.class, url);
      
      // initialize the document structure
      initializeDocument((XMLSourceNode)node);
           
      // Write the contents of custDoc into the Document object inside XMLSourceNode.
      writeToNode(custDoc, (XMLSourceNode)node, docName);
      
      // Make the node dirty so that it can be saved by jdev.
      node.markDirty(true);
      
      // The modified time is set to now, so the new document's version id reflects its creation
      // rather than a file timestamp.
      doc = new NodePDocument(pContext, docName, nms, node, url);
      ((NodePDocument)doc).setLastModifiedTime(System.currentTimeMillis());
      } catch (Exception ex) {
      // Any failure, including node-creation reflection errors and commit failures, is wrapped as
      // an MDSIOException.
      throw new MDSIOException(ex);
      }      
    }
    
    return doc;
  }  
  
  protected PDocument createStoreDocument(PContext pContext, DocumentName docName, InputSource inputSource) 
  throws MDSIOException, DocumentExistsException {
    throw new UnsupportedOperationException();
  }
  
  protected PPackage createStorePackage(PContext pContext, PackageName pkgName)
    throws MDSIOException {
    throw new UnsupportedOperationException();
  }
  
  /**
   * Commit has nothing to flush, because writes already live in IDE node models.
   */
  protected void commit(PContext pCtx) throws MDSIOException {
  }
  
  protected void deleteDocument(PDocument document, boolean force) 
    throws MDSIOException, ConcurrentDocChangeException
  {
  }
  
  protected List<DocumentChange> deletePackage(PPackage pPackage, boolean force)
    throws MDSIOException {
    throw new UnsupportedOperationException("deletePackage() not yet  supported for Node MetadataStore");
  }
  
  protected void doClose() {
  }
  
  public QueryIterator executeQuery(Query query) {
    throw new UnsupportedOperationException();
  }
  
  protected PDocument getStoreDocument(DocumentName docName, PContext pContext, boolean includeDeletedDoc) {
    PDocument pDocument = null;
    NodeMetadataStore nms = (NodeMetadataStore)getMetadataStore();
    XMLSourceNode node;
  
    URL url = nms.getURL(docName);
    // A name that resolves to no URL, or to a URL with nothing behind it, is reported as not found
    // with null; includeDeletedDoc plays no part.
    if ((url == null) || (!URLFileSystem.exists(url))) {
      return null;
    } 
  
    try {
       // Reflection failures from node creation are rethrown unchecked; the cast requires the URL
       // to map to an XML node.
       node = (XMLSourceNode)NodeFactory.findOrCreate(url);
    } catch (IllegalAccessException e) {
       throw new RuntimeException(e);
    } catch (InstantiationException e) {
       throw new RuntimeException(e);
    }
    // No timestamps are set here, so getLastModifiedTime later falls back to the file's own time.
    pDocument = new NodePDocument(pContext, docName, nms, node, url);
                
    return pDocument;
  }
  
  protected PDocument getStoreDocument(PContext pContext, ResourceName relativeTo, MDSGUID mdsGuid, boolean includeDeletedDoc) {
    throw new UnsupportedOperationException();
  }

  protected PPackage getStorePackage(PContext pContext, PackageName pkgName)
    {
    throw new UnsupportedOperationException();
  }
  
  protected Iterator getStoreResources(PPackage parentPackage) {
    throw new UnsupportedOperationException();
  }
  
  
  protected InputSource readDocument(PDocument document) throws MDSIOException {
    TextNode node;
    
    NodePDocument doc = (NodePDocument)document;
    node = doc.getNodeObject();
    
    // A document without a node gets one from its stored URL; without a URL it is reported as not
    // found.
    if(node == null) {
       URL url = doc.getURL();
       if (url == null) {
         throw new DocumentNotFoundException(null, 
             MDSExceptionKey.PM_READ_DOC_NOTFOUND_IN_FILESTORE, document.getDocumentName(), document.getDocumentName().getAbsoluteName()); 
       }
       else {
         try {
           node = (XMLSourceNode)NodeFactory.findOrCreate(url);
         } catch (IllegalAccessException e) {
           throw new RuntimeException(e);
         } catch (InstantiationException e) {
           throw new RuntimeException(e);
         }
       }
    }
    
    try {
       // What this connection wrote and the IDE has not saved yet is read from the node's model;
       // otherwise the content is read from the node's URL, which may be a file or a jar entry.
       InputSource in;
       // Unsaved edits are served from the model, but base object documents are always read from
       // their URL, even when dirty.
       if (node.isDirty() && !document.getDocumentName().isMetadataObjectName()) {
         XmlModel model = JDevXmlContext.getXmlContext(new Context(node)).getModel();
         StringWriter text = new StringWriter();
         // The read lock covers only serialization and is released in finally, even if writing the
         // DOM fails.
         model.acquireReadLock();
         try {
           DOMUtil.writeDocToStream(model.getDocument(), new StreamResult(text));
         } finally {
           model.releaseReadLock();
         }
         in = new InputSource(new StringReader(text.toString()));
       }
       else {
         in = new InputSource(node.getURL().openStream());
       }
       // Only the first read stamps the fetch time; for example, a first read at 1000 keeps 1000
       // through later reads, and that value seeds the modified-time fallback.
       if (doc.getLastFetchedTime() == 0) {
         doc.setLastFetchedTime(System.currentTimeMillis());
       }
       return in;
    }
    catch (IOException ex) {
       // Failures opening the URL stream surface as MDSIOException.
       throw new MDSIOException(ex);
    }
  }
  
  protected void renameStoreDocument(PContext pContext, DocumentName oldName, DocumentName newName)
    throws DocumentNotFoundException, DocumentExistsException, MDSIOException {
  }
  
  protected void renameStorePackage(PContext pContext, PackageName oldName, PackageName newName)
    throws MDSIOException {
  }
    
  protected void rollback() throws MDSIOException {
  }
      
  /**
   * @param custDoc the new document that has to be persisted.
   * @param shouldOverWrite save the new document irrespective of whether the node 
   * has been modified in the mean time or not.
   * @param pDocument metadata to be saved.
   * @return
   * @throws MDSIOException
   */
  protected PDocument saveDocument(PDocument pDocument, boolean shouldOverWrite, Document custDoc)
       throws MDSIOException {
      // shouldOverWrite is not consulted; the content is always written into the node's model.
      TextNode node = ((NodePDocument)pDocument).getNodeObject();

      try {
          if(node == null) {
              URL url = ((NodePDocument)pDocument).getURL();
              // The node is looked up lazily from the URL when the document was built without one.
              node = (XMLSourceNode)NodeFactory.findOrCreate(url);
          }
     } catch (InstantiationException e) {
          throw new RuntimeException(e);
     } catch (IllegalAccessException e) {
          throw new RuntimeException(e);
     }
  
     writeToNode(custDoc, (XMLSourceNode)node, pDocument.getDocumentName());
     
     ((NodePDocument)pDocument).setLastModifiedTime(System.currentTimeMillis());
     // The same instance is returned, with its modified time, and so its version id, set to now.
     return pDocument; 
   }

  protected PDocument saveDocument(PDocument document, boolean force, InputSource inputSource) 
       throws MDSIOException, ConcurrentDocChangeException {
     // Saving from an InputSource is not supported; content must arrive as a DOM.
     throw new UnsupportedOperationException();
   }
   
  /*
   * To init the xml doc
   */  
  private void initializeDocument(XMLSourceNode node) throws MDSIOException {
    NodeMetadataStore nms = (NodeMetadataStore)getMetadataStore(); 
    // The XML context is built from the store's own workspace and project around the new node.
    Context context = new Context(null, nms.getWorkspace(), nms.getProject(), node);
    JDevXmlContext jdevXmlContext = JDevXmlContext.getXmlContext(context);  
    XmlModel model = jdevXmlContext.getModel(); 
    // The read lock is held only long enough to fetch the document and its root.
    model.acquireReadLock();
    Document modelDocument = model.getDocument(); 
    Element modelRootElem = modelDocument.getDocumentElement();       
    model.releaseReadLock();  
    // Only an empty model gets a root. A customization root is appended in a transaction; a commit
    // failure rolls it back, while a save failure after commit does not.
    if (modelRootElem == null) {      
      model.startTransaction("MDSCustRootNode");      
      modelRootElem = (Element)CustInstructionGenUtil.createCustomizationRootNode(modelDocument, 
                                                          null);
      try {
        modelDocument.appendChild(modelRootElem);
        model.commitTransaction();
        node.save();
      } catch (XmlCommitException xce) {
        model.rollbackTransaction();
        throw new MDSIOException(xce);
      } catch (IOException e) {
        throw new MDSIOException(e);
      }
      // Pending commands for the node are flushed only after the root has been committed and
      // saved.
      CommandProcessor.getInstance().flush(node);      
    }
  }
  
  /*
   * Since jdev picks up model from the MDSCustomizationNode.
   */
  private void writeToNode(Document custDoc, XMLSourceNode custDocSourceNode, DocumentName custDocName)
      throws MDSIOException {
    XMLSourceNode baseSourceNode = null;
    NodeMetadataStore nms = (NodeMetadataStore)getMetadataStore();
    try {
      // The base document's node is only looked up, never created, from the base object's URL.
      MOName baseMOName = NamingUtil.getBaseMONameFromDocumentName(custDocName);
      URL baseUrl = nms.getURL(baseMOName);
      baseSourceNode = (XMLSourceNode)NodeFactory.find(baseUrl);
    } catch (ReferenceException e) {
      throw new MDSRuntimeException(e);
    }    
    JDevXmlContext baseNodeJdevXmlContext = null;
    // A context already registered for the project whose node has the same long label as the base
    // node is preferred; otherwise a fresh context is taken for the base node.
    List<MONodeData> nodeList = MONodeMap.getInstance().get(nms.getProject());
    if (nodeList != null) {
      for (Iterator nodeIterator = nodeList.iterator(); nodeIterator.hasNext();) {
        MONodeData nodeData = (MONodeData)nodeIterator.next() ;
        if (nodeData.getNode().getLongLabel().equals(baseSourceNode.getLongLabel()) ) {
          baseNodeJdevXmlContext = nodeData.getJDevXmlContext();
          break;
        }
      }
    }
    if (baseNodeJdevXmlContext  == null) {
      baseNodeJdevXmlContext = JDevXmlContext.getXmlContext(new Context(baseSourceNode));
    }    
    // The base model's transaction token is read under that model's read lock.
    baseNodeJdevXmlContext.getModel().acquireReadLock();
    TransactionToken token = baseNodeJdevXmlContext.getTransactionToken(); 
    baseNodeJdevXmlContext.getModel().releaseReadLock();           
    // The customization node's context takes its workspace and project from the base context, not
    // from the store.
    Context context = new Context(null, baseNodeJdevXmlContext.getWorkspace(), baseNodeJdevXmlContext.getProject(), custDocSourceNode);
    JDevXmlContext custNodeJdevXmlContext = JDevXmlContext.getXmlContext(context);
    XmlModel custDocModel = custNodeJdevXmlContext.getModel();
    // The transaction is started before the base token is set, so this transaction carries the
    // token.
    custDocModel.startTransaction(TRANSACTION_NAME);    
    custDocModel.getContext().setTransactionToken(token);
    Document modelDocument = custDocModel.getDocument(); 
    Element modelRootElem  = modelDocument.getDocumentElement();     
    Element newRootElem  = custDoc.getDocumentElement();
    // A deep copy of the caller's root is imported into the model document; only its children are
    // used later, never the copied element itself.
    newRootElem = (Element)modelDocument.importNode(newRootElem, true);

    // A fresh customization root always replaces any existing root, so each write fully replaces
    // earlier content rather than merging with it.
    Element custRoot = (Element)CustInstructionGenUtil.createCustomizationRootNode(modelDocument, 
                                                           null);
    // the customization document imported from the MDS component document has no namespace
    // declarations. The customization root has properly namespaced xpaths representing the
    // target elements.   Since we are now using the transaction token from the base node,
    // we must declare namespaces on the customization root.  Otherwise, the xpath expressions
    // won't be properly interpreted.
    custRoot.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:mds", "http://xmlns.oracle.com/mds");
    if (modelRootElem == null) {
      modelDocument.appendChild(custRoot);
    } 
    else {
      modelDocument.replaceChild(custRoot, modelRootElem);
    }
     
    // Children are copied only for customization names; other names leave the model with an empty
    // customization root.
    if (custDocName != null && custDocName.isCustomizationName()) {    
      // The children are first copied into a plain list, because appendChild moves each node and
      // would otherwise shrink the live NodeList while it is being iterated.
      List<Node> childList = DomUtils.nodeListToList(newRootElem.getChildNodes());
      for (Node node : childList) {
        // Prefixes are fixed against the customization root, using the resolver that maps the MDS
        // namespace to the mds prefix.
        NamespaceUtils.fixPrefixes(custRoot, node, mResolver, false);
        custRoot.appendChild(node);
      }
    }

    try {
      // A failed commit is rolled back, so the model keeps its prior content and the caller gets
      // an MDSIOException.
      custDocModel.commitTransaction();
    } catch (XmlCommitException xce) {
      custDocModel.rollbackTransaction();
      throw new MDSIOException(xce);
    }
  }
  
  /**
   * The lookup map is static, so a prefix set through any instance applies to all of them; an
   * unknown namespace yields null.
   */
  private static class PrefixResolver implements DefaultPrefixLookup {
    
    static HashMap _lookup = new HashMap();
    static {
      _lookup.put("http://xmlns.oracle.com/mds", "mds");
    }
    
    public void setDefaultPrefix( String namespace, String prefix ) 
    {
      _lookup.put(namespace, prefix);
    }

    public String getDefaultPrefix( String namespace ) 
    {
      return (String)_lookup.get( namespace );
    }
  }  
    
  /**
   * One resolver is shared by all connections.
   */
  private static final PrefixResolver mResolver = new PrefixResolver();
}
