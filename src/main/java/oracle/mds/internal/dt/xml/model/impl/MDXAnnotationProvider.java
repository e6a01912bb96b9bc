package oracle.mds.internal.dt.xml.model.impl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.annotation.AnnotationProperty;
import oracle.bali.xml.model.annotation.AnnotationProvider;
import oracle.bali.xml.model.annotation.InvalidAnnotationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Annotation provider backed by an annotation element in an XML model.
 *
 * mAnnotationXmlModel The XML model where annotations will be stored at.
 *
 * mAnnotationPropertyMap A map that maps a qualified name to an Annotation property for
 *                        quicker retrieval instead of searching for the element everytime from
 *                        the DOM.
 */
public class MDXAnnotationProvider extends AnnotationProvider {
  // Map used to map Annotation property names to annotation properties.
  private Map<QualifiedName, AnnotationProperty> mAnnotationPropertyMap;
  
  // Document from source node where this annotation is associated with.
  private Document mDocument;
  
  /**
   * Annotation element owned by this provider; property elements are its direct children. It may
   * not yet be attached to the document until the first property is added.
   */
  private Element mTargetElement;
  
  /**
   * Constructor
   * 
   * @param annotationXmlModel The XML model which the annotations are added to.
   * @param srcNode The source node marked dirty when annotations change
   * @param document The document the annotation elements are created in
   * @param annotationElement The annotation element
   * @param identifier This annotation provider's identifier
   */
  public MDXAnnotationProvider(XmlModel annotationXmlModel, XMLSourceNode srcNode, Document document, Element annotationElement, String identifier) {
    super();
    mAnnotationXmlModel = annotationXmlModel;
    mDocument = document;
    mTargetElement = annotationElement;
    mIdentifier = identifier;
    mSourceNode = srcNode;
  }

  public AnnotationProperty addAnnotationProperty(QualifiedName name, String initialValue) throws InvalidAnnotationException {   
    // Check and see if we need to add the annotation element into the XML model
    Element element = mTargetElement;
    
    // A detached annotation element is inserted under the document root on first add, so later
    // property inserts land in the model instead of a floating node.
    if (element.getParentNode() == null) {
      Element root = mDocument.getDocumentElement();
      
      try {
        mAnnotationXmlModel.insertNode(element, DomPositionFactory.inside(root));
      } catch (XmlCommitException e) {
        // Could not set annotation element on annotation document, exit
        throw new InvalidAnnotationException(mIdentifier, name, initialValue, "Could not add annotation element to annotation document. See root cause.", e);
      }
    }
    
    // Check the current in-memory map to see if a property already exists
    // make it possible for the class user to just call this method and set 
    // an annotation without checking if it exists or not
    AnnotationProperty p = getPropertyMap().get(name);
    // An existing property is reused and only its value is reset, so adding the same name twice
    // never creates a second child element.
    if (p == null) {
      // If it doesn't exist, create a new annotation property and set in in the XML model
      Element propertyElement = mDocument.createElementNS(name.getNamespace(), name.getName());
      // The value is set on the new element before the model insert, so the committed node already
      // carries it.
      p = new MDXAnnotationProperty(propertyElement);
      
      // Intiailize the value for the property
      p.setValue(initialValue);

      try {
        // Set the element in the model
        mAnnotationXmlModel.insertNode(propertyElement, DomPositionFactory.inside(element));
      } catch (XmlCommitException e) {
        // Could not set annotation property in model, exit
        throw new InvalidAnnotationException(mIdentifier, name, initialValue, "Could not add annotation property: " + name + ".  See root cause.", e);
      }
  
      // Put property into map so we don't have to query the model again
      getPropertyMap().put(p.getName(), p);
    }
    else {
      // If the value update fails, the map and DOM keep the old value, but the node is still
      // marked dirty below.
      p.setValue(initialValue);
    }
      
    // This node is dirty since some MDX annotation attribute must have been added, removed or changed
    MDXAnnotationModelHelper.markNodeDirty(mSourceNode, mAnnotationXmlModel.getContext());
    
    return p;
  }
  
  public Map<QualifiedName, AnnotationProperty> getAnnotationPropertyMap() {
    return Collections.unmodifiableMap(getPropertyMap());
  }
  
  public AnnotationProperty removeAnnotationProperty(QualifiedName name) throws InvalidAnnotationException {
    // Can't remove rdf:Description elements
    if (name == null || name == MDXAnnotationModel.RDF_DESCRIPTION) {
      return null;
    }
    
    MDXAnnotationProperty p = null;
    
    // The map entry is removed before the DOM child, so a name not in the map returns null and
    // leaves both the DOM and the dirty state unchanged.
    p = (MDXAnnotationProperty)getPropertyMap().remove(name);
    
    if (p!= null) {
      // Remove the element for this property
      Element element = p.getElement();
      
      // p should be a child of mTargetElement
      mTargetElement.removeChild(element);
      
      // This node is dirty since some MDX annotation attribute must have been added, removed or changed
      MDXAnnotationModelHelper.markNodeDirty(mSourceNode, mAnnotationXmlModel.getContext());
    }
    
    return p;
  }
  
  public boolean supportsProperty(QualifiedName qname) { return true; }
  
  // Getters for fields
  protected String getIdentifier() {
    return mIdentifier;
  }
  
  /**
   * Synchronized so concurrent first calls cannot each build and install a separate map. An empty
   * map is treated as unbuilt and rescanned from the DOM on every call until some property exists.
   */
  private synchronized Map<QualifiedName, AnnotationProperty> getPropertyMap() {
    // Initialze the map of annotation properties
    if (mAnnotationPropertyMap == null || mAnnotationPropertyMap.size() == 0) {
      // LinkedHashMap keeps properties in document order of the child elements.
      Map<QualifiedName, AnnotationProperty> newMap = new LinkedHashMap<QualifiedName, AnnotationProperty>();
      // Now iterate thru this annotation's XML model and extract the properties
      // and insert them into the mAnnotationPropertyMap
      if (mTargetElement != null) {
        // Now iterate thru children and add elements to map
        Node child = mTargetElement.getFirstChild();
        while (child != null) {
          // Text, comment and other non-element children are skipped.
          if (DomUtils.isElement(child)) {
            // If it's an element, add it to the map indexed by its name
            QualifiedName propertyName = QualifiedName.getQualifiedName(child.getNamespaceURI(), child.getLocalName());
            // Can't map to rdf:Description elements used in MDX annotations, skip any of them we find
            if (propertyName != MDXAnnotationModel.RDF_DESCRIPTION) {
              // If two children share a qualified name, the later one replaces the earlier in the
              // map.
              newMap.put(propertyName, new MDXAnnotationProperty((Element) child));
            }
          }
          // Advance to next sibling
          child = child.getNextSibling();
        }
      }
      // The map is replaced wholesale, so callers holding the unmodifiable view from
      // getAnnotationPropertyMap see the old map only if they fetched it before a rebuild.
      mAnnotationPropertyMap = newMap;
    }
    return mAnnotationPropertyMap;
  }

  /**
   * The XML model where annotations will be stored at.
   */
  private XmlModel mAnnotationXmlModel;

  private String mIdentifier;
  
  private XMLSourceNode mSourceNode;
}
