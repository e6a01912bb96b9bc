// Replacement for the metadata runtime's DOM helpers, over the JDK's namespace-aware parser and identity transformer.
package oracle.mds.internal.util.xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class DOMUtil {
  private DOMUtil() {
  }

  /** Parses the document at url; its document URI is the URL. */
  public static Document parse(URL url) throws IOException, SAXException {
    InputStream in = url.openStream();
    try {
      InputSource source = new InputSource(in);
      source.setSystemId(url.toString());
      return parse(source);
    } finally {
      in.close();
    }
  }

  public static Document parse(InputSource source) throws IOException, SAXException {
    return newBuilder().parse(source);
  }

  /** Parses the source, checking it against its DTD when validating. */
  public static Document parse(InputSource source, boolean validating) throws IOException, SAXException {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setValidating(validating);
      return factory.newDocumentBuilder().parse(source);
    } catch (ParserConfigurationException ex) {
      throw new IllegalStateException(ex);
    }
  }

  public static Document createNewDocument() {
    return newBuilder().newDocument();
  }

  public static Document getOwnerDocument(Element elem) {
    return elem.getOwnerDocument();
  }

  /** Writes the document as it is (no reformatting) with an XML declaration in UTF-8. */
  public static void writeDocToStream(Document doc, StreamResult result) throws IOException {
    try {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      try {
        // the JDK's transformer then ends the XML declaration with a line break
        transformer.setOutputProperty("http://www.oracle.com/xml/is-standalone", "yes");
      } catch (IllegalArgumentException ex) {
        // another transformer: the declaration is followed directly by the root element
      }
      transformer.transform(new DOMSource(doc), result);
    } catch (TransformerException ex) {
      throw new IOException(ex.getMessage(), ex);
    }
  }

  public static QName getElementQName(Element elem) {
    String local = elem.getLocalName() != null ? elem.getLocalName() : elem.getNodeName();
    String ns = elem.getNamespaceURI() != null ? elem.getNamespaceURI() : "";
    String prefix = elem.getPrefix() != null ? elem.getPrefix() : "";
    return new QName(ns, local, prefix);
  }

  private static DocumentBuilder newBuilder() {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      return factory.newDocumentBuilder();
    } catch (ParserConfigurationException ex) {
      throw new IllegalStateException(ex);
    }
  }
}
