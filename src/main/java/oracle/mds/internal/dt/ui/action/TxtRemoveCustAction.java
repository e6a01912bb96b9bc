/*
 * Removes the tip customization of a child element under a parent, inside the transaction opened
 * by the base action. actionPerformedImpl first classifies the child's tip customization as an
 * insert or a delete and stores NodeRefs for later lookup. It then removes the customization
 * through DOMCustomizationHelper. redo resolves those references in the model's current document
 * and repeats the removal through DOMCustomizationUtil, so it needs an earlier
 * actionPerformedImpl.
 */
package oracle.mds.internal.dt.ui.action;

import oracle.bali.xml.dom.ref.NodeRef;
import oracle.bali.xml.dom.ref.NodeRefFactory;
import oracle.bali.xml.model.XmlContext;
import oracle.mds.cust.CustomizationType;
import oracle.mds.cust.DOMCustomizationHelper;
import oracle.mds.cust.TipCustInfo;
import oracle.mds.internal.model.dom.DOMCustomizationUtil;

import org.w3c.dom.Element;

/**
 * An action class for handling the cases of removing a text customization from child.
 * Removal is performed at the tip and can be redone.
 */
public class TxtRemoveCustAction extends RemoveCustomizationAction
{
    private Element mParentEle;
    private NodeRef mParentRef;
    private Element mChild;
    private NodeRef mChildRef;
    /**
     * Set when the child's tip customization is an INSERT; redo then passes the child's reference
     * on.
     */
    private boolean isNew;
    private boolean isDeleted;

    public TxtRemoveCustAction(XmlContext xmlContext, Element parent, Element child)
    {
        super(xmlContext);
        mParentEle = parent;
        mChild = child;
    }

    public void actionPerformedImpl()
    {
        TipCustInfo tipTextNodeCustInfo = DOMCustomizationHelper.getTipChildNodeCustomization(mParentEle, mChild);
        if (tipTextNodeCustInfo.getCustomizationType().equals(CustomizationType.INSERT))
        {
            isNew = true;
        }
        else if (tipTextNodeCustInfo.getCustomizationType().equals(CustomizationType.DELETE))
        {
            isDeleted = true;
        }
        mParentRef = NodeRefFactory.getNodeRef(mParentEle);
        // A deleted child gets no reference, so redo falls back to the original mChild object.
        if (!isDeleted)
        {
            mChildRef = NodeRefFactory.getNodeRef(mChild);
        }
        DOMCustomizationHelper.removeTipTextCustomizationForChild(mParentEle, mChild);
    }

    @Override
    public void redo()
    {
        Element newParent =
            (Element)mParentRef.getCorrespondingNode(getContext().getModel().getDocument());
        Element newChild;
        if (mChildRef != null)
            newChild = (Element)mChildRef.getCorrespondingNode(getContext().getModel().getDocument());
        else
            newChild = mChild;
        // The child's reference is passed only for an inserted child; in every other case null is
        // passed.
        DOMCustomizationUtil.removeTipTextCustomizationForChild(newParent, newChild, isNew ? mChildRef : null,
                                                                false);
    }
}
