// Stand-in for the host IDE's web.xml parameter: a name and a value held in a DOM element.
package oracle.jdeveloper.xml.j2ee;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Param {
  private final Element mElement;

  /** Wraps a parameter element such as context-param. */
  public Param(Element element) {
    mElement = element;
  }

  public String getParamName() {
    return childText("param-name");
  }

  public String getParamValue() {
    return childText("param-value");
  }

  private String childText(String localName) {
    for (Node child = mElement.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element && localName.equals(localNameOf(child))) {
        return child.getTextContent().trim();
      }
    }
    return null;
  }

  private static String localNameOf(Node node) {
    return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
  }
}
