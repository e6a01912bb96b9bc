// Stand-in for the host IDE's code editor pane: a Swing editor pane.
package oracle.javatools.editor;

import javax.swing.JEditorPane;

public class BasicEditorPane extends JEditorPane {
}
