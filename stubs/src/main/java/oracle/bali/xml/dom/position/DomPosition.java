// Stand-in for the host IDE's DOM position: a target node, where relative to it, and an optional text offset or attribute.
package oracle.bali.xml.dom.position;

import oracle.bali.xml.grammar.QualifiedName;

import org.w3c.dom.Node;

public final class DomPosition {
  static final int INSIDE = 0;
  static final int BEFORE = 1;
  static final int AFTER = 2;
  static final int INSIDE_OR_AFTER = 3;

  private final Node mTargetNode;
  private final int mRelativePosition;
  private final int mTextOffset;
  private final QualifiedName mAttributeQName;

  DomPosition(Node targetNode, int relativePosition, int textOffset, QualifiedName attributeQName) {
    mTargetNode = targetNode;
    mRelativePosition = relativePosition;
    mTextOffset = textOffset;
    mAttributeQName = attributeQName;
  }

  public Node getTargetNode() {
    return mTargetNode;
  }

  /** 0 inside, 1 before, 2 after, 3 inside or after. */
  public int getRelativePosition() {
    return mRelativePosition;
  }

  /** The node that gets the new content: the target itself when inside, else the target's parent. */
  public Node getContainerNode() {
    return mRelativePosition == BEFORE || mRelativePosition == AFTER ? mTargetNode.getParentNode() : mTargetNode;
  }

  public boolean hasTextOffset() {
    return mTextOffset >= 0;
  }

  public int getTextOffset() {
    return mTextOffset;
  }

  public boolean hasAttributeQName() {
    return mAttributeQName != null;
  }

  public QualifiedName getAttributeQName() {
    return mAttributeQName;
  }

  @Override
  public String toString() {
    String[] names = {"inside", "before", "after", "inside-or-after"};
    return names[mRelativePosition] + " " + mTargetNode.getNodeName()
      + (hasAttributeQName() ? " @" + mAttributeQName : "")
      + (hasTextOffset() ? " +" + mTextOffset : "");
  }
}
