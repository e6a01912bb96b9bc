// Stand-in for the host IDE's node of an XML source file; also finds the XML context of a node.
package oracle.bali.xml.addin;

import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;
import oracle.ide.model.Node;

public class XMLSourceNode extends Node {
  private static final Map<Node, XmlContext> sXmlContexts = new WeakHashMap<Node, XmlContext>();

  public XMLSourceNode() {
  }

  public XMLSourceNode(URL url) {
    super(url);
  }

  /** The XML context of the context's node (one per node), or null when there is no node. */
  public static XmlContext getXmlContext(Context context) {
    Node node = context.getNode();
    if (node == null) {
      return null;
    }
    synchronized (sXmlContexts) {
      XmlContext xmlContext = sXmlContexts.get(node);
      if (xmlContext == null) {
        xmlContext = new XmlContext(node.getURL());
        sXmlContexts.put(node, xmlContext);
      }
      return xmlContext;
    }
  }
}
