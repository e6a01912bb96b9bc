// Replacement for the metadata runtime's internal DOM customization helpers: taking back tip layer customizations.
package oracle.mds.internal.model.dom;

import javax.xml.namespace.QName;

import oracle.mds.cust.DOMCustomizationHelper;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DOMCustomizationUtil {
  private DOMCustomizationUtil() {
  }

  /**
   * Takes back the tip layer's customization of the attribute; strict: fails when the tip has
   * none, else that case does nothing.
   */
  public static void removeTipCustomizationForAttribute(Element element, QName attrName, boolean strict) {
    if (!DOMCustomizationHelper.removeTipCustomizationForAttribute(element, attrName) && strict) {
      throw new IllegalArgumentException("No tip layer customization of " + attrName);
    }
  }

  /**
   * Takes back the tip layer's customization of the child (childRef, the reference the child was
   * found by when the tip inserted it, is not needed: the child is given); strict: fails when the
   * tip has none, else that case does nothing.
   */
  public static void removeTipTextCustomizationForChild(Element element, Node child, Object childRef,
                                                        boolean strict) {
    if (!DOMCustomizationHelper.removeTipTextCustomizationForChild(element, child) && strict) {
      throw new IllegalArgumentException("No tip layer customization of " + child.getNodeName());
    }
  }
}
