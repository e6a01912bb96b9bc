// Stand-in for the host IDE's XML recognizer: XML documents (by file suffix) become XML source nodes.
package oracle.ide.xml;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.Node;
import oracle.ide.model.Recognizer;
import oracle.ide.net.URLFileSystem;

public class XMLRecognizer extends Recognizer {
  private static final List<String> SUFFIXES =
    Arrays.asList(".xml", ".jspx", ".jsff", ".xsd", ".xsl", ".xslt", ".wsdl", ".xhtml", ".xlf");

  @Override
  public Class<? extends Node> recognize(URL url) {
    if (url == null) {
      return null;
    }
    String suffix = URLFileSystem.getSuffix(url).toLowerCase();
    return SUFFIXES.contains(suffix) ? XMLSourceNode.class : null;
  }
}
