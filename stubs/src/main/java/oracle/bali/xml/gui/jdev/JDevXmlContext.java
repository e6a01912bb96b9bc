// Stand-in for the host IDE's XML context of an IDE node: one per node, knowing the node's workspace and project.
package oracle.bali.xml.gui.jdev;

import java.util.Map;
import java.util.WeakHashMap;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public class JDevXmlContext extends XmlContext {
  private static final Map<Node, JDevXmlContext> sContexts = new WeakHashMap<Node, JDevXmlContext>();

  private final Node mNode;
  private Workspace mWorkspace;
  private Project mProject;
  private Object mActiveGui;

  private JDevXmlContext(Node node) {
    super(node.getURL());
    mNode = node;
  }

  /**
   * The XML context of the context's node (the same one for every call with that node), or null
   * when there is no node. A workspace or project the context names is remembered.
   */
  public static JDevXmlContext getXmlContext(Context context) {
    Node node = context.getNode();
    if (node == null) {
      return null;
    }
    JDevXmlContext xmlContext;
    synchronized (sContexts) {
      xmlContext = sContexts.get(node);
      if (xmlContext == null) {
        xmlContext = new JDevXmlContext(node);
        sContexts.put(node, xmlContext);
      }
    }
    synchronized (xmlContext) {
      if (context.getWorkspace() != null) {
        xmlContext.mWorkspace = context.getWorkspace();
      }
      if (context.getProject() != null) {
        xmlContext.mProject = context.getProject();
      }
    }
    return xmlContext;
  }

  /** The node, when it is an XML source node; else null. */
  public XMLSourceNode getIdeDocument() {
    return mNode instanceof XMLSourceNode ? (XMLSourceNode) mNode : null;
  }

  public synchronized Workspace getWorkspace() {
    return mWorkspace;
  }

  public synchronized Project getProject() {
    return mProject;
  }

  /** The editor that shows this context's document and has the focus, or null. */
  public synchronized Object getActiveGui() {
    return mActiveGui;
  }

  public synchronized void setActiveGui(Object gui) {
    mActiveGui = gui;
  }
}
