// Stand-in for the host IDE's audit of an XML document: fills an analyzer's rule fields and calls its enter methods; applies a transform's fix in a transaction of the document's model.
package oracle.jdevimpl.audit.xml;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;
import oracle.jdeveloper.audit.analyzer.Analyzer;
import oracle.jdeveloper.audit.analyzer.AuditContext;
import oracle.jdeveloper.audit.analyzer.Rule;
import oracle.jdeveloper.audit.analyzer.ViolationReport;
import oracle.jdeveloper.audit.extension.ExtensionResource;
import oracle.jdeveloper.audit.transform.Transform;
import oracle.jdeveloper.audit.xml.XmlTransformContext;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class XmlAuditor {
  private XmlAuditor() {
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
