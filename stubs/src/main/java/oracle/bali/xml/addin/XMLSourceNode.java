// Stand-in for the host IDE's node of an XML source file; also finds the XML context of a node.
package oracle.bali.xml.addin;

import java.net.URL;

import oracle.bali.xml.dom.buffer.ParserConfiguration;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;
import oracle.ide.model.TextNode;

public class XMLSourceNode extends TextNode {
  public XMLSourceNode() {
  }

  public XMLSourceNode(URL url) {
    super(url);
  }

  /** The XML context of the context's node (one per node), or null when there is no node. */
  public static XmlContext getXmlContext(Context context) {
    return JDevXmlContext.getXmlContext(context);
  }

  /** How the node's text is parsed into its DOM (here: the plain default). */
  public ParserConfiguration getParserConfiguration(JDevXmlContext xmlContext) {
    return new ParserConfiguration();
  }
}
