/*
 * Removes the tip customization of one attribute on an element, inside the transaction opened by
 * the base action. actionPerformedImpl stores a NodeRef to the element before removing the
 * attribute through DOMCustomizationHelper. redo resolves that reference in the model's current
 * document and repeats the removal through DOMCustomizationUtil, so redo needs an earlier
 * actionPerformedImpl.
 */
package oracle.mds.internal.dt.ui.action;

import javax.xml.namespace.QName;

import oracle.bali.xml.dom.ref.NodeRef;
import oracle.bali.xml.dom.ref.NodeRefFactory;
import oracle.bali.xml.model.XmlContext;
import oracle.mds.cust.DOMCustomizationHelper;
import oracle.mds.internal.model.dom.DOMCustomizationUtil;

import org.w3c.dom.Element;

/**
 * An action class for handling removal of customization of attributes
 */
public class AttrRemoveCustAction extends RemoveCustomizationAction
{
  private Element mParentEle;
  private NodeRef mParentRef;
  private QName mAttrQName;
  
  public AttrRemoveCustAction(XmlContext xmlContext, Element element, QName attrQName)
  {
    super(xmlContext);
    mParentEle = element;
    mAttrQName = attrQName;
  }

  public void actionPerformedImpl()
  {
    mParentRef = NodeRefFactory.getNodeRef(mParentEle);
    DOMCustomizationHelper.removeTipCustomizationForAttribute(mParentEle, mAttrQName);
  }
  
  
  
  @Override
  public void redo()
  {
    Element newParent = (Element)mParentRef.getCorrespondingNode(getContext().getModel().getDocument());
    DOMCustomizationUtil.removeTipCustomizationForAttribute(newParent, mAttrQName, false);
  }
}
