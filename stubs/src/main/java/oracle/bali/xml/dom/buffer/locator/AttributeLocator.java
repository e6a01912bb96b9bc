// Stand-in for the host IDE's locator of an attribute: its whole range and the locator of its value.
package oracle.bali.xml.dom.buffer.locator;

public class AttributeLocator extends Locator {
  private final int mStartOffset;
  private final int mEndOffset;
  private final TextLocator mValueLocator;
  private final boolean mStartQuotePresent;
  private final boolean mSpecified;

  /** specified: written in the buffer rather than defaulted by a grammar. */
  public AttributeLocator(int startOffset, int endOffset, TextLocator valueLocator,
                          boolean startQuotePresent, boolean specified) {
    mStartOffset = startOffset;
    mEndOffset = endOffset;
    mValueLocator = valueLocator;
    mStartQuotePresent = startQuotePresent;
    mSpecified = specified;
  }

  @Override
  public int getStartOffset() {
    return mStartOffset;
  }

  @Override
  public int getEndOffset() {
    return mEndOffset;
  }

  public TextLocator getValueLocator() {
    return mValueLocator;
  }

  public boolean isStartQuotePresent() {
    return mStartQuotePresent;
  }

  public boolean isSpecified() {
    return mSpecified;
  }
}
