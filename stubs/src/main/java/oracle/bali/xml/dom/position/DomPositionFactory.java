// Stand-in for the host IDE's factory of DOM positions.
package oracle.bali.xml.dom.position;

import oracle.bali.xml.dom.util.DomUtils;

import org.w3c.dom.Attr;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Node;

public final class DomPositionFactory {
  private DomPositionFactory() {
  }

  public static DomPosition inside(Node node) {
    return new DomPosition(node, DomPosition.INSIDE, -1, null);
  }

  public static DomPosition before(Node node) {
    return new DomPosition(node, DomPosition.BEFORE, -1, null);
  }

  public static DomPosition after(Node node) {
    return new DomPosition(node, DomPosition.AFTER, -1, null);
  }

  /** A position relative to node: 0 inside, 1 before, 2 after, 3 inside or after. */
  public static DomPosition createDomPosition(Node node, int relativePosition) {
    if (relativePosition < DomPosition.INSIDE || relativePosition > DomPosition.INSIDE_OR_AFTER) {
      throw new IllegalArgumentException("relative position " + relativePosition);
    }
    return new DomPosition(node, relativePosition, -1, null);
  }

  public static DomPosition createInsideOrAfterPosition(Node node) {
    return new DomPosition(node, DomPosition.INSIDE_OR_AFTER, -1, null);
  }

  /** A position inside the character data at the given offset of its value. */
  public static DomPosition createTextPosition(CharacterData node, int textOffset) {
    return new DomPosition(node, DomPosition.INSIDE, textOffset, null);
  }

  /** A position inside the value of attr; the target is its owner element. */
  public static DomPosition createAttributePosition(Attr attr, int textOffset) {
    return new DomPosition(attr.getOwnerElement(), DomPosition.INSIDE, textOffset,
                           DomUtils.getQualifiedName(attr));
  }
}
