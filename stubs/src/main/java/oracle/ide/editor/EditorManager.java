// Stand-in for the host IDE's editor manager: opens a document's node in its default editor (the adf-config editor for adf-config.xml, a code editor for other text nodes) and keeps the open editors.
package oracle.ide.editor;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.dt.config.ADFConfigNode;
import oracle.adf.share.dt.config.editor.ADFConfigEditor;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFileSystem;
import oracle.ide.view.View;

public final class EditorManager {
  private static final EditorManager sInstance = new EditorManager();

  private final List<View> mEditors = new ArrayList<View>();

  private EditorManager() {
  }

  public static EditorManager getEditorManager() {
    return sInstance;
  }

  /**
   * Opens the document at url: its node (made when needed) is opened, telling the node
   * listeners; an adf-config.xml node gets the adf-config editor and another text node a code
   * editor, kept in the list of open editors.
   */
  public void openDefaultEditorInFrame(URL url) {
    Node node;
    try {
      node = NodeFactory.findOrCreate(url);
      node.open();
    } catch (IllegalAccessException | InstantiationException | IOException e) {
      throw new IllegalStateException("Cannot open " + url, e);
    }
    Context context = new Context(null, Ide.getActiveWorkspace(), Ide.getActiveProject(), node);
    View editor;
    if (node instanceof ADFConfigNode) {
      editor = ADFConfigEditor.open(context);
    } else if (node instanceof TextNode) {
      editor = new CodeEditor(context);
    } else {
      return;
    }
    synchronized (mEditors) {
      mEditors.add(editor);
    }
  }

  /** The open editors, in the order opened. */
  public List<View> getEditors() {
    synchronized (mEditors) {
      return new ArrayList<View>(mEditors);
    }
  }

  /** The last opened code editor of the document at url, or null. */
  public CodeEditor findEditor(URL url) {
    List<View> editors = getEditors();
    for (int i = editors.size() - 1; i >= 0; i--) {
      View view = editors.get(i);
      if (view instanceof CodeEditor
          && URLFileSystem.equals(((CodeEditor) view).getContext().getNode().getURL(), url)) {
        return (CodeEditor) view;
      }
    }
    return null;
  }
}
