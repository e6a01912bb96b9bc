// Replacement for the metadata runtime's helper that tells the tip-layer customizations recorded on a customized DOM element.
package oracle.mds.cust;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DOMCustomizationHelper {
  // The session that applies customizations records the tip layer's ones on each element, as
  // user data under these keys: a Map<QName, TipCustInfo> for attributes and a
  // Map<Node, TipCustInfo> for child nodes.
  private static final String TIP_ATTRIBUTES = "oracle.mds.cust.tipAttributes";
  private static final String TIP_CHILD_NODES = "oracle.mds.cust.tipChildNodes";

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

  @SuppressWarnings("unchecked")
  private static <K> Map<K, TipCustInfo> recorded(Element element, String key) {
    Object data = element.getUserData(key);
    return data instanceof Map ? (Map<K, TipCustInfo>)data : Collections.<K, TipCustInfo>emptyMap();
  }
}
