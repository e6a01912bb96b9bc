/*
 * Checks that an element outside the page schema, added as a tip customization, is reported by the
 * host's XML audit and removed by the rule's fix. The test opens the page, appends a bogus element
 * in one transaction, runs the audit, applies the one fix offered, audits again and saves. The
 * saved customization document under site s1 must no longer contain the element.
 */
package oracle.mds.internal.dt.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.audit.analyzer.ViolationReport;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdevimpl.audit.xml.XmlAuditor;
import oracle.mds.internal.dt.AppFixture;
import oracle.mds.internal.dt.dom.MDSDomModelPluginTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The audit of tip customizations that break the document's schema, and its fix (J23).
 */
public class MDSXSDValidationAnalyzerTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  @Test
  public void invalidTipCustomizationsAreReportedAndFixed() throws Exception
  {
    File app = mTmp.newFolder("app");
    Workspace ws = MDSDomModelPluginTest.start(app);
    // Rewrites the page after start, so the document opened is this page with its one item.
    AppFixture.write(app, "Proj/src/a/Page.xml", "<page xmlns=\"urn:p\" id=\"p\"><item id=\"i1\"/></page>");
    JDevXmlContext ctx = MDSDomModelPluginTest.open(ws, app, "a/Page.xml");
    XmlModel model = ctx.getModel();
    Document doc = model.getDocument();
    // The element is added within one model transaction; bogus is not declared in the page schema.
    model.startTransaction("edit");
    Element bogus = doc.createElementNS("urn:p", "bogus");
    bogus.setAttribute("id", "b1");
    doc.getDocumentElement().appendChild(bogus);
    model.commitTransaction();

    // the host's audit runs the declared analyzers and offers the fix declared for the rule
    List<ViolationReport> reports = XmlAuditor.audit(model);
    assertEquals(1, reports.size());
    ViolationReport report = reports.get(0);
    // The single violation belongs to the tip-customization validation rule and names the bogus
    // element in its first parameter.
    assertEquals("oracle.mdsdt.cust.role.audit.MDSTipCustValidationError", report.getRule().getId());
    assertTrue(String.valueOf(report.getParameters().get(0).getValue()).contains("bogus"));
    List<Transform> fixes = XmlAuditor.getFixes(report.getRule());
    assertEquals(1, fixes.size());

    // Applying the fix at the reported node removes the element with id b1, after which the audit
    // finds nothing.
    XmlAuditor.fix(fixes.get(0), model, report.getNode());
    assertNull(MDSDomModelPluginTest.byId(doc, "b1"));
    assertTrue(XmlAuditor.audit(model).isEmpty());
    ctx.getIdeDocument().save();
    // The saved customization file is the page's name with .xml appended, under
    // mdssys/cust/site/s1.
    assertFalse(MDSDomModelPluginTest.read(app, "a/mdssys/cust/site/s1/Page.xml.xml").contains("bogus"));
  }
}
