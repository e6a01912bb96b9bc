// Stand-in for the host IDE's standalone metadata file in its XML form, read with the JDK parser.
package oracle.bali.xml.metadata.standalone;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.ImmutableXmlKey;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The form read here: under the root, {@code <namespace uri="NS">} elements; within one,
 * {@code <element name="local">} elements, and within those {@code <attribute name="local"
 * [namespace="NS"]>} elements. Every other child element of one of these is a metadata item of that
 * namespace, element or attribute key: its namespace and local name are the item's name, its
 * trimmed text the value.
 */
public class OracleStandaloneMetadataFile extends StandaloneMetadataFile {
  public OracleStandaloneMetadataFile(URL url) throws StandaloneMetadataFileException {
    super(url);
    Element root;
    try (InputStream in = url.openStream()) {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      root = factory.newDocumentBuilder().parse(in, url.toExternalForm()).getDocumentElement();
    } catch (Exception e) {
      throw new StandaloneMetadataFileException("Cannot read standalone metadata file " + url, e);
    }
    for (Element ns : children(root)) {
      if (!isStructure(ns, "namespace")) {
        continue;
      }
      String uri = ns.getAttribute("uri");
      readItems(ns, ImmutableXmlKey.createNamespaceKey(uri).intern());
      for (Element element : children(ns)) {
        if (!isStructure(element, "element")) {
          continue;
        }
        QualifiedName elementName = QualifiedName.getQualifiedName(uri, element.getAttribute("name"));
        readItems(element, ImmutableXmlKey.createElementKey(elementName, null).intern());
        for (Element attr : children(element)) {
          if (isStructure(attr, "attribute")) {
            QualifiedName attrName =
              QualifiedName.getQualifiedName(attr.getAttribute("namespace"), attr.getAttribute("name"));
            readItems(attr, ImmutableXmlKey.createElementKey(elementName, attrName).intern());
          }
        }
      }
    }
  }

  private void readItems(Element parent, Object key) {
    for (Element item : children(parent)) {
      if (!isStructure(item, "element") && !isStructure(item, "attribute")) {
        putMetadataItem(key, QualifiedName.getQualifiedName(item.getNamespaceURI(), item.getLocalName()),
                        item.getTextContent().trim());
      }
    }
  }

  private static boolean isStructure(Element e, String name) {
    return e.getNamespaceURI() == null && name.equals(e.getLocalName());
  }

  private static List<Element> children(Element parent) {
    List<Element> result = new ArrayList<Element>();
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        result.add((Element) child);
      }
    }
    return result;
  }
}
