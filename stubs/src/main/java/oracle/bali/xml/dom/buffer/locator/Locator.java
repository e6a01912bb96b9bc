// Stand-in for the host IDE's text buffer locator: the range [start, end) of a piece of XML text in its buffer.
package oracle.bali.xml.dom.buffer.locator;

public abstract class Locator {
  public abstract int getStartOffset();

  public abstract int getEndOffset();

  /** True when start <= offset < end. */
  public boolean contains(int offset) {
    return offset >= getStartOffset() && offset < getEndOffset();
  }

  /** True when start < offset < end. */
  public boolean containsNotAtStart(int offset) {
    return offset > getStartOffset() && offset < getEndOffset();
  }
}
