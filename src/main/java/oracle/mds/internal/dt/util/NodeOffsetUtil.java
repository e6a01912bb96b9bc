package oracle.mds.internal.dt.util;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.dom.buffer.locator.AttributeLocator;
import oracle.bali.xml.dom.buffer.locator.ElementLocator;
import oracle.bali.xml.dom.buffer.locator.Locator;
import oracle.bali.xml.dom.buffer.locator.SimpleLocator;
import oracle.bali.xml.dom.buffer.locator.TextLocator;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.util.DomUtils;

import org.w3c.dom.Attr;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Maps between text buffer offsets and DOM positions using a map of
 * node locators.
 */
public final class NodeOffsetUtil
{
  /**
   * Converts a DOM position to an absolute buffer offset, or returns -1 when the node has no
   * locator or the relative position is not 0, 1 or 2.
   */
  static public int getTextOffset(DomPosition pos, Map<Node,Locator> locatorMap) 
  {
    Node node = pos.getTargetNode();
    int relPos = pos.getRelativePosition();
    Locator loc = locatorMap.get(node);
    if (loc != null) {
      switch (relPos)
      {
        // Relative position 0 means inside the node; 1 and 2 map to the node's start and end
        // offsets.
        case 0:
          if (pos.hasTextOffset()) { 
            // The passed DomPosition is already
            // pointing to the position within the node that
            // we must calculate (by getSubNodeTextOffset()).
            return getSubNodeTextOffset(pos, loc,locatorMap);
          }
          else if (DomUtils.isElement(node)) {
            // No text offset on an element: check to see if we can
            // move one inside this node to find the locator.
            Node lastChild = node.getLastChild();
            if (lastChild != null) {
              Locator lastChildLoc = locatorMap.get(lastChild);
              if (lastChildLoc != null) {
                // Inside an element with a located last child, the insertion point is just after
                // that child.
                return lastChildLoc.getEndOffset();
              }
            }
                    
            // With no usable child the point falls before the end tag; a self-closing element has
            // no end tag locator, so its end offset is used.
            ElementLocator eLoc = (ElementLocator)loc;
            Locator endTagLoc = eLoc.getEndTagLocator();
            if (endTagLoc != null)
            {
              return endTagLoc.getStartOffset();
            }
            else
            {
              return loc.getEndOffset();
            }
          }
          else {
            return loc.getEndOffset();
          }
        case 1:
          return loc.getStartOffset();
        case 2:
          return loc.getEndOffset();
        default:
          break;
      }
    }
    return -1;
  }
  
