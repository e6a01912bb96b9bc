// Replacement for the XML parser's DOM parser: parses with the JDK's namespace-aware parser into an XMLDocument.
package oracle.xml.parser.v2;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DOMParser {
  private XMLDocument mDocument;

  public void parse(InputSource source) throws SAXException, IOException {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      mDocument = new XMLDocument(factory.newDocumentBuilder().parse(source));
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The document of the last parse, or null. */
  public XMLDocument getDocument() {
    return mDocument;
  }
}
