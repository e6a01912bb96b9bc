package oracle.mds.internal.dt.xml.model.impl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.resolver.GrammarResolver;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.annotation.JDevNodeSideFileAnnotationModel;
import oracle.bali.xml.metadata.DomNodeXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.annotation.AnnotationProvider;
import oracle.ide.Context;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.core.ExtendedMetadata;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.exception.MDSRuntimeException;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.dt.ide.MDSSessionFactory;
import oracle.mds.internal.dt.util.NodeMetadataStoreUtil;
import oracle.mds.internal.naming.LocalReferenceUtil;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.LocalReference;
import oracle.mds.naming.MOName;
import oracle.mds.naming.ReferenceException;
import oracle.mds.type.TypeManager;
import oracle.mds.util.DOMHelper;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is responsible for annotation writeback and
 * ultimately handles generating annotation providers for
 * a particular element.
 */
public class MDXAnnotationModel
               extends JDevNodeSideFileAnnotationModel
{
  @Override
  public AnnotationProvider 
    getAnnotationProvider(Node node)
  {
    boolean isAttribute = DomUtils.isAttribute(node);                
    // Only elements and attributes get a provider; text, comment and other nodes return null.
    if (!DomUtils.isElement(node) && !isAttribute)
    {
      // We return null for everything but elements and attributes.
      return null;
    }
        
    try
    {
      Node parent = node.getParentNode();
      // Children of the document, the root element, map to the "/" about value.
      if (DomUtils.isDocument(parent))
      {
        // Top-level nodes use the root about value
        return getAnnotationProvider(null /* elementID */, 
                                     null /* attr qname */);
      }
      
      Element element = null;
      QualifiedName attrQName = null;

      if (isAttribute)
      {
        // use the attribute's owner element
        element = ((Attr)node).getOwnerElement();
        
        // we also need the qualified name of the attribute as
        // we are using it to generate the about attribute
        attrQName =QualifiedName.getQualifiedName(node.getNamespaceURI(),
                                                  node.getLocalName());
        if (DomUtils.isDocument(element.getParentNode()))
        {
          // attribute on top-level node is annotated without an element id
          return getAnnotationProvider(null /* elementID */, 
                                       attrQName);
        }
      }
      else
      {
        // node is the element
        element = (Element)node;
      }
      
      // see if the element has the id attribute, in
      // which case we always generate the annotation provider
      // using its value
      Attr idAttr = 
        DomUtils.getAttribute(element, getConfiguredIdName(element));
      // An empty id value is treated like a missing one and falls through to the reference-based
      // path.
      if (idAttr != null)
      {
        String idValue = idAttr.getValue();
        if (idValue != null && idValue.length() > 0)
          return getAnnotationProvider(idValue, attrQName);
      }
      // if the node is schema global, we create absolute path reference
      // for it
      if (MDXAnnotationModelHelper.isSchemaGlobalNode(element))
      {
        try
        {
          MOReference ref = MOReference.create(getMOName(mSourceNode));
          String xpathStr = getLocalReferenceForDOMElement(element, ref);
          return getAnnotationProvider(xpathStr, attrQName);
        }
        catch (ReferenceException ex)
        {
          MDSDTLogger.log(ExceptionArb.MDX_NOT_AVAILABLE,
                          node.getLocalName(),
                          ex);
                          
          return null;
        }
      }
      
      MDSInstance mds = getOrCreateMDSSession().getMDSInstance();
      TypeManager tMan = mds.getTypeManager();
      // Now we need to grab the identifying information for the element.
      GrammarResolver resolver = tMan.getGrammarResolver();
      XmlKey nodeKey = 
       DomNodeXmlKey.createImmutableXmlKey(resolver, node);
      // no need to hit the layers if the displayMDX is not specified
      if (!MDXAnnotationModelHelper.isSubElementMdxAllowed(tMan, nodeKey))
        return null;
      
      // at this point, we've decided that the node passes
      // the displayMDX=true check
      try
      {
        MOReference ref = MOReference.create(getMOName(mSourceNode));
        String xpathStr = getLocalReferenceForDOMElement(element, ref);
        return getAnnotationProvider(xpathStr, attrQName);
      }          
      catch (ReferenceException ex)
      {
        MDSDTLogger.log(ExceptionArb.MDX_NOT_AVAILABLE,
                        node.getLocalName(),
                        ex);
                        
        return null;
      }
    }
    catch (MDSConfigurationException mce)
    {
      MDSDTLogger.log(ExceptionArb.MDX_NOT_AVAILABLE,
                      node.getLocalName(),
                      mce);
      return null;
    }
  }
  
  public XMLSourceNode getMDXNode()
  {
    return mMdxNode;
  }

  public MOName getMOName()
  {
    return mName;
  }

  public String getMetadataPath()
  {
    return mPath;
  }

  /**
   * Determines if at least one Description node has children
   * nodes which are defined in this annotation model.
   * @return true if a Description node has children, false otherwise
   */
  public boolean hasProperties()
  {
    XmlModel model = getSideFileModel();
    try
    {
      // The lock is acquired inside the try, so if acquireReadLock throws, the finally still calls
      // releaseReadLock.
      model.acquireReadLock();
      Document doc = model.getDocument();
      Element root = doc.getDocumentElement();
      if (root == null)
        return false;
      
      NodeList descrList = 
        root.getElementsByTagNameNS(RDF_DESCRIPTION.getNamespace(), 
                                    RDF_DESCRIPTION.getLocalName());
      
      if (descrList == null)
        return false;
      
      int len = descrList.getLength();
      for (int i = 0; i < len; i++)
      {
        Node descrNode = descrList.item(i);
        // Only a Description with child nodes counts; a bare rdf:about element with no properties
        // returns false.
        if (descrNode.hasChildNodes())
          return true;
      }
    }
    finally
    {
      model.releaseReadLock();
    }
    
    return false;
  }
  
  /**
   * Constructor.
   *
   * @param instanceContext the instance model context
   * @param sideFileIdeContext the ide context for the side file
   * @param sourceNode the source
   */
  public MDXAnnotationModel(XmlContext instanceContext, 
                            Context sideFileIdeContext,
                            XMLSourceNode sourceNode,
                            XMLSourceNode mdxNode,
                            MOName name,
                            String path,
                            boolean readOnly)
  {
    super(instanceContext, sideFileIdeContext);
    
    mSourceNode = sourceNode;
    mMdxNode = mdxNode;
    mName = name;
    mPath = path;
    mReadOnly = readOnly;
  }
  
  /**
   * Sets the MDSSession to use internally.
   */
  public void setMDSSessionInternal(MDSSession sess)
  {
    mSession = sess;
  }

  protected void disposeImpl()
  {
    // Only the side-file node opened for this model is closed; the source node is left to its
    // owner.
    if (mMdxNode.isOpen())
    {
      try
      {
        mMdxNode.close();
      }
      catch (IOException ex)
      {
        MDSDTLogger.log(ExceptionArb.UNABLE_TO_CLOSE_NODE, 
                        mMdxNode.getURL().toString(), 
                        null);
      }
    }
  }

  protected void handleSideFileXmlModelChange(XmlModelEvent sideFileEvent, 
                                              boolean causedByAnnotationModel)
  {
    // The annotation provider had caused the change on the annotation model
    // Need to set the dirty flag on the source node and annotation node
    if (causedByAnnotationModel)
    {
      MDXAnnotationModelHelper.markNodeDirty(mSourceNode, 
                                             getInstanceContext());
                                             
      MDXAnnotationModelHelper.markNodeDirty(mMdxNode,
                                             getSideFileContext());
    }
  }
  
  // searches for an existing annotation element (rdf:Description)
  // that matches the specified value
  private Element findExistingAnnotationElement(String aboutValue, 
                                                Element root)
  {
    if (root != null)
    {
      // Look up the Description elements
      NodeList nl = root.getElementsByTagNameNS(RDF_DESCRIPTION.getNamespace(),
                                                RDF_DESCRIPTION.getLocalName());
      int len = nl.getLength();
      // A side file with no Description elements is logged as an error, and a new unattached
      // element is then created by the caller.
      if (len == 0)
      {
        // Log an error
        String message = 
          ExceptionArb.format(ExceptionArb.MALFORMED_RDF_DOCUMENT, 
                              super.getSideFileContext().getURL(),
                              "http://www.w3.org/1999/02/22-rdf-syntax-ns#:Description");
        
        MDSDTLogger.log(message);
        return null;
      }
      // check for existing nodes
      Node targetNode = null;
      for (int i = 0; i < len; ++i)
      {
        targetNode = nl.item(i);
        String value = 
          DomUtils.getAttributeNS(targetNode,
                                  RDF_DESCRIPTION.getNamespace(),
                                  "about");
        // About values are compared as local references, not as raw strings.
        if (LocalReferenceUtil.localRefStrsEqual(value, aboutValue))
        {
          // we found one
          return (Element)targetNode;
        }
      }
    }
    
    return null;
  }

  private AnnotationProvider getAnnotationProvider(String id, 
                                                   QualifiedName attrQName)
  {
    // first, we build the appropriate about attribute
    // value based on the presence of the element id.
    AnnotationProvider provider = null;
    XmlModel sideFileModel = getSideFileModel();
    // The lock covers only fetching the document; later reads and element creation run without it.
    sideFileModel.acquireReadLock();
    Document annotationDoc = sideFileModel.getDocument();
    sideFileModel.releaseReadLock();

    if (annotationDoc != null)
    {
      Element root = annotationDoc.getDocumentElement();
      if (root != null)
      {
        // "/" is the about value for the root element when there is neither an id nor an attribute
        // name.
        String aboutValue = "/";
        if (id != null || attrQName != null)
        {
          try
          {
            aboutValue = 
              ExtendedMetadata.generateSubElementIdentifier(id, attrQName);
          }
          catch (MDSRuntimeException me)
          {
            MDSDTLogger.log(ExceptionArb.MDX_NOT_AVAILABLE, id, me);
            return null;
          }
        }

        // check if a Description element exists that matches
        // this annotation's about value
        Element annotationElement = 
          findExistingAnnotationElement(aboutValue, root);
        if (annotationElement == null)
        {
          // A new Description is created but not appended; the provider gets it detached.
          annotationElement = 
            annotationDoc.createElementNS(RDF_DESCRIPTION.getNamespace(), 
                                          RDF_DESCRIPTION.getLocalName());
          
          annotationElement.setAttributeNS(RDF_DESCRIPTION.getNamespace(),
                                           RDF_COLON_ABOUT_TAG, 
                                           aboutValue);
        }                             
        // Read-only models get a provider without the side-file model or source node, so they
        // cannot write back.
        if (!mReadOnly)
          provider = new MDXAnnotationProvider(sideFileModel,
                                               mSourceNode,
                                               annotationDoc,  
                                               annotationElement, id);
        else
          provider = new ReadOnlyMDXAnnotationProvider(annotationElement, id);
      }
    }
    
    return provider;
  }
  
  private QualifiedName getConfiguredIdName(Element element) 
    throws MDSConfigurationException
  {
    // The configured id name is cached per element, so a configuration change is not seen for an
    // element already looked up.
    QualifiedName id = (QualifiedName)mConfigIdMap.get(element);
    if (id == null)
    {
      id =  MDXAnnotationModelHelper.getConfiguredIdName(getOrCreateMDSSession().getMDSInstance(), 
                                                         element, 
                                                         mSourceNode);
      mConfigIdMap.put(element, id);
    }
    
    return id;
  }

  // create a local reference for the element
  private String getLocalReferenceForDOMElement(Element element, 
                                                MOReference mdsRef) 
    throws ReferenceException, MDSConfigurationException
  {
    LocalReference ref = DOMHelper.getLocalReference(element,
                                                     mdsRef, 
                                                     getOrCreateMDSSession().getMDSInstance());
    return ref.toString();
  }

  private String getMOName(XMLSourceNode sourceNode)
    throws ReferenceException
  {
    String name = sourceNode.getURL().getFile();
    int ind = name.lastIndexOf("/");
    // The substring keeps the leading slash, so a path such as /x/page.jspx yields the name
    // /page.jspx.
    return DocumentName.create(name.substring(ind)).getAbsoluteName();
  }

  private synchronized MDSSession getOrCreateMDSSession()
    throws MDSConfigurationException
  {
    // Synchronized so that concurrent callers create one session and register the name only once.
    if (mSession == null)
    {
      JDevXmlContext ctx = (JDevXmlContext)getInstanceContext();
      mSession = 
        MDSSessionFactory.getInstance().getOrCreateMDSSession(ctx, false);
        
      NodeMetadataStoreUtil.registerMOName(mSession, 
                                           getMOName(),
                                           mSourceNode.getURL(),
                                           getMetadataPath());
    }
    return mSession;
  }  
  
  public static final QualifiedName RDF_DESCRIPTION =
    QualifiedName.getQualifiedName("http://www.w3.org/1999/02/22-rdf-syntax-ns#", 
                                   "Description");

  public static final QualifiedName XML_ID =
    QualifiedName.getQualifiedName("http://www.w3.org/XML/1998/namespace", 
                                   "id");

  private static final String RDF_COLON_ABOUT_TAG = "rdf:about";      
  
  private MDSSession mSession;
  private XMLSourceNode mSourceNode;
  private XMLSourceNode mMdxNode;
  private Map mConfigIdMap = new HashMap();
  private MOName mName;
  private String mPath;
  private boolean mReadOnly;
}
