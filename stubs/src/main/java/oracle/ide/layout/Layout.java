// Stand-in for the host IDE's window layout (which windows show where).
package oracle.ide.layout;

public class Layout {
}
