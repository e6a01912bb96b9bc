// Replacement for the XML parser's DOM document: a Document that delegates every call to a JDK DOM document.
package oracle.xml.parser.v2;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.w3c.dom.UserDataHandler;

/**
 * Unlike the XML parser's XMLDocument, which is itself the DOM node that owns its children, this
 * stub forwards every call to a JDK document. Nodes it creates, parses or imports therefore belong
 * to that inner document: their getOwnerDocument(), and getParentNode() of the root element, give
 * the inner document rather than this XMLDocument. Such nodes are plain JDK DOM nodes, not the
 * parser's own node classes.
 */
public class XMLDocument implements Document {
  private final Document mDelegate;

  XMLDocument(Document delegate) {
    mDelegate = delegate;
  }

  private static Node unwrap(Node node) {
    return node instanceof XMLDocument ? ((XMLDocument) node).mDelegate : node;
  }

  public Node adoptNode(Node a0) { return mDelegate.adoptNode(a0); }
  public Attr createAttribute(String a0) { return mDelegate.createAttribute(a0); }
  public Attr createAttributeNS(String a0, String a1) { return mDelegate.createAttributeNS(a0, a1); }
  public CDATASection createCDATASection(String a0) { return mDelegate.createCDATASection(a0); }
  public Comment createComment(String a0) { return mDelegate.createComment(a0); }
  public DocumentFragment createDocumentFragment() { return mDelegate.createDocumentFragment(); }
  public Element createElement(String a0) { return mDelegate.createElement(a0); }
  public Element createElementNS(String a0, String a1) { return mDelegate.createElementNS(a0, a1); }
  public EntityReference createEntityReference(String a0) { return mDelegate.createEntityReference(a0); }
  public ProcessingInstruction createProcessingInstruction(String a0, String a1) { return mDelegate.createProcessingInstruction(a0, a1); }
  public Text createTextNode(String a0) { return mDelegate.createTextNode(a0); }
  public DocumentType getDoctype() { return mDelegate.getDoctype(); }
  public Element getDocumentElement() { return mDelegate.getDocumentElement(); }
  public String getDocumentURI() { return mDelegate.getDocumentURI(); }
  public DOMConfiguration getDomConfig() { return mDelegate.getDomConfig(); }
  public Element getElementById(String a0) { return mDelegate.getElementById(a0); }
  public NodeList getElementsByTagName(String a0) { return mDelegate.getElementsByTagName(a0); }
  public NodeList getElementsByTagNameNS(String a0, String a1) { return mDelegate.getElementsByTagNameNS(a0, a1); }
  public DOMImplementation getImplementation() { return mDelegate.getImplementation(); }
  public String getInputEncoding() { return mDelegate.getInputEncoding(); }
  public boolean getStrictErrorChecking() { return mDelegate.getStrictErrorChecking(); }
  public String getXmlEncoding() { return mDelegate.getXmlEncoding(); }
  public boolean getXmlStandalone() { return mDelegate.getXmlStandalone(); }
  public String getXmlVersion() { return mDelegate.getXmlVersion(); }
  public Node importNode(Node a0, boolean a1) { return mDelegate.importNode(a0, a1); }
  public void normalizeDocument() { mDelegate.normalizeDocument(); }
  public Node renameNode(Node a0, String a1, String a2) { return mDelegate.renameNode(a0, a1, a2); }
  public void setDocumentURI(String a0) { mDelegate.setDocumentURI(a0); }
  public void setStrictErrorChecking(boolean a0) { mDelegate.setStrictErrorChecking(a0); }
  public void setXmlStandalone(boolean a0) { mDelegate.setXmlStandalone(a0); }
  public void setXmlVersion(String a0) { mDelegate.setXmlVersion(a0); }
  public Node appendChild(Node a0) { return mDelegate.appendChild(a0); }
  public Node cloneNode(boolean a0) { return mDelegate.cloneNode(a0); }
  public short compareDocumentPosition(Node a0) { return mDelegate.compareDocumentPosition(unwrap(a0)); }
  public NamedNodeMap getAttributes() { return mDelegate.getAttributes(); }
  public String getBaseURI() { return mDelegate.getBaseURI(); }
  public NodeList getChildNodes() { return mDelegate.getChildNodes(); }
  public Object getFeature(String a0, String a1) { return mDelegate.getFeature(a0, a1); }
  public Node getFirstChild() { return mDelegate.getFirstChild(); }
  public Node getLastChild() { return mDelegate.getLastChild(); }
  public String getLocalName() { return mDelegate.getLocalName(); }
  public String getNamespaceURI() { return mDelegate.getNamespaceURI(); }
  public Node getNextSibling() { return mDelegate.getNextSibling(); }
  public String getNodeName() { return mDelegate.getNodeName(); }
  public short getNodeType() { return mDelegate.getNodeType(); }
  public String getNodeValue() { return mDelegate.getNodeValue(); }
  public Document getOwnerDocument() { return mDelegate.getOwnerDocument(); }
  public Node getParentNode() { return mDelegate.getParentNode(); }
  public String getPrefix() { return mDelegate.getPrefix(); }
  public Node getPreviousSibling() { return mDelegate.getPreviousSibling(); }
  public String getTextContent() { return mDelegate.getTextContent(); }
  public Object getUserData(String a0) { return mDelegate.getUserData(a0); }
  public boolean hasAttributes() { return mDelegate.hasAttributes(); }
  public boolean hasChildNodes() { return mDelegate.hasChildNodes(); }
  public Node insertBefore(Node a0, Node a1) { return mDelegate.insertBefore(a0, a1); }
  public boolean isDefaultNamespace(String a0) { return mDelegate.isDefaultNamespace(a0); }
  public boolean isEqualNode(Node a0) { return mDelegate.isEqualNode(unwrap(a0)); }
  public boolean isSameNode(Node a0) { return mDelegate.isSameNode(unwrap(a0)); }
  public boolean isSupported(String a0, String a1) { return mDelegate.isSupported(a0, a1); }
  public String lookupNamespaceURI(String a0) { return mDelegate.lookupNamespaceURI(a0); }
  public String lookupPrefix(String a0) { return mDelegate.lookupPrefix(a0); }
  public void normalize() { mDelegate.normalize(); }
  public Node removeChild(Node a0) { return mDelegate.removeChild(a0); }
  public Node replaceChild(Node a0, Node a1) { return mDelegate.replaceChild(a0, a1); }
  public void setNodeValue(String a0) { mDelegate.setNodeValue(a0); }
  public void setPrefix(String a0) { mDelegate.setPrefix(a0); }
  public void setTextContent(String a0) { mDelegate.setTextContent(a0); }
  public Object setUserData(String a0, Object a1, UserDataHandler a2) { return mDelegate.setUserData(a0, a1, a2); }
}
