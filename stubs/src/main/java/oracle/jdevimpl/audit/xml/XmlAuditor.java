// Stand-in for the host IDE's audit of an XML document: runs the declared analyzers (filling their rule fields and calling their enter methods), offers the fixes declared for a rule and applies one in a transaction of the document's model; gives the declared factories' content roots.
package oracle.jdevimpl.audit.xml;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Main;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.audit.analyzer.Analyzer;
import oracle.jdeveloper.audit.analyzer.AuditContext;
import oracle.jdeveloper.audit.analyzer.Rule;
import oracle.jdeveloper.audit.analyzer.ViolationReport;
import oracle.jdeveloper.audit.extension.ExtensionResource;
import oracle.jdeveloper.audit.model.ContentRoot;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.xml.XmlTransformContext;
import oracle.jdevimpl.audit.model.ContentRootFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class XmlAuditor {
  private XmlAuditor() {
  }

  /**
   * Audits the document of model with a new instance of each analyzer the manifests declare
   * (extension/audit-analyzers). The violations reported, in order.
   */
  public static List<ViolationReport> audit(XmlModel model) {
    List<ViolationReport> reports = new ArrayList<ViolationReport>();
    for (Analyzer analyzer : Main.newDeclared("audit-analyzers", Analyzer.class)) {
      reports.addAll(audit(analyzer, model));
    }
    return reports;
  }

  /** The fixes the manifests declare for rule: each extension/audit-fixes/fix whose rule attribute is its id. */
  public static List<Transform> getFixes(Rule rule) {
    List<Transform> fixes = new ArrayList<Transform>();
    for (Element fix : Main.readDeclarations("audit-fixes")) {
      if (rule.getId().equals(fix.getAttribute("rule"))) {
        fixes.add(Main.newInstance(fix.getTextContent().trim(), Transform.class));
      }
    }
    return fixes;
  }

  /**
   * The content roots an audit of workspace (or of project, when not null) walks: those that the
   * declared factories (extension/audit-content-root-factories) add, in order.
   */
  public static List<ContentRoot> getContentRoots(Workspace workspace, Project project) {
    List<ContentRoot> roots = new ArrayList<ContentRoot>();
    for (ContentRootFactory factory : Main.newDeclared("audit-content-root-factories", ContentRootFactory.class)) {
      factory.getRoots(workspace, project, null, roots);
    }
    return roots;
  }

  /**
   * Audits the document of model with the analyzer: each of its Rule fields marked
   * ExtensionResource gets the rule of that id, then each public enter(AuditContext, T) method
   * that takes the document runs. The violations reported, in order.
   */
  public static List<ViolationReport> audit(Analyzer analyzer, XmlModel model) {
    AuditContext context = new AuditContext(new XmlModelAdapter(model));
    try {
      for (Class<?> c = analyzer.getClass(); c != null; c = c.getSuperclass()) {
        for (Field field : c.getDeclaredFields()) {
          ExtensionResource resource = field.getAnnotation(ExtensionResource.class);
          if (resource != null && field.getType() == Rule.class) {
            field.setAccessible(true);
            field.set(analyzer, new Rule(resource.value()));
          }
        }
      }
      Document doc = model.getDocument();
      for (Method method : analyzer.getClass().getMethods()) {
        Class<?>[] params = method.getParameterTypes();
        if ("enter".equals(method.getName()) && params.length == 2 && params[0] == AuditContext.class
            && params[1].isInstance(doc)) {
          method.invoke(analyzer, context, doc);
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    } catch (InvocationTargetException e) {
      throw rethrown(e);
    }
    return context.getReports();
  }

  /**
   * Applies the transform's fix to node (of model's document) in a transaction of model: its public
   * apply(XmlTransformContext, T) method that takes the node, with the transform's adapter bound
   * to model.
   */
  public static void fix(Transform transform, XmlModel model, Node node) throws XmlCommitException {
    XmlTransformContext context = new XmlTransformContext(transform.getAdapter().forModel(model));
    model.startTransaction(transform.getClass().getSimpleName());
    try {
      for (Method method : transform.getClass().getMethods()) {
        Class<?>[] params = method.getParameterTypes();
        if ("apply".equals(method.getName()) && params.length == 2
            && params[0] == XmlTransformContext.class && params[1].isInstance(node)) {
          method.invoke(transform, context, node);
        }
      }
    } catch (IllegalAccessException e) {
      model.rollbackTransaction();
      throw new IllegalStateException(e);
    } catch (InvocationTargetException e) {
      model.rollbackTransaction();
      throw rethrown(e);
    }
    model.commitTransaction();
  }

  private static RuntimeException rethrown(InvocationTargetException e) {
    Throwable cause = e.getCause();
    if (cause instanceof RuntimeException) {
      return (RuntimeException)cause;
    }
    if (cause instanceof Error) {
      throw (Error)cause;
    }
    return new IllegalStateException(cause);
  }
}