  /**
   * Depth-first search for the deepest node whose locator contains the offset. Nodes without a
   * locator are still searched, which lets the Document node be descended.
   */
  static public Node getNodeAtOffsetHelper(Node currentNode, 
                                           int offset, Map<Node,Locator> locatorMap) 
  {   
    boolean locatorContainsCurrentNode = false;

    if (currentNode != null) {
      Locator currentLocator = locatorMap.get(currentNode);
      // no need to look deeper when the offset is outside this node's range
      if (currentLocator != null) {
        // If a parent's range misses the offset, none of its children can hold it, so the subtree
        // is pruned.
        if (!currentLocator.contains(offset)) {
          return null;
        }
        locatorContainsCurrentNode = true;
      }

      if (currentNode.getNodeType() == Node.ELEMENT_NODE || 
          currentNode.getNodeType() == Node.DOCUMENT_NODE)
      {
        // The first child that matches wins, so siblings later in document order are never
        // checked.
        for (Node child = currentNode.getFirstChild(), nodeAtOffset = null;
             child != null; child = child.getNextSibling())
        {
          nodeAtOffset = getNodeAtOffsetHelper(child, offset, locatorMap);

          if (nodeAtOffset != null)
          {
            return nodeAtOffset;
          }
        }
      }

      if (locatorContainsCurrentNode)
      {
        return currentNode;
      }
    }
    return null;    
  }
  // Returns the DomPosition for the passed caret position, or null if
  // there is no document.
  static public DomPosition getDomPosition(int caretPosition,
                                           boolean considerAttrs,
                                           Document document,
                                           Map<Node,Locator> locatorMap) {
    DomPosition domPos = null;

    // Check to see if node that the current caret position
    // is contained within.
    Node containingNode =
      getNodeContainingCaretPosition(document, caretPosition, locatorMap);
    // A caret outside every located node falls back to the document itself.
    if (containingNode == null) {
      containingNode = document;
    }
    if (containingNode != null) {
      // Only consider attributes if an element node.
      if (containingNode.getNodeType() == Node.ELEMENT_NODE) {
        // first, check to see if the caret position is within
        // one of the attribute values
        Locator startLocator = null;
        ElementLocator elementLocator =
          (ElementLocator)locatorMap.get(containingNode);
        if (elementLocator != null) {
          startLocator = elementLocator.getStartTagLocator();
        }
        
        // Need to check if caret position is contained but not co-incident
        // with later look through attributes for result.
        if (startLocator != null &&
            startLocator.containsNotAtStart(caretPosition)) {
                
          // Only consider attributes if requested.
          if (considerAttrs) {
                  
            NamedNodeMap attrs = containingNode.getAttributes();
            if (attrs != null) {
              // Set to the caret's content offset within the matching attribute value.
              int domContentPosition = 0;
              int numAttrs = attrs.getLength();
              for (int i = 0; i < numAttrs; i++) {
                Attr attr = (Attr)attrs.item(i);
                AttributeLocator attrLocator =
                  (AttributeLocator)locatorMap.get(attr);
                if (attrLocator != null) {
                  TextLocator valueLocator =
                    attrLocator.getValueLocator();
                  if (valueLocator != null &&
                      valueLocator.containsNotAtStart(caretPosition)) {
                      
                    domContentPosition = convertToDomContentPosition(valueLocator, caretPosition);
                    domPos =
                      DomPositionFactory.createAttributePosition(attr,
                                                                 domContentPosition);
                    break;
                  }
                }
              }
            }
          }
          if (domPos == null) {
            // Not contained within attribute.  Return INSIDE
            // position or selected element node if contained in start tag.
            domPos = DomPositionFactory.inside(containingNode);
          }
        }
      }
      // Also reached for an element whose start tag does not hold the caret, for example a caret
      // in its content between children.
      if (domPos == null) {
        // Neither element node or attribute, do our best to find useful DomPosition.
        Node firstChild = containingNode.getFirstChild();
        if (firstChild != null) {
          Node current = firstChild;
          Node nodeBeforeCaret = null;
          while (current != null) {
            Locator childLocator = locatorMap.get(current);
            if (childLocator == null) {
              // Just continue to next possibly containing nodes.
              current = current.getNextSibling();
            }
            else if (caretPosition < childLocator.getEndOffset()) {
              // Caret is at or before this child node. Just use
              // previous (if there is one) or first child node to
              // calculate the position.
              break;
            }
            else {
              // Remember this node as the node before the caret
              nodeBeforeCaret = current;
              // Move to next child node.
              current = current.getNextSibling();
            }
          }
          if (nodeBeforeCaret != null) {
            domPos = DomPositionFactory.after(nodeBeforeCaret);
          }
          else {
            // No child ended before the caret, so the position is in front of the first child.
            domPos = DomPositionFactory.before(firstChild);
          }
        }
        else {
          if (DomUtils.isText(containingNode)) {
            // We are in the middle of a text block
            TextLocator loc = (TextLocator)locatorMap.get(containingNode);
            if (loc != null) {
              int contentPos = convertToDomContentPosition(loc, caretPosition);
              return DomPositionFactory.createTextPosition((Text) containingNode,
                                                           contentPos);
            }
          }
          else if (DomUtils
                    .isNodeType(containingNode, Node.COMMENT_NODE) ||
                    DomUtils
                    .isNodeType(containingNode, Node.CDATA_SECTION_NODE)) {
            SimpleLocator loc = (SimpleLocator)locatorMap.get(containingNode);
            if (loc != null) {
              // Distance from the content start, past the "<!--" or "<![CDATA[" prefix, kept
              // within the content.
              int pos = caretPosition - loc.getStartOffset()
                - (DomUtils.isNodeType(containingNode, Node.COMMENT_NODE) ? 4 : 9);
              pos = Math.max(0, Math.min(pos, ((CharacterData) containingNode).getLength()));
              return DomPositionFactory
                .createTextPosition((CharacterData) containingNode, pos);
            }
          }
          if (domPos == null) {
            // Everything else failed, we will just use
            // INSIDE_OR_AFTER as a last resort.
            domPos =
              DomPositionFactory.createInsideOrAfterPosition(containingNode);
          }
        }
      }
    }
    return domPos;
  }


