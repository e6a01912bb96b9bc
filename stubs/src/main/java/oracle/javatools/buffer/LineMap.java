// Stand-in for the host IDE's line map of a text buffer; the stand-in's scanner finds offsets without it.
package oracle.javatools.buffer;

public class LineMap {
}
