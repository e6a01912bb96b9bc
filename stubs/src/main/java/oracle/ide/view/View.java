// Stand-in for the host IDE's view: a window or editor that shows something in the IDE.
package oracle.ide.view;

public class View {
}
