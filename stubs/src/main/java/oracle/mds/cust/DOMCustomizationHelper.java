// Replacement for the metadata runtime's helper over the tip-layer customizations recorded on a customized DOM element.
package oracle.mds.cust;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataObject;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DOMCustomizationHelper {
  // The session that applies customizations records the tip layer's ones on each element, as
  // user data under these keys (see CustomizationEngine): a Map<QName, TipCustInfo> for
  // attributes (INSERT: set by the tip, DELETE: removed by it) and a Map<Node, TipCustInfo> for
  // child nodes (INSERT: the child the tip inserted, DELETE: a copy of the one it removed, or the
  // child whose text it changed, with the text it had).
  static final String TIP_ATTRIBUTES = "oracle.mds.cust.tipAttributes";
  static final String TIP_CHILD_NODES = "oracle.mds.cust.tipChildNodes";

  private DOMCustomizationHelper() {
  }

  public static List<QName> getTipCustomizedAttributes(Element element) {
    return new ArrayList<QName>(DOMCustomizationHelper.<QName>recorded(element, TIP_ATTRIBUTES).keySet());
  }

  public static TipCustInfo getTipAttributeCustomization(Element element, QName attrName) {
    return DOMCustomizationHelper.<QName>recorded(element, TIP_ATTRIBUTES).get(attrName);
  }

  public static List<Node> getTipCustomizedChildNodes(Element element) {
    return new ArrayList<Node>(DOMCustomizationHelper.<Node>recorded(element, TIP_CHILD_NODES).keySet());
  }

  public static TipCustInfo getTipChildNodeCustomization(Element element, Node child) {
    return DOMCustomizationHelper.<Node>recorded(element, TIP_CHILD_NODES).get(child);
  }

  /** True when the tip layer inserted the element: its parent records it as an INSERT child. */
  public static boolean isTipInserted(Element element) {
    Node parent = element.getParentNode();
    if (!(parent instanceof Element)) {
      return false;
    }
    TipCustInfo info = getTipChildNodeCustomization((Element)parent, element);
    return info != null && info.getCustomizationType() == CustomizationType.INSERT;
  }

  /**
   * Drops the tip layer's customization of the attribute: the attribute gets back the value it
   * has below the tip layer, or is removed when it has none there. False when the tip has no
   * customization of it.
   */
  public static boolean removeTipCustomizationForAttribute(Element element, QName attrName) {
    TipCustInfo info = DOMCustomizationHelper.<QName>recorded(element, TIP_ATTRIBUTES).remove(attrName);
    if (info == null) {
      return false;
    }
    String ns = attrName.getNamespaceURI() == null || attrName.getNamespaceURI().isEmpty()
      ? null : attrName.getNamespaceURI();
    Attr current = element.getAttributeNodeNS(ns, attrName.getLocalPart());
    if (info.getOriginalValue() == null) {
      element.removeAttributeNS(ns, attrName.getLocalPart());
    } else if (current != null) {
      current.setValue(info.getOriginalValue());
    } else {
      element.setAttributeNS(ns, info.getQualifiedName(), info.getOriginalValue());
    }
    return true;
  }

  /**
   * Drops the tip layer's customization of the child: a child the tip inserted is removed, one it
   * removed is put back where it was, one whose text it changed gets back its text. False when the
   * tip has no customization of it.
   */
  public static boolean removeTipTextCustomizationForChild(Element element, Node child) {
    TipCustInfo info = DOMCustomizationHelper.<Node>recorded(element, TIP_CHILD_NODES).remove(child);
    if (info == null) {
      return false;
    }
    if (info.getCustomizationType() == CustomizationType.INSERT && child.getParentNode() == element) {
      element.removeChild(child);
    } else if (info.getCustomizationType() == CustomizationType.DELETE && child.getParentNode() == null) {
      Element after = CustomizationEngine.findById(element.getOwnerDocument(), info.getAfterId());
      Node ref = after != null && after.getParentNode() == element ? after.getNextSibling()
        : CustomizationEngine.firstElementChild(element);
      element.insertBefore(element.getOwnerDocument().adoptNode(child), ref);
    } else if (info.getOriginalValue() != null) {
      CustomizationEngine.setText((Element)child, info.getOriginalValue());
    }
    return true;
  }

  /** The corrector of the tip layer's customizations of the object read through the session. */
  public static DOMTipLayerCorrector getTipLayerCorrector(MetadataObject mo, MDSSession session) {
    return new DOMTipLayerCorrector(mo.getDocument(), session.getMDSInstance());
  }

  // The recorded map itself (changes go to the element's record); an empty one when none.
  @SuppressWarnings("unchecked")
  private static <K> Map<K, TipCustInfo> recorded(Element element, String key) {
    Object data = element.getUserData(key);
    return data instanceof Map ? (Map<K, TipCustInfo>)data : new HashMap<K, TipCustInfo>();
  }
}
