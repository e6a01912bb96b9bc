// Stand-in for the host IDE's source of a text buffer (a file or node whose text an XML model edits).
package oracle.bali.xml.share;

public interface TextBufferSource {
}
