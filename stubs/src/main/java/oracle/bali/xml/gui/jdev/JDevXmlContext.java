// Stand-in for the host IDE's XML context of an IDE node: one per node, knowing the node's workspace and project; asks the XML source node hooks when its model is made; the model of a node without a DOM model plug-in reads the node's text and makes the node dirty when it changes.
package oracle.bali.xml.gui.jdev;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.addin.XMLSourceNodeHook;
import oracle.bali.xml.dom.DomModelContext;
import oracle.bali.xml.dom.impl.DomModelFactory;
import oracle.bali.xml.dom.impl.DomModelPlugin;
import oracle.bali.xml.dom.impl.DomModelPluginContext;
import oracle.bali.xml.dom.impl.DomModelPluginFactory;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlModelListener;
import oracle.bali.xml.model.annotation.AnnotationGrammar;
import oracle.bali.xml.model.annotation.AnnotationModel;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;
import oracle.ide.model.Workspace;
import oracle.javatools.buffer.TextBuffer;

public class JDevXmlContext extends XmlContext {
  private static final Map<Node, JDevXmlContext> sContexts = new WeakHashMap<Node, JDevXmlContext>();

  private final Node mNode;
  private Workspace mWorkspace;
  private Project mProject;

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

  /** The text of the node, when it is an open text node (its buffer); else null. */
  @Override
  protected String getDocumentText() {
    if (!(mNode instanceof TextNode) || !mNode.isOpen()) {
      return null;
    }
    TextBuffer buffer = ((TextNode)mNode).acquireTextBuffer();
    buffer.readLock();
    try {
      return buffer.getString(0, buffer.getLength());
    } finally {
      buffer.readUnlock();
    }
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

  /** The editor that shows this context's document and has the focus: none in the stand-in host. */
  public Object getActiveGui() {
    return null;
  }

  /**
   * For an XML source node, asks every registered XMLSourceNodeHook, in order, each getting the
   * previous one's answer: the DOM model plug-in factory (a plug-in it makes is registered as the
   * one backing the model's DOM model), then the annotation grammar, metadata provider and model.
   */
  @Override
  protected void modelCreated(XmlModel model) {
    XMLSourceNode node = getIdeDocument();
    if (node == null) {
      return;
    }
    List<XMLSourceNodeHook> hooks = XMLSourceNode.getXmlSourceNodeHooks();
    DomModelPluginFactory factory = null;
    for (XMLSourceNodeHook hook : hooks) {
      factory = hook.replaceDomModelPluginFactory(node, this, model, factory);
    }
    DomModelPlugin plugin = null;
    if (factory != null) {
      plugin = factory.createDomModelPlugin(new DomModelPluginContext(model.getDomModel(), new DomModelContext()));
      if (plugin != null) {
        DomModelFactory.registerDomModelPlugin(plugin, factory);
      }
    }
    if (plugin == null) {
      // A committed change to the document is an edit of the node's text: the node becomes dirty.
      final XMLSourceNode edited = node;
      model.addModelListener(new XmlModelListener() {
        public void modelChanged(XmlModelEvent event) {
          edited.markDirty(true);
        }
      });
    }
    AnnotationGrammar grammar = null;
    MetadataProvider provider = null;
    AnnotationModel annotationModel = getAnnotationModel();
    for (XMLSourceNodeHook hook : hooks) {
      grammar = hook.replaceAnnotationGrammar(node, this, grammar);
    }
    for (XMLSourceNodeHook hook : hooks) {
      provider = hook.replaceAnnotationMetadataProvider(node, this, provider);
    }
    for (XMLSourceNodeHook hook : hooks) {
      annotationModel = hook.replaceAnnotationModel(node, this, annotationModel);
    }
    setAnnotationModel(annotationModel);
  }
}
