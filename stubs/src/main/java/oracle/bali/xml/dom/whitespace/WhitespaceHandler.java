// Stand-in for the host IDE's whitespace rules of a DOM model: which whitespace-only text is insignificant.
package oracle.bali.xml.dom.whitespace;

import oracle.bali.xml.dom.traversal.TreeTraversal;

import org.w3c.dom.Text;

public class WhitespaceHandler {
  /**
   * True when the whitespace-only text may be dropped. Only a grammar that gives its parent
   * element-only content would say so; this handler knows no grammar and keeps all text.
   */
  public boolean isIgnorable(Text text, TreeTraversal traversal) {
    return false;
  }
}
