// Stand-in for the host IDE's context of an audit run over one document: its model adapter and the violations reported.
package oracle.jdeveloper.audit.analyzer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Node;

public class AuditContext {
  private final Object mModel;
  private final List<ViolationReport> mReports = new ArrayList<ViolationReport>();

  /** model: the adapter of the audited document's model (an XmlModelAdapter for XML). */
  public AuditContext(Object model) {
    mModel = model;
  }

  public Object getModel() {
    return mModel;
  }

  /** Records a violation of rule at node. */
  public synchronized ViolationReport report(Rule rule, Node node) {
    ViolationReport report = new ViolationReport(rule, node);
    mReports.add(report);
    return report;
  }

  /** The violations reported so far, in order. */
  public synchronized List<ViolationReport> getReports() {
    return Collections.unmodifiableList(new ArrayList<ViolationReport>(mReports));
  }
}
