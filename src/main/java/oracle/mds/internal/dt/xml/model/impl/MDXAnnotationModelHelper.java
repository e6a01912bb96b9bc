package oracle.mds.internal.dt.xml.model.impl;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.vcs.VCSManager;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.internal.core.IdRequest;
import oracle.mds.internal.core.UniqueIdEvaluator;
import oracle.mds.naming.InvalidReferenceException;
import oracle.mds.naming.InvalidReferenceTypeException;
import oracle.mds.type.TypeManager;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Utility methods used by MDXAnnotationModel.
 */
final class MDXAnnotationModelHelper
{
  /**
   * Returns the proper identifier to use for the property.
   * Falls back to the xml:id attribute when no configured
   * identifier is found.
   * 
   * @param element the element of interest.
   * @return QualifiedName which of the node is to be used for
   *  unique identification purpose.
   */
  static QualifiedName getConfiguredIdName(MDSInstance mds, Element element, 
                                           XMLSourceNode sourceNode)
  {
    // xml:id is the default when there is no source node, no slash in the URL, no configured id,
    // or a bad reference.
    QualifiedName id = XML_ID;
    if (sourceNode != null)
    {
      try 
      {
        String refStr = sourceNode.getURL().toString();
        int index = refStr.lastIndexOf("/");
        if (index != -1)
        {
          // Only the last path segment, with its leading slash, is used as the reference.
          refStr = refStr.substring(index);
          MDSReference ref = MDSReference.create(refStr);
          
          IdRequest request = 
            IdRequest.getIdRequestObjectForDOM(element, ref,
                                               mds.getTypeManager(), 
                                               mds.getFileTypeManager(),
                                               null);
         ConfigId configId = UniqueIdEvaluator.getIdentifier(request);                                    
         if (configId != null)
           id = QualifiedName.getQualifiedName(configId.getNamespaceUri(), 
                                               configId.getIdentifierName());
        }                                           
      }
      catch (InvalidReferenceException ex)
      {
        // eat the exception
      }
      catch (InvalidReferenceTypeException ex)
      {
        // eat the exception
      }
    }

    return id;
  }
  
  // check to see if a given node is a schema global element
  static boolean isSchemaGlobalNode(Node node)
  {
    Node parent = node.getParentNode();
    if (parent != null)
    {
      String ns = parent.getNamespaceURI();
      // Both the 2001 and the older 2000/10 XML Schema namespaces count as schema.
      if ("schema".equals(parent.getLocalName()) &&
          ((SCHEMA_NAMESPACE_EXACT.equals(ns)) ||
           (SCHEMA_NAMESPACE_OLD.equals(ns))))
      {
        return true;
      }
    }

    return false;
  }
  
  // Checks if the mdx is allowed based on whether the
  // extendedMetadataAllowed metadata item is set to true for the key.
  static boolean isSubElementMdxAllowed(TypeManager mgr, XmlKey key)
  {
    if (mgr == null || key == null)
      return false;
    
    MetadataProvider provider = mgr.getMetadataProvider();
    if (provider == null)
      return false;

    Object allowed = provider.getMetadataItem(key, DISPLAYMDX);
    // The match ignores case, so "TRUE" is allowed; any other value or a missing item means not
    // allowed.
    if (allowed != null && allowed.toString().equalsIgnoreCase("true"))
      return true;
    
    return false;
  }
  
  static void markNodeDirty(XMLSourceNode sourceNode, 
                            XmlContext context)
  {
    if (sourceNode != null)
    {
      // Versioned nodes also need a no-op undoable edit so the change is recorded and not lost on
      // checkin.
      if (VCSManager.getVCSManager().isVersioned(sourceNode.getURL()))
      {
        sourceNode.markDirty(true);
        //  Force a recording here so that the versioned source node is
        //  reported dirty and the change is not lost on checkin.
        //  addNoOpUndoableEdit performs this function even though it does not
        //  do anything per se.
        context.addNoOpUndoableEdit("Annotation model change");
      }
      else
      {
        // Unversioned nodes only need the dirty flag.
        sourceNode.markDirty(true);
      }
    }
  }
  
  // This class should never be instantiated
  private MDXAnnotationModelHelper()
  {
  }

  // XML schema namespaces
  private static final String SCHEMA_NAMESPACE_EXACT ="http://www.w3.org/2001/XMLSchema";
  private static final String SCHEMA_NAMESPACE_OLD ="http://www.w3.org/2000/10/XMLSchema";
  private static final QualifiedName DISPLAYMDX =
    QualifiedName.getQualifiedName("http://xmlns.oracle.com/mds/dt",
                                   "extendedMetadataAllowed");
  
  private static final QualifiedName XML_ID =
    QualifiedName.getQualifiedName("http://www.w3.org/XML/1998/namespace", 
                                   "id");
}
