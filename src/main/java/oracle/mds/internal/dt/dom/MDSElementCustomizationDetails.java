package oracle.mds.internal.dt.dom;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import oracle.bali.xml.dom.CustomizationLayer;
import oracle.bali.xml.dom.ElementCustomizationDetails;
import oracle.bali.xml.dom.NodeCustomizationDetails;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.mds.cust.CustomizationType;
import oracle.mds.cust.DOMCustomizationHelper;
import oracle.mds.cust.TipCustInfo;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Masks the Element customizations in mds from the IDE. 
 *
 */
public class MDSElementCustomizationDetails extends ElementCustomizationDetails {
  
  /**
   * Constructor expects the associated DOM element and the DOM node customization
   * details to be passed as argument.
   * 
   * @param element
   * @param nodeCustDetails
   */
  public MDSElementCustomizationDetails(Element element, NodeCustomizationDetails nodeCustDetails) {
    // Layer and tip-layer queries are delegated to the node details given here.
    super();
    this.mElement = element;
    this.mNodeCustDetails = nodeCustDetails;
  }

  @Override
  public CustomizationLayer getCurrentLayer() {
    return this.mNodeCustDetails.getCurrentLayer();
  }

  @Override
  public boolean isTipLayer(CustomizationLayer layer) {
    return this.mNodeCustDetails.isTipLayer(layer);
  }

  /** 
   * Returns the set of attributes that have been removed (hidden) in this plugin instance.
   * 
   * @return set of removed attributes
   */
  @Override
  public Set<QualifiedName> getRemovedAttributes() {
    HashSet<QualifiedName> removedAttribList = new HashSet<QualifiedName>();
    // Only tip customizations of type DELETE count as removed; other tip changes are skipped.
    List<QName> tipCustomizedAttrs = DOMCustomizationHelper.getTipCustomizedAttributes(this.mElement);
    for (QName lAttrQName : tipCustomizedAttrs)
    {
      
      TipCustInfo attrInfo = DOMCustomizationHelper.getTipAttributeCustomization(this.mElement, lAttrQName);
      if (attrInfo != null && attrInfo.getCustomizationType() == CustomizationType.DELETE)
        removedAttribList.add(QualifiedName.getQualifiedName(lAttrQName.getNamespaceURI(), lAttrQName.getLocalPart()));
    }

    return removedAttribList;
  }

  /**
   * Returns a list of child elements that have been removed (hidden) in this plugin instance.
   * 
   * @return list of removed child element qualified names
   */
  public List<QualifiedName> getRemovedChildElements() {
    // A List rather than a Set, so two removed children with the same name both appear.
    List<QualifiedName> removedChildElems = new ArrayList<QualifiedName>();
    List<Node> tipCustChildNodes = DOMCustomizationHelper.getTipCustomizedChildNodes(this.mElement);
    for (Node node : tipCustChildNodes) {
      
      TipCustInfo childInfo = DOMCustomizationHelper.getTipChildNodeCustomization(this.mElement, node);
      if (childInfo != null && childInfo.getCustomizationType() == CustomizationType.DELETE)
        removedChildElems.add(QualifiedName.getQualifiedName(node.getNamespaceURI(), node.getLocalName()));        
    }

    return removedChildElems;
  }

  private Element mElement;
  private NodeCustomizationDetails mNodeCustDetails;
}
