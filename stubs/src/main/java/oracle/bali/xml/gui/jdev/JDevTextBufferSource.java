// Stand-in for the host IDE's text buffer source of an IDE node.
package oracle.bali.xml.gui.jdev;

import oracle.bali.xml.share.TextBufferSource;
import oracle.ide.model.Node;
import oracle.javatools.buffer.TextBuffer;

public class JDevTextBufferSource implements TextBufferSource {
  private final Node mNode;
  private final TextBuffer mTextBuffer;

  /** textBuffer: the buffer to use, or null for the node's own. */
  public JDevTextBufferSource(Node node, TextBuffer textBuffer) {
    mNode = node;
    mTextBuffer = textBuffer;
  }
}
