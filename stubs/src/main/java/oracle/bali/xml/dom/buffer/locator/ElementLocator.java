// Stand-in for the host IDE's locator of an element: its start tag and, once seen, its end tag.
package oracle.bali.xml.dom.buffer.locator;

public class ElementLocator extends Locator {
  private final SimpleLocator mStartTagLocator;
  private SimpleLocator mEndTagLocator;

  public ElementLocator(SimpleLocator startTagLocator) {
    mStartTagLocator = startTagLocator;
  }

  @Override
  public int getStartOffset() {
    return mStartTagLocator.getStartOffset();
  }

  /** The end of the end tag, or of the start tag when there is none (an empty element). */
  @Override
  public int getEndOffset() {
    return mEndTagLocator != null ? mEndTagLocator.getEndOffset() : mStartTagLocator.getEndOffset();
  }

  public SimpleLocator getStartTagLocator() {
    return mStartTagLocator;
  }

  public SimpleLocator getEndTagLocator() {
    return mEndTagLocator;
  }

  public void setEndTagLocator(SimpleLocator endTagLocator) {
    mEndTagLocator = endTagLocator;
  }

  /** Whether the end tag was closed with its '>'. */
  public void setEndTagComplete(boolean complete) {
  }
}
