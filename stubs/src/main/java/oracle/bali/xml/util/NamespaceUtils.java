// Stand-in for the host IDE's namespace helpers: prefixes in scope at a node, and fixing the prefixes of nodes moved into a new context.
package oracle.bali.xml.util;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class NamespaceUtils {
  private static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";
  private static final String XML_NS = "http://www.w3.org/XML/1998/namespace";

  private NamespaceUtils() {
  }

  /**
   * A new map from each prefix in scope at node ("" for the default namespace) to its namespace:
   * the declarations of node (or, for another kind of node, of its element) and its ancestors,
   * and the prefixes the elements' own names use, the nearest winning.
   */
  public static Map getPrefixesInScope(Node node) {
    Map<String, String> prefixes = new HashMap<String, String>();
    Node n = node;
    if (n != null && n.getNodeType() == Node.ATTRIBUTE_NODE) {
      n = ((Attr) n).getOwnerElement();
    }
    for (; n != null; n = n.getParentNode()) {
      if (n.getNodeType() != Node.ELEMENT_NODE) {
        continue;
      }
      Map<String, String> own = getOwnBindings((Element) n);
      for (Map.Entry<String, String> entry : own.entrySet()) {
        if (!prefixes.containsKey(entry.getKey())) {
          prefixes.put(entry.getKey(), entry.getValue());
        }
      }
    }
    // A default namespace undeclared with xmlns="" is not in scope.
    if ("".equals(prefixes.get(""))) {
      prefixes.remove("");
    }
    return prefixes;
  }

  /**
   * Gives the elements and attributes of node's subtree prefixes bound to their namespaces in
   * context (node's future parent) and node's own declarations: a name whose prefix is not bound
   * to its namespace takes a prefix bound to it there, else lookup's default prefix, else a new
   * one. With declareMissing, a namespace that was not in scope is declared where it is used.
   */
  public static void fixPrefixes(Element context, Node node, DefaultPrefixLookup lookup, boolean declareMissing) {
    fix(node, getPrefixesInScope(context), lookup, declareMissing);
  }

  private static void fix(Node node, Map<String, String> scope, DefaultPrefixLookup lookup, boolean declare) {
    if (node.getNodeType() != Node.ELEMENT_NODE) {
      return;
    }
    Element element = (Element) node;
    Map<String, String> inner = new HashMap<String, String>(scope);
    NamedNodeMap attrs = element.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr attr = (Attr) attrs.item(i);
      if (XMLNS_NS.equals(attr.getNamespaceURI())) {
        inner.put("xmlns".equals(attr.getName()) ? "" : attr.getLocalName(), attr.getValue());
      }
    }
    fixName(element, element, inner, lookup, declare);
    for (int i = 0; i < attrs.getLength(); i++) {
      fixName(attrs.item(i), element, inner, lookup, declare);
    }
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      fix(child, inner, lookup, declare);
    }
  }

  private static void fixName(Node node, Element holder, Map<String, String> scope, DefaultPrefixLookup lookup,
                              boolean declare) {
    String namespace = node.getNamespaceURI();
    if (namespace == null || namespace.isEmpty() || XMLNS_NS.equals(namespace) || XML_NS.equals(namespace)) {
      return;
    }
    boolean attribute = node.getNodeType() == Node.ATTRIBUTE_NODE;
    String prefix = node.getPrefix() == null ? "" : node.getPrefix();
    if (namespace.equals(scope.get(prefix)) && !(attribute && prefix.isEmpty())) {
      return;
    }
    String chosen = null;
    for (Map.Entry<String, String> entry : scope.entrySet()) {
      if (namespace.equals(entry.getValue()) && !(attribute && entry.getKey().isEmpty())) {
        chosen = entry.getKey();
        break;
      }
    }
    if (chosen == null) {
      chosen = lookup != null ? lookup.getDefaultPrefix(namespace) : null;
      if (chosen == null || (attribute && chosen.isEmpty()) || scope.containsKey(chosen)) {
        chosen = !prefix.isEmpty() && !scope.containsKey(prefix) ? prefix : newPrefix(scope);
      }
      scope.put(chosen, namespace);
      if (declare) {
        holder.setAttributeNS(XMLNS_NS, chosen.isEmpty() ? "xmlns" : "xmlns:" + chosen, namespace);
      }
    }
    node.setPrefix(chosen.isEmpty() ? null : chosen);
  }

  private static String newPrefix(Map<String, String> scope) {
    int i = 0;
    while (scope.containsKey("ns" + i)) {
      i++;
    }
    return "ns" + i;
  }

  /** The bindings an element makes: its xmlns attributes and the prefix of its own name. */
  private static Map<String, String> getOwnBindings(Element element) {
    Map<String, String> own = new HashMap<String, String>();
    if (element.getNamespaceURI() != null) {
      own.put(element.getPrefix() == null ? "" : element.getPrefix(), element.getNamespaceURI());
    }
    NamedNodeMap attrs = element.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr attr = (Attr) attrs.item(i);
      if (XMLNS_NS.equals(attr.getNamespaceURI())) {
        own.put("xmlns".equals(attr.getName()) ? "" : attr.getLocalName(), attr.getValue());
      }
    }
    return own;
  }
}
