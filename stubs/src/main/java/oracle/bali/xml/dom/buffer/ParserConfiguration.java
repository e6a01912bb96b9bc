// Stand-in for the host IDE's configuration of the parser that builds an XML node's DOM from its text.
package oracle.bali.xml.dom.buffer;

public class ParserConfiguration {
}