  /**
   * Converts text buffer caret to DomPosition textOffset relative to the current
   * position of the caret within a NODE of type TEXT.
   * @param textLocator
   * @param textBufferCaretPosition
   * @return the text offset relative to the current
   * position of the caret within a NODE of type TEXT.
   */
  static private int convertToDomContentPosition(TextLocator textLocator,
                                         int textBufferCaretPosition)
  {
    // Loop through all the content locators to
    // figure out where we are.
    int domContentPosition = 0;
    List contentLocators = textLocator.getContentLocators();
    Iterator iter = contentLocators.iterator();
    while (iter.hasNext()) {
      SimpleLocator loc = (SimpleLocator)iter.next();
      // Cache the start offset so we only access once.
      int startOffset = loc.getStartOffset();
      if (textBufferCaretPosition <= startOffset) {
        // The caret position is <= to the start of this
        // content locator so we are done.
        break;
      }
      // Cache the available DOM length of this content
      // locator so we only access the value once.
      int domLength = loc.getDomLength();
      if (textBufferCaretPosition >= loc.getEndOffset()) {
        // We are after this locator, so bump the dom
        // value, and continue to next locator.
        domContentPosition += domLength;
      }
      else {
        // The caret position is some where inside this
        // content locator, so do the math.
        int approxPosInside =
          textBufferCaretPosition - startOffset; 
        // When a piece's buffer text is longer than its DOM text, for example an entity reference,
        // the offset is capped at the piece's DOM length.
        if ( domLength < approxPosInside ) {
          // An approximation of the mapping is not possible,
          // so we we use the DOM buffer length.
          approxPosInside = domLength;
        }
        // Increase the domContentPosition by the approximate
        // number of DOM characters inside the current content
        // locator
        domContentPosition += approxPosInside;
        break;
      }
    }
    return domContentPosition;
  }

  /**
   * Unlike getNodeAtOffsetHelper, both bounds are strict, so a caret on a node's start or end
   * offset is outside it. This makes it resolve between nodes rather than inside one.
   */
  static private Node getNodeContainingCaretPosition(Node currentNode,
                                                     int caretPosition, Map<Node,Locator> locatorMap) 
  {
    boolean nodeContainsCaretPosition = false;
    if (currentNode != null) {
      Locator currentLocator = locatorMap.get(currentNode);
      if (currentLocator != null) {
        if (caretPosition > currentLocator.getStartOffset() && 
            caretPosition < currentLocator.getEndOffset()) {
          nodeContainsCaretPosition = true;
        }
        else {
          // Performance enhancement.  These is no value in looking deeper
          // within a tree when the caret position can not possibly exist as
          // a result of not being within the start and end offset.
          return null;
        }
      }

      if (currentNode.getNodeType() == Node.ELEMENT_NODE || 
          currentNode.getNodeType() == Node.DOCUMENT_NODE)
      {
        for (Node child = currentNode.getFirstChild(), containingNode = null;
             child != null; child = child.getNextSibling())
        {
          containingNode = getNodeContainingCaretPosition(child, caretPosition, locatorMap);
          if (containingNode != null)
          {
            return containingNode;
          }
        }
      }
      if (nodeContainsCaretPosition)
      {
        return currentNode;
      }
    }
    return null;  
  }
  /**
   * Returns the absolute buffer offset for a position with a text offset
   * inside an attribute value, text, CDATA section or comment node.
   */
  static private int getSubNodeTextOffset(DomPosition pos, Locator loc,
                                          Map<Node,Locator> locatorMap)
  {
    Node node = pos.getTargetNode();
    int offset = pos.getTextOffset();
    // With an attribute name, the offset counts within that attribute's value, so the target
    // switches to the attribute and its locator.
    if (pos.hasAttributeQName()) {
      Attr attr =
        DomUtils
        .getAttribute((Element)node, pos.getAttributeQName());
      if (attr == null) {
        return -1;
      }
      node = attr;
      loc = locatorMap.get(attr);
    }
    // The offset must lie within the node value.
    if (offset < 0 || offset > node.getNodeValue().length()) {
      return -1;
    }
    switch (node.getNodeType()) {
    case Node.ATTRIBUTE_NODE: {
      AttributeLocator al = (AttributeLocator)loc;
      TextLocator valueLoc = al == null ? null : al.getValueLocator();
      if (valueLoc == null) {
        return -1;
      }
      int ret = valueLoc.getContentTextOffset(offset);
      // Skips the opening quote so the offset lands inside the value. -1 from the locator is
      // passed through unchanged.
      if (ret != -1 && al.isStartQuotePresent()) {
        ret++;
      }
      return ret;
        }
    case Node.TEXT_NODE:
      // return offsets are relative to the text within the node.
      return ((TextLocator)loc).getContentTextOffset(offset);
    case Node.CDATA_SECTION_NODE:
      // skip the "<![CDATA[" prefix to get an absolute offset
      return loc.getStartOffset() + 9 + offset;
    case Node.COMMENT_NODE:
      // skip the "<!--" prefix to get an absolute offset
      return loc.getStartOffset() + 4 + offset;
    default:
      // Shouldn't support any other type of node here
      throw new IllegalArgumentException("no subnode location for " + pos);
    }
  }
}
