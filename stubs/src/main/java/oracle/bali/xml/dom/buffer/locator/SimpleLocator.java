// Stand-in for the host IDE's plain text buffer locator: a range and the number of DOM characters it stands for.
package oracle.bali.xml.dom.buffer.locator;

public class SimpleLocator extends Locator {
  private final int mStartOffset;
  private final int mEndOffset;
  private final int mDomLength;

  public SimpleLocator(int startOffset, int endOffset) {
    this(startOffset, endOffset, endOffset - startOffset);
  }

  /** domLength differs from the buffer length for an entity or character reference. */
  public SimpleLocator(int startOffset, int endOffset, int domLength) {
    mStartOffset = startOffset;
    mEndOffset = endOffset;
    mDomLength = domLength;
  }

  @Override
  public int getStartOffset() {
    return mStartOffset;
  }

  @Override
  public int getEndOffset() {
    return mEndOffset;
  }

  public int getDomLength() {
    return mDomLength;
  }
}
