// Stand-in for the host IDE's XML recognizer: XML documents (by file suffix) become XML source nodes, or the node class mapped to their root element.
package oracle.ide.xml;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import oracle.adf.share.dt.config.ADFConfigNode;
import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.Node;
import oracle.ide.model.Recognizer;
import oracle.ide.net.URLFileSystem;

public class XMLRecognizer extends Recognizer {
  private static final List<String> SUFFIXES =
    Arrays.asList(".xml", ".jspx", ".jsff", ".xsd", ".xsl", ".xslt", ".wsdl", ".xhtml", ".xlf");

  // Root element "{namespace}localName" to node class, in the order mapped.
  private static final Map<String, Class> sRootElementClasses = new LinkedHashMap<String, Class>();
  static {
    // The host's own support: adf-config.xml documents are adf-config nodes.
    sRootElementClasses.put(key("http://xmlns.oracle.com/adf/config", "adf-config"),
                            ADFConfigNode.class);
  }

  /**
   * Makes XML documents whose root element has the namespace and local name become nodes of
   * nodeClass.
   */
  public static synchronized void mapNamespaceElemToClass(String namespace, String localName,
                                                          Class nodeClass) {
    sRootElementClasses.put(key(namespace, localName), nodeClass);
  }

  /** The node class mapped to the root element, or null. */
  public static synchronized Class getClassForNamespaceElem(String namespace, String localName) {
    return sRootElementClasses.get(key(namespace, localName));
  }

  @Override
  public Class<? extends Node> recognize(URL url) {
    if (url == null) {
      return null;
    }
    String suffix = URLFileSystem.getSuffix(url).toLowerCase();
    if (!SUFFIXES.contains(suffix)) {
      return null;
    }
    Class mapped = rootElementClass(url);
    return mapped != null ? mapped.asSubclass(Node.class) : XMLSourceNode.class;
  }

  // The class mapped to the root element of the existing document at url, or null.
  private static Class rootElementClass(URL url) {
    if (!URLFileSystem.exists(url) || URLFileSystem.isDirectory(url)) {
      return null;
    }
    XMLInputFactory factory = XMLInputFactory.newInstance();
    factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
    factory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.TRUE);
    try (InputStream in = url.openStream()) {
      XMLStreamReader reader = factory.createXMLStreamReader(in);
      try {
        while (reader.hasNext()) {
          if (reader.next() == XMLStreamConstants.START_ELEMENT) {
            String ns = reader.getNamespaceURI();
            return getClassForNamespaceElem(ns == null ? "" : ns, reader.getLocalName());
          }
        }
      } finally {
        reader.close();
      }
    } catch (Exception e) {
      // Not readable or not well formed: a plain XML node.
    }
    return null;
  }

  private static String key(String namespace, String localName) {
    return "{" + (namespace == null ? "" : namespace) + "}" + localName;
  }
}
