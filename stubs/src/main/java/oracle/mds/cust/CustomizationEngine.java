// Replacement for the metadata runtime's customization engine: applies customization documents to a document and records a document's changes as one.
package oracle.mds.cust;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A customization document is an {@code mds:customization} root (namespace
 * http://xmlns.oracle.com/mds) holding, in the order they are applied:
 * <ul>
 * <li>{@code <mds:modify element="id"><mds:attribute name="[p:]local" [namespace="ns"]
 *     value="v"/> | remove="true"/> <mds:text>t</mds:text></mds:modify>}: attributes set or
 *     removed on the element whose {@code id} attribute is id, and its own text (its text and
 *     CDATA children, compared without leading and trailing white space) replaced by t;</li>
 * <li>{@code <mds:remove element="id"/>}: the element removed;</li>
 * <li>{@code <mds:insert parent="id" [after="id"]>elements</mds:insert>}: the elements inserted
 *     into the parent, after the named child, else before its first child element.</li>
 * </ul>
 * Elements are known by their {@code id} attribute only: changes to elements that have none (an
 * element without one is matched by its place among its siblings) and moves are not recorded.
 */
public final class CustomizationEngine {
  public static final String MDS_NS = "http://xmlns.oracle.com/mds";
  private static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";
  private static final String ID = "id";

  private CustomizationEngine() {
  }

  /** Applies the instructions of the customization document to doc, in order. */
  public static void apply(Document doc, Document custDoc) {
    Element root = custDoc.getDocumentElement();
    if (root == null) {
      return;
    }
    for (Element instr : children(root)) {
      if (!MDS_NS.equals(instr.getNamespaceURI())) {
        continue;
      }
      String kind = instr.getLocalName();
      if ("modify".equals(kind)) {
        Element target = findById(doc, instr.getAttribute("element"));
        if (target == null) {
          continue;
        }
        for (Element attr : children(instr)) {
          if ("text".equals(attr.getLocalName())) {
            setText(target, attr.getTextContent());
            continue;
          }
          String ns = attr.getAttribute("namespace");
          String name = attr.getAttribute("name");
          if ("true".equals(attr.getAttribute("remove"))) {
            target.removeAttributeNS(ns.isEmpty() ? null : ns, localPart(name));
          } else {
            target.setAttributeNS(ns.isEmpty() ? null : ns, name, attr.getAttribute("value"));
          }
        }
      } else if ("remove".equals(kind)) {
        Element target = findById(doc, instr.getAttribute("element"));
        if (target != null && target.getParentNode() != null) {
          target.getParentNode().removeChild(target);
        }
      } else if ("insert".equals(kind)) {
        Element parent = findById(doc, instr.getAttribute("parent"));
        if (parent == null) {
          continue;
        }
        Element after = instr.hasAttribute("after") ? findById(doc, instr.getAttribute("after")) : null;
        Node ref = after != null && after.getParentNode() == parent ? after.getNextSibling()
          : firstElementChild(parent);
        for (Element child : children(instr)) {
          Node imported = doc.importNode(child, true);
          parent.insertBefore(imported, ref);
          ref = imported.getNextSibling();
        }
      }
    }
  }

  /**
   * The customization document whose instructions turn before into after, and records them on
   * after's elements as the tip layer's customizations (see DOMCustomizationHelper).
   */
  public static Document record(Document before, Document after) {
    List<Instruction> instrs = diff(before, after);
    mark(after, instrs);
    Document custDoc = newDocument();
    Element root = custDoc.createElementNS(MDS_NS, "mds:customization");
    root.setAttributeNS(XMLNS_NS, "xmlns:mds", MDS_NS);
    custDoc.appendChild(root);
    for (Instruction instr : instrs) {
      root.appendChild(instr.toElement(custDoc));
    }
    return custDoc;
  }

  /** True when the customization document holds no instruction. */
  public static boolean isEmpty(Document custDoc) {
    Element root = custDoc.getDocumentElement();
    return root == null || children(root).isEmpty();
  }

  // The instructions, in the order they are to be applied: modifications, removals, insertions.
  private static List<Instruction> diff(Document before, Document after) {
    Map<String, Element> beforeIds = ids(before);
    Map<String, Element> afterIds = ids(after);
    List<Instruction> modifies = new ArrayList<Instruction>();
    List<Instruction> inserts = new ArrayList<Instruction>();
    List<Instruction> removes = new ArrayList<Instruction>();
    Element afterRoot = after.getDocumentElement();
    Element beforeRoot = before.getDocumentElement();
    if (afterRoot != null && beforeRoot != null) {
      visit(afterRoot, beforeRoot, beforeIds, modifies, inserts);
    }
    for (Map.Entry<String, Element> entry : beforeIds.entrySet()) {
      if (afterIds.containsKey(entry.getKey())) {
        continue;
      }
      Element gone = entry.getValue();
      String parentId = id(gone.getParentNode());
      if (parentId != null && afterIds.containsKey(parentId)) {
        String afterId = null;
        for (Node sib = gone.getPreviousSibling(); sib != null && afterId == null; sib = sib.getPreviousSibling()) {
          afterId = id(sib);
        }
        removes.add(new Instruction(Kind.REMOVE, entry.getKey(), parentId, afterId, gone));
      }
    }
    List<Instruction> all = new ArrayList<Instruction>(modifies);
    all.addAll(removes);
    all.addAll(inserts);
    return all;
  }

  // Compares an element of after with its counterpart in before, then their children.
  private static void visit(Element a, Element b, Map<String, Element> beforeIds,
                            List<Instruction> modifies, List<Instruction> inserts) {
    String id = id(a);
    if (id != null) {
      Instruction modify = new Instruction(Kind.MODIFY, id, null, null, null);
      Map<QName, Attr> beforeAttrs = attributes(b);
      Map<QName, Attr> afterAttrs = attributes(a);
      for (Map.Entry<QName, Attr> entry : afterAttrs.entrySet()) {
        Attr old = beforeAttrs.get(entry.getKey());
        if (old == null || !old.getValue().equals(entry.getValue().getValue())) {
          modify.mAttrs.add(new AttrChange(entry.getValue(), old == null ? null : old.getValue()));
        }
      }
      for (Map.Entry<QName, Attr> entry : beforeAttrs.entrySet()) {
        if (!afterAttrs.containsKey(entry.getKey())) {
          modify.mAttrs.add(new AttrChange(entry.getValue(), null, entry.getValue().getValue()));
        }
      }
      if (!text(a).trim().equals(text(b).trim())) {
        modify.mText = text(a);
        modify.mOldText = text(b);
      }
      if (!modify.mAttrs.isEmpty() || modify.mText != null) {
        modifies.add(modify);
      }
    }
    List<Element> beforeChildren = children(b);
    int index = 0;
    String previousId = null;
    for (Element child : children(a)) {
      String childId = id(child);
      Element counterpart = childId != null ? beforeIds.get(childId) : null;
      if (counterpart == null && childId == null && index < beforeChildren.size()
          && id(beforeChildren.get(index)) == null
          && sameName(child, beforeChildren.get(index))) {
        // an element without id is matched by its place
        counterpart = beforeChildren.get(index);
      }
      if (counterpart != null) {
        visit(child, counterpart, beforeIds, modifies, inserts);
      } else if (id != null) {
        inserts.add(new Instruction(Kind.INSERT, null, id, previousId, child));
      }
      if (childId != null) {
        previousId = childId;
      }
      index++;
    }
  }

  // Records the instructions on the elements of doc, replacing what was recorded before.
  private static void mark(Document doc, List<Instruction> instrs) {
    Map<String, Element> ids = ids(doc);
    for (Element element : ids.values()) {
      element.setUserData(DOMCustomizationHelper.TIP_ATTRIBUTES, null, null);
      element.setUserData(DOMCustomizationHelper.TIP_CHILD_NODES, null, null);
    }
    for (Instruction instr : instrs) {
      if (instr.mKind == Kind.MODIFY) {
        Element element = ids.get(instr.mId);
        Map<QName, TipCustInfo> attrs = new LinkedHashMap<QName, TipCustInfo>();
        for (AttrChange change : instr.mAttrs) {
          attrs.put(change.qname(), new TipCustInfo(change.mValue == null ? CustomizationType.DELETE
                                                      : CustomizationType.INSERT, change.mOldValue, null,
                                                    change.mName));
        }
        element.setUserData(DOMCustomizationHelper.TIP_ATTRIBUTES, attrs, null);
        if (instr.mText != null && id(element.getParentNode()) != null) {
          // the text change is recorded by the parent, as a customization of this child
          childRecord((Element)element.getParentNode())
            .put(element, new TipCustInfo(CustomizationType.DELETE, instr.mOldText, null, null));
        }
      } else {
        Element parent = ids.get(instr.mParentId);
        Node child = instr.mKind == Kind.INSERT ? instr.mNode : doc.importNode(instr.mNode, true);
        childRecord(parent).put(child, new TipCustInfo(instr.mKind == Kind.INSERT ? CustomizationType.INSERT
                                                       : CustomizationType.DELETE, null, instr.mAfterId,
                                                       null));
      }
    }
  }

  @SuppressWarnings("unchecked")
  private static Map<Node, TipCustInfo> childRecord(Element parent) {
    Object data = parent.getUserData(DOMCustomizationHelper.TIP_CHILD_NODES);
    if (data instanceof Map) {
      return (Map<Node, TipCustInfo>)data;
    }
    Map<Node, TipCustInfo> record = new LinkedHashMap<Node, TipCustInfo>();
    parent.setUserData(DOMCustomizationHelper.TIP_CHILD_NODES, record, null);
    return record;
  }

  /** The element of doc whose id attribute is id, or null. */
  static Element findById(Document doc, String id) {
    return id == null || id.isEmpty() ? null : ids(doc).get(id);
  }

  // The elements that have an id attribute, by id (the first one of an id).
  private static Map<String, Element> ids(Document doc) {
    Map<String, Element> ids = new LinkedHashMap<String, Element>();
    if (doc.getDocumentElement() != null) {
      collect(doc.getDocumentElement(), ids);
    }
    return ids;
  }

  private static void collect(Element element, Map<String, Element> ids) {
    String id = id(element);
    if (id != null && !ids.containsKey(id)) {
      ids.put(id, element);
    }
    for (Element child : children(element)) {
      collect(child, ids);
    }
  }

  private static String id(Node node) {
    if (node == null || node.getNodeType() != Node.ELEMENT_NODE || !((Element)node).hasAttributeNS(null, ID)) {
      return null;
    }
    return ((Element)node).getAttributeNS(null, ID);
  }

  private static boolean sameName(Element a, Element b) {
    String nsA = a.getNamespaceURI() == null ? "" : a.getNamespaceURI();
    String nsB = b.getNamespaceURI() == null ? "" : b.getNamespaceURI();
    return nsA.equals(nsB) && String.valueOf(a.getLocalName()).equals(String.valueOf(b.getLocalName()));
  }

  // The attributes of the element other than namespace declarations, by name.
  private static Map<QName, Attr> attributes(Element element) {
    Map<QName, Attr> attrs = new LinkedHashMap<QName, Attr>();
    NamedNodeMap map = element.getAttributes();
    for (int i = 0; i < map.getLength(); i++) {
      Attr attr = (Attr)map.item(i);
      if (!XMLNS_NS.equals(attr.getNamespaceURI())) {
        attrs.put(qname(attr), attr);
      }
    }
    return attrs;
  }

  static QName qname(Attr attr) {
    String ns = attr.getNamespaceURI() == null ? "" : attr.getNamespaceURI();
    return new QName(ns, attr.getLocalName() != null ? attr.getLocalName() : attr.getName());
  }

  static Element firstElementChild(Element parent) {
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        return (Element)child;
      }
    }
    return null;
  }

  // The element's own text: its text and CDATA children, in order.
  private static String text(Element element) {
    StringBuilder text = new StringBuilder();
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
        text.append(child.getNodeValue());
      }
    }
    return text.toString();
  }

  /** Replaces the element's own text (its text and CDATA children) by text, after its children. */
  static void setText(Element element, String text) {
    for (Node child = element.getFirstChild(); child != null; ) {
      Node next = child.getNextSibling();
      if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
        element.removeChild(child);
      }
      child = next;
    }
    if (!text.isEmpty()) {
      element.appendChild(element.getOwnerDocument().createTextNode(text));
    }
  }

  private static List<Element> children(Element parent) {
    List<Element> result = new ArrayList<Element>();
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNodeType() == Node.ELEMENT_NODE) {
        result.add((Element)child);
      }
    }
    return result;
  }

  private static String localPart(String name) {
    return name.substring(name.indexOf(':') + 1);
  }

  private static Document newDocument() {
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      return factory.newDocumentBuilder().newDocument();
    } catch (ParserConfigurationException ex) {
      throw new IllegalStateException(ex);
    }
  }

  // Declares, on each element of the subtree, the namespaces its name and attributes use that no
  // ancestor within the subtree declares.
  private static void declareNamespaces(Element element, Map<String, String> scope) {
    Map<String, String> inner = new HashMap<String, String>(scope);
    NamedNodeMap attrs = element.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr attr = (Attr)attrs.item(i);
      if (XMLNS_NS.equals(attr.getNamespaceURI())) {
        inner.put(attr.getPrefix() == null ? "" : attr.getLocalName(), attr.getValue());
      }
    }
    declare(element, element, inner);
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr attr = (Attr)attrs.item(i);
      if (!XMLNS_NS.equals(attr.getNamespaceURI()) && attr.getNamespaceURI() != null) {
        declare(element, attr, inner);
      }
    }
    for (Element child : children(element)) {
      declareNamespaces(child, inner);
    }
  }

  private static void declare(Element holder, Node named, Map<String, String> scope) {
    String ns = named.getNamespaceURI() == null ? "" : named.getNamespaceURI();
    if ("http://www.w3.org/XML/1998/namespace".equals(ns)) {
      return;
    }
    String prefix = named.getPrefix() == null ? "" : named.getPrefix();
    if (!ns.equals(scope.containsKey(prefix) ? scope.get(prefix) : "")) {
      holder.setAttributeNS(XMLNS_NS, prefix.isEmpty() ? "xmlns" : "xmlns:" + prefix, ns);
      scope.put(prefix, ns);
    }
  }

  private enum Kind { MODIFY, REMOVE, INSERT }

  private static final class AttrChange {
    final String mNamespace;
    final String mName;
    final String mValue;
    final String mOldValue;

    AttrChange(Attr attr, String oldValue) {
      this(attr, attr.getValue(), oldValue);
    }

    AttrChange(Attr attr, String value, String oldValue) {
      mNamespace = attr.getNamespaceURI();
      mName = attr.getName();
      mValue = value;
      mOldValue = oldValue;
    }

    QName qname() {
      return new QName(mNamespace == null ? "" : mNamespace, localPart(mName));
    }
  }

  private static final class Instruction {
    final Kind mKind;
    final String mId;
    final String mParentId;
    final String mAfterId;
    final Element mNode;
    final List<AttrChange> mAttrs = new ArrayList<AttrChange>();
    // A modification's new text of the element and its text before (mText null: unchanged).
    String mText;
    String mOldText;

    Instruction(Kind kind, String id, String parentId, String afterId, Element node) {
      mKind = kind;
      mId = id;
      mParentId = parentId;
      mAfterId = afterId;
      mNode = node;
    }

    Element toElement(Document custDoc) {
      Element instr;
      if (mKind == Kind.MODIFY) {
        instr = custDoc.createElementNS(MDS_NS, "mds:modify");
        instr.setAttribute("element", mId);
        for (AttrChange change : mAttrs) {
          Element attr = custDoc.createElementNS(MDS_NS, "mds:attribute");
          attr.setAttribute("name", change.mName);
          if (change.mNamespace != null) {
            attr.setAttribute("namespace", change.mNamespace);
          }
          if (change.mValue == null) {
            attr.setAttribute("remove", "true");
          } else {
            attr.setAttribute("value", change.mValue);
          }
          instr.appendChild(attr);
        }
        if (mText != null) {
          instr.appendChild(custDoc.createElementNS(MDS_NS, "mds:text")).setTextContent(mText);
        }
      } else if (mKind == Kind.REMOVE) {
        instr = custDoc.createElementNS(MDS_NS, "mds:remove");
        instr.setAttribute("element", mId);
      } else {
        instr = custDoc.createElementNS(MDS_NS, "mds:insert");
        instr.setAttribute("parent", mParentId);
        if (mAfterId != null) {
          instr.setAttribute("after", mAfterId);
        }
        Element content = (Element)custDoc.importNode(mNode, true);
        declareNamespaces(content, new HashMap<String, String>());
        instr.appendChild(content);
      }
      return instr;
    }
  }
}
