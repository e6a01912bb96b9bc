// Stand-in for the host IDE's provider of grammars read from XML Schema files: the global element definitions of each schema added.
package oracle.bali.xml.grammar.schema;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.Type;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SchemaGrammarProvider {
  private static final String XSD = "http://www.w3.org/2001/XMLSchema";

  private final List<ElementDef> mElementDefs = new ArrayList<ElementDef>();

  /**
   * Reads the schema at url and adds a definition for each of its global elements (type variety 3
   * for mixed complex content, 4 for other complex content, 1 for simple content).
   */
  public synchronized void addSchema(URL url) throws GrammarException {
    Element schema;
    try (InputStream in = url.openStream()) {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      schema = factory.newDocumentBuilder().parse(in, url.toExternalForm()).getDocumentElement();
    } catch (Exception e) {
      throw new GrammarException("Cannot read schema " + url, e);
    }
    if (!XSD.equals(schema.getNamespaceURI()) || !"schema".equals(schema.getLocalName())) {
      throw new GrammarException("Not an XML schema: " + url, null);
    }
    String targetNamespace = schema.getAttribute("targetNamespace");
    Map<String, Element> complexTypes = new HashMap<String, Element>();
    for (Element child : children(schema, "complexType")) {
      complexTypes.put(child.getAttribute("name"), child);
    }
    for (Element element : children(schema, "element")) {
      List<Element> inline = children(element, "complexType");
      Element complexType = inline.isEmpty() ? null : inline.get(0);
      if (complexType == null && element.hasAttribute("type")) {
        String typeName = element.getAttribute("type");
        complexType = complexTypes.get(typeName.substring(typeName.indexOf(':') + 1));
      }
      int variety = complexType == null ? 1 : "true".equals(complexType.getAttribute("mixed")) ? 3 : 4;
      mElementDefs.add(new ElementDef(QualifiedName.getQualifiedName(targetNamespace, element.getAttribute("name")),
                                      new Type(variety)));
    }
  }

  /** The definitions of the global elements of every schema added so far. */
  public synchronized List<ElementDef> getElementDefs() {
    return new ArrayList<ElementDef>(mElementDefs);
  }

  private static List<Element> children(Element parent, String localName) {
    List<Element> result = new ArrayList<Element>();
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() == Node.ELEMENT_NODE && XSD.equals(child.getNamespaceURI())
          && localName.equals(child.getLocalName())) {
        result.add((Element) child);
      }
    }
    return result;
  }
}
