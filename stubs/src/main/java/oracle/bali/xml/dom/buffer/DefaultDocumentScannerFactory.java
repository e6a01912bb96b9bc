// Stand-in for the host IDE's factory of text buffer document scanners.
package oracle.bali.xml.dom.buffer;

import oracle.bali.xml.dom.buffer.parser.DocumentScanner;

public class DefaultDocumentScannerFactory {
  public DocumentScanner createDocumentScanner() {
    return new DocumentScanner();
  }
}
