// Stand-in for the host IDE's callbacks of its text buffer XML parser, one per piece of markup with its locator.
package oracle.bali.xml.dom.buffer.parser;

import oracle.bali.xml.dom.buffer.locator.DeclarationLocator;
import oracle.bali.xml.dom.buffer.locator.ElementLocator;
import oracle.bali.xml.dom.buffer.locator.SimpleLocator;
import oracle.bali.xml.dom.buffer.locator.TextLocator;

public interface DocumentHandler {
  void handleStartElement(ResolvedName name, AttributeDeclarations attributes, ElementLocator locator);

  void handleEmptyElement(ResolvedName name, AttributeDeclarations attributes, ElementLocator locator);

  void handleEndElement(ResolvedName name, SimpleLocator locator, boolean complete);

  void handleCDATASection(String content, SimpleLocator locator);

  void handleText(String content, TextLocator locator);

  void handleProcessingInstruction(String target, String content, SimpleLocator locator);

  void handleXMLDeclaration(String version, String encoding, String standalone, DeclarationLocator locator);

  void handleDocumentType(ResolvedName name, String publicID, String systemID, SimpleLocator locator);

  void handleComment(String content, SimpleLocator locator);
}
