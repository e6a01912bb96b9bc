package oracle.mds.internal.dt.audit;

import oracle.bali.xml.dom.impl.DomModelFactory;
import oracle.bali.xml.dom.impl.DomModelPlugin;
import oracle.bali.xml.model.XmlModel;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.xml.XmlTransformAdapter;
import oracle.jdeveloper.audit.xml.XmlTransformContext;
import oracle.mds.core.ValidationException;
import oracle.mds.cust.DOMCustomizationHelper;
import oracle.mds.cust.DOMTipLayerCorrector;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.dt.dom.MDSDomModelPlugin;

import org.w3c.dom.Node;

/**
 * Auto-fix rule to fix all the tip layer issues in one shot. 
 *
 */
public class FixAllTipCustValidationIssuesTransform extends Transform {
    /**
     * Creates a new instance of FixAllTipCustValidationIssuesTransform 
     */
    public FixAllTipCustValidationIssuesTransform() {
        // The adapter limits this fix to documents opened in customization mode, which is where
        // tip layer corrections apply.
        super(XmlTransformAdapter.newCustomizationModeAdapter());
    }

    /**
     * Applies the auto fix transformation to correct all the tip layer issues. 
     *
     * @param tc The <code>XmlTransformContext</code> for this transformation.
     * It defines the document on which the transformation will be applied.
     * @param node The node to be transformed.
     */
    public void apply(XmlTransformContext tc, Node node) {
        // The cast holds because the constructor installs an XmlTransformAdapter.
        XmlTransformAdapter adapter = (XmlTransformAdapter) tc.getAdapter();
        XmlModel model = adapter.getXmlModel();

        // check if the model belongs to MDS, nothing to do if it is not.
        DomModelPlugin plugin = DomModelFactory.getDomModelPlugin(model.getDomModel());
        // Models served by any other DOM plugin are left untouched.
        if (plugin instanceof MDSDomModelPlugin) {
            MDSDomModelPlugin mdsPlugin = (MDSDomModelPlugin) plugin;
            DOMTipLayerCorrector corrector =
                    DOMCustomizationHelper.getTipLayerCorrector(mdsPlugin.getMO(), mdsPlugin.getMDSSession());
            // A validation failure is only logged, so the fix ends quietly and the document stays
            // as it was.
            try {
                // ensure the document is valid for the tip layer
                corrector.getValidDocument();
            } catch (ValidationException ew) {
                MDSDTLogger.log(ew.getLocalizedMessage());
            }

        }

    } // apply
}
