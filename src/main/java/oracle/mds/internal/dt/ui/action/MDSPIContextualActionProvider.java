/*
 * Supplies at most one Remove Customization action for a node picked in the XML editor.
 * getContextualActions chooses the attribute, element or text/CDATA case from the node, or from
 * its key when there is no node. It then delegates to an overload that checks, under the model's
 * read lock, whether that node is customized at the tip. Only then is an AttrRemoveCustAction or
 * TxtRemoveCustAction built, flagged for context menus but not the property inspector, and enabled
 * only for writable models. Otherwise the list comes back empty.
 */
package oracle.mds.internal.dt.ui.action;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Action;
import javax.xml.namespace.QName;

import oracle.bali.xml.dom.ElementCustomizationDetails;
import oracle.bali.xml.dom.NodeCustomizationDetails;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.util.ContextualActionProvider2;
import oracle.mds.cust.DOMCustomizationHelper;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class is used to create the contextsual action for the Remove Customization for DOM nodes like Element, Attribute etc.
 */
public class MDSPIContextualActionProvider extends ContextualActionProvider2 
{
    public MDSPIContextualActionProvider()
    {
    }

    public List<Action> getContextualActions(ContextualActionProvider2.Param param)
    {
        // Capacity one because no more than one action is ever added.
        List<Action> list = new ArrayList<Action>(1);
        XmlContext xmlContext = param.getContext();
        Node node = param.getNode();
        XmlKey nodeKey = param.getKey();
        RemoveCustomizationAction rmCustAction = null;
                
        // The attribute case is tested first. With a key but no node, the key's node type alone
        // picks the case.
        if ((node != null  && node.getNodeType() == Node.ATTRIBUTE_NODE) ||
                (nodeKey != null && nodeKey.getNodeType() == Node.ATTRIBUTE_NODE))
        {
            
            // node may be null here; the overload then falls back to the owner element and the
            // key.
            rmCustAction = getRemoveCustAction(xmlContext, (Element)(param.getOwnerNode()), (Attr)node, nodeKey);
        }
        else if ((node != null && node.getNodeType() == Node.ELEMENT_NODE) ||
                  (nodeKey != null && nodeKey.getNodeType() == Node.ELEMENT_NODE))
        {
            
            rmCustAction = getRemoveCustAction(xmlContext, (Element)(param.getOwnerNode()), (Element)node, nodeKey);
        }
        else if (node != null && (node.getNodeType() == Node.TEXT_NODE ||
                                    node.getNodeType() == Node.CDATA_SECTION_NODE))
        {
            // Text nodes and CDATA nodes are both handled through their parent element
                        
            rmCustAction = getRemoveCustAction(xmlContext, null, (Element)node.getParentNode(), nodeKey);

        }

        if (rmCustAction != null)
        {
            // A read-only model still gets the action in the menu, but disabled.
            if (xmlContext.getModel().isReadOnly())
                rmCustAction.setEnabled(Boolean.FALSE);
            else
                rmCustAction.setEnabled(Boolean.TRUE);
            
            // These keys tell the hosting editor where to show the action: hidden in the property
            // inspector, and shown in the context menu even when inline editing is off.
            rmCustAction.putValue("show-in-pi", Boolean.FALSE);
            rmCustAction.putValue("show-in-context-menu", Boolean.TRUE);
            rmCustAction.putValue("show-in-context-menu-even-when-inline-editing-disabled", 
                                  Boolean.TRUE);
            list.add(rmCustAction);
        }
        return list;
    }

    
    /**
     * Element and text overload. A given ele replaces parentEle with its own parent; otherwise
     * parentEle is the owner and the child is looked up by the key's element name. Returns a
     * TxtRemoveCustAction only for a node customized at the tip.
     */
    private RemoveCustomizationAction getRemoveCustAction(XmlContext xmlContext, Element parentEle, Element ele,
                                                          XmlKey nodeKey)
    {
        if (ele != null)
        {
            // For the root element the parent is the Document, so parentEle becomes null and the
            // check below returns null.
            parentEle = ele.getParentNode() instanceof Element ? (Element) ele.getParentNode() : null;
        }
        
        /* If the parent node is not an element (for example the document node that is the
         * parent of the root element), there is nothing to process. */
         if (parentEle == null || parentEle.getNodeType() != Node.ELEMENT_NODE) 
         {   
                return null;
         }

         /*if the xml buffer is already a DOM backed diff concordance buffer then
          *selected nodes cannot be removed.
          */
        if(parentEle != null && DOMCustomizationHelper.isTipInserted(parentEle)) {
            return null;
        }
        
        XmlModel model = xmlContext.getModel();
        boolean isCustomizedAtTip = false;
        
        // Customization details are read under the read lock, and the finally block releases it
        // even if a lookup throws.
        model.acquireReadLock();
        try
        {
            if (ele != null)
            {
                NodeCustomizationDetails ncd = xmlContext.getModel().getCustomizationDetails(ele);
                if (ncd != null)
                    isCustomizedAtTip = ncd.isCustomizedAtTip();
            }
            else if (parentEle != null)
            {
                // look for a tip customized child matching the key's element name
                QualifiedName eleQName = nodeKey.getElementQName();

                // With no element given, nodeKey must be non-null. The first child whose namespace
                // and local name equal the key's wins; if none matches, the flag stays false and
                // no action is returned.
                List<Node> childNodes = DOMCustomizationHelper.getTipCustomizedChildNodes(parentEle);

                for (Node child : childNodes)
                {
                    QualifiedName qn =
                        QualifiedName.getQualifiedName(child.getNamespaceURI(), child.getLocalName());

                    if (eleQName.equals(qn))
                    {
                        isCustomizedAtTip = true;
                        ele = (Element)child;
                        break;
                    }
                }
            }
        }
        finally
        {
            model.releaseReadLock();
        }
        
        if (isCustomizedAtTip)
        {
            // The parent and the given or matched child are passed so the action can look up the
            // child's tip customization on that parent.
            return new TxtRemoveCustAction(xmlContext, parentEle, ele);
        }

        return null;
    }

