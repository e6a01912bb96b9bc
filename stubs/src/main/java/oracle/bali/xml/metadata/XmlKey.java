// Stand-in for the host IDE's key of XML metadata (a namespace, or an element or attribute within one).
package oracle.bali.xml.metadata;

import oracle.bali.xml.grammar.QualifiedName;

public interface XmlKey {
  /** The namespace of the node the key names (with getLocalName), or the namespace of a namespace key. */
  String getNamespace();

  /** Node.ELEMENT_NODE or Node.ATTRIBUTE_NODE for an element or attribute key; 0 for a namespace key. */
  short getNodeType();

  /** The element's name, or null for a namespace key. */
  QualifiedName getElementQName();

  /** The attribute's name, or null unless this is an attribute key. */
  QualifiedName getAttributeQName();

  /** The local name of the attribute (attribute key) or element (element key); null for a namespace key. */
  String getLocalName();
}
