/*
 * Reports the customization problems that remain in an MDS document so the audit framework can
 * flag them. Once the design time is in customization role and the document's DOM model has the
 * MDS plugin, enter asks the plugin's tip layer corrector for remaining validation problems. It
 * reports each one that has a responsible customization against the rule field, on the problem's
 * node. Any other role or model yields no report.
 */
package oracle.mds.internal.dt.audit;

import java.util.List;

import oracle.bali.xml.dom.impl.DomModelFactory;
import oracle.bali.xml.dom.impl.DomModelPlugin;
import oracle.bali.xml.model.XmlModel;
import oracle.jdeveloper.audit.analyzer.Analyzer;
import oracle.jdeveloper.audit.analyzer.AuditContext;
import oracle.jdeveloper.audit.analyzer.Rule;
import oracle.jdeveloper.audit.analyzer.ViolationReport;
import oracle.jdeveloper.audit.extension.ExtensionResource;
import oracle.jdevimpl.audit.xml.XmlModelAdapter;
import oracle.mds.cust.DOMCustomizationHelper;
import oracle.mds.cust.DOMTipLayerCorrector;
import oracle.mds.cust.DOMValidationProblem;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.internal.dt.dom.MDSDomModelPlugin;

import org.w3c.dom.Document;

/**
 * Analyzer for the Error in MDS tip layer correction
 */
public class MDSXSDValidationAnalyzer extends Analyzer {
    /**
     * Rule used for every report; its value comes from the named extension resource.
     */
    @ExtensionResource("oracle.mdsdt.cust.role.audit.MDSTipCustValidationError")
    private Rule MDS_TIP_CUST_VALIDATION_ERROR;

    /**
     * Creates a new instance of MDSXSDValidationAnalyzer analyzer.
     */
    public MDSXSDValidationAnalyzer() {
    }

    public void enter(AuditContext ac, Document doc) {
        // we don't do anything for non-customization roles
        if (!MDSDesignTime.getInstance().isCustomizationRole()) {
            return;
        }
        XmlModelAdapter modelAdapter = (XmlModelAdapter) ac.getModel();
        XmlModel model = modelAdapter.getXmlModel();

        // proceed only if MDS
        DomModelPlugin plugin = DomModelFactory.getDomModelPlugin(model.getDomModel());
        if (plugin instanceof MDSDomModelPlugin) {
            MDSDomModelPlugin mdsPlugin = (MDSDomModelPlugin) plugin;
            // Built with the same helper call and arguments as the fix-all transform uses.
            DOMTipLayerCorrector corrector =
                    DOMCustomizationHelper.getTipLayerCorrector(mdsPlugin.getMO(), mdsPlugin.getMDSSession());

            List<DOMValidationProblem> violations = corrector.getRemainingValidationProblems();
            for (DOMValidationProblem vp : violations) {
                // we're interested only if it is from tip layer
                if (vp.getResponsibleCustomization() != null) {
                    ViolationReport vr = ac.report(MDS_TIP_CUST_VALIDATION_ERROR, vp.getNode());
                    // The problem message is added as an unnamed parameter, since the name passed
                    // is null.
                    vr.addParameter(null, vp.getMessage());
                }
            }
        }
    } // enter

}