    /**
     * Attribute overload. A given attr supplies its owner element; otherwise ownerEle comes from
     * the caller and the key names the attribute. If both attr and ownerEle are null, neither
     * branch below runs and null is returned.
     */
    private RemoveCustomizationAction getRemoveCustAction(XmlContext xmlContext,Element ownerEle, Attr attr,
                     XmlKey attrKey)
    {
        if (attr != null)
        {
           ownerEle = attr.getOwnerElement(); 
        }
                
        /** if the xml buffer is already a DOM backed diff concordance buffer then
        * selected nodes cannot be removed.*/
        if(ownerEle != null && DOMCustomizationHelper.isTipInserted(ownerEle)) {
            return null;
        }
 
        XmlModel model = xmlContext.getModel();
        boolean isCustomizedAtTip = false;
        
        model.acquireReadLock();
        try
        {
            if (attr != null)
            {
                NodeCustomizationDetails ncd = xmlContext.getModel().getCustomizationDetails(attr);
                if (ncd != null)
                    isCustomizedAtTip = ncd.isCustomizedAtTip();
            }
            else if (ownerEle != null)
            {
                // Without an attr, the owner's details are searched for the key's attribute name
                // among getRemovedAttributes. Non-element details or a null collection leave the
                // flag false; for example, a key naming attribute x counts only if x is in that
                // collection.
                NodeCustomizationDetails ncd = xmlContext.getModel().getCustomizationDetails(ownerEle);
                if (ncd instanceof ElementCustomizationDetails)
                {
                    ElementCustomizationDetails ecd = (ElementCustomizationDetails)ncd;
                    Collection<QualifiedName> coll = ecd.getRemovedAttributes();
                    QualifiedName qn = attrKey.getAttributeQName();
                    if (coll != null)
                        isCustomizedAtTip = coll.contains(qn);
                }
            }
        }
        finally
        {
            model.releaseReadLock();
        }
        
        if (isCustomizedAtTip)
        {
            // The QName comes from the key rather than from attr, so it also works when attr is
            // null; attrKey must therefore be non-null whenever the flag is true.
            QName attrQName = new QName(attrKey.getNamespace(), attrKey.getLocalName());
            return new AttrRemoveCustAction(xmlContext, ownerEle, attrQName);
        }
        
        return null;
    }
}
