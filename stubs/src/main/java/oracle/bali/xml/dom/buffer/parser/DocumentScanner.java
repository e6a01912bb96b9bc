// Stand-in for the host IDE's scanner of the XML text in a text buffer: reports each piece of markup, with its locator, to a document handler.
package oracle.bali.xml.dom.buffer.parser;

import oracle.bali.xml.dom.buffer.locator.LocatorManager;
import oracle.javatools.buffer.TextBuffer;

public class DocumentScanner {
  /**
   * Scans the buffer's text and calls handler for each piece of markup. Not done yet: reading the
   * buffer's characters and the scan itself come with the editing of customizations (J20); until
   * then no locator is reported.
   */
  public void scanDocument(TextBuffer buffer, DocumentHandler handler, LocatorManager manager) {
  }
}
