/*
 * Base action that wraps a subclass's removal of a tip customization in one model transaction.
 * actionPerformed goes ahead only when the model's DOM plugin is an MDSDomModelPlugin. It calls
 * the plugin's pre-hook, makes sure the context has a transaction token, and runs
 * actionPerformedImpl inside a named transaction. It then commits, or rolls back and logs, and
 * finally calls the post-hook. redo is left to subclasses.
 */
package oracle.mds.internal.dt.ui.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

import oracle.bali.xml.dom.impl.DomModelFactory;
import oracle.bali.xml.dom.impl.DomModelPlugin;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.share.TransactionToken;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.dt.dom.MDSDomModelPlugin;

/**
 * This class is an abstract base class for handling the various cases of having customization removed.
 * Subclasses perform the removal of the customization at the tip and support redoing it.
 */
public abstract class RemoveCustomizationAction extends AbstractAction implements ActionListener
{
    /**
     * Exposed through getContext, which subclasses use in redo to reach the model's current
     * document.
     */
    private XmlContext mXmlContext;

    public RemoveCustomizationAction(XmlContext xmlContext)
    {
        super(CustRes.get("REMOVE_CUST_ACTION"));
        mXmlContext = xmlContext;
    }

    public void actionPerformed(ActionEvent e)
    {
        XmlModel model = mXmlContext.getModel();

        DomModelPlugin domModelPlugin = DomModelFactory.getDomModelPlugin(model.getDomModel());
        // For any other plugin the action does nothing at all.
        if (domModelPlugin instanceof MDSDomModelPlugin)
        {
            MDSDomModelPlugin mdsPlugin = (MDSDomModelPlugin)domModelPlugin;
            mdsPlugin.handleRemoveCustOccuredPreHook(this);

            model.acquireReadLock();
            // An existing token is reused and otherwise one is created; the read lock covers only
            // this lookup.
            TransactionToken transactionToken = mXmlContext.getTransactionToken();
            if (transactionToken == null)
            {
                transactionToken = mXmlContext.createTransactionToken();
            }
            model.releaseReadLock();
            
            model.startTransaction(CustRes.get("REMOVE_CUSTOMIZATION_TXN"));
            model.getContext().setTransactionToken(transactionToken);
            try
            {
                actionPerformedImpl();
                model.commitTransaction();
            }
            catch (XmlCommitException xce)
            {
                // A commit failure undoes the subclass's DOM changes and is logged; the post-hook
                // below still runs.
                model.rollbackTransaction();
                MDSDTLogger.log(xce.getLocalizedMessage());
            }

            mdsPlugin.handleRemoveCustOccuredPostHook();
        }

    }
    
    /**
     * Performs the action of removing the customization 
     */
    public abstract void actionPerformedImpl();
    
    /**
     * Performs the redo of removing  the customization 
     */
    public abstract void redo();
    
    public XmlContext getContext()
    {
        return mXmlContext;
    }
}
