// Stand-in for the host IDE's web.xml reader and writer: a JDK DOM document.
package oracle.jdeveloper.xml.j2ee.war;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WebAppIO {
  private Document mDocument;

  /** Reads a web.xml document. */
  public void load(InputStream in) throws IOException {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      mDocument = factory.newDocumentBuilder().parse(in);
    } catch (ParserConfigurationException | SAXException e) {
      throw new IOException(e.getLocalizedMessage(), e);
    }
  }

  /** The web-app of the document read, or null before load. */
  public WebApp getWebApp() {
    return mDocument == null ? null : new WebApp(mDocument.getDocumentElement());
  }

  /** Writes the document read (with the changes made through its WebApp). */
  public void save(OutputStream out) throws IOException {
    try {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      transformer.transform(new DOMSource(mDocument), new StreamResult(out));
    } catch (TransformerException e) {
      throw new IOException(e.getLocalizedMessage(), e);
    }
  }
}
