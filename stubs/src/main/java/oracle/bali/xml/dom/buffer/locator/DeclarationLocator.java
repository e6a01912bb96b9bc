// Stand-in for the host IDE's locator of an XML declaration in a text buffer.
package oracle.bali.xml.dom.buffer.locator;

public class DeclarationLocator extends SimpleLocator {
  public DeclarationLocator(int startOffset, int endOffset) {
    super(startOffset, endOffset);
  }
}
