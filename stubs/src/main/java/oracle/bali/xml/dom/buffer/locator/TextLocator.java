// Stand-in for the host IDE's locator of text content: its range and the pieces (plain text, references) it is made of.
package oracle.bali.xml.dom.buffer.locator;

import java.util.ArrayList;
import java.util.List;

public class TextLocator extends Locator {
  private final int mStartOffset;
  private final int mEndOffset;
  private final List<SimpleLocator> mContentLocators;

  public TextLocator(int startOffset, int endOffset, List<SimpleLocator> contentLocators) {
    mStartOffset = startOffset;
    mEndOffset = endOffset;
    mContentLocators = new ArrayList<SimpleLocator>(contentLocators);
  }

  @Override
  public int getStartOffset() {
    return mStartOffset;
  }

  @Override
  public int getEndOffset() {
    return mEndOffset;
  }

  public List<SimpleLocator> getContentLocators() {
    return mContentLocators;
  }

  /**
   * The buffer offset of the DOM character at domOffset of this text (a position inside a reference
   * maps to the start of the reference), the end offset for the position after the last character,
   * or -1 past the end.
   */
  public int getContentTextOffset(int domOffset) {
    int remaining = domOffset;
    for (SimpleLocator piece : mContentLocators) {
      int domLength = piece.getDomLength();
      if (remaining < domLength) {
        int bufferLength = piece.getEndOffset() - piece.getStartOffset();
        return piece.getStartOffset() + (bufferLength == domLength ? remaining : 0);
      }
      remaining -= domLength;
    }
    return remaining == 0 ? mEndOffset : -1;
  }
}
