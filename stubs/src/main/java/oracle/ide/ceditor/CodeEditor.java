// Stand-in for the host IDE's code editor: an editor pane with a text node's text and the plug-ins of the registered factories installed.
package oracle.ide.ceditor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.Context;
import oracle.ide.model.TextNode;
import oracle.ide.view.View;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.editor.BasicEditorPane;
import oracle.javatools.editor.plugins.EditorPlugin;

public class CodeEditor extends View {
  private static final List<EditorPluginsFactory> sFactories =
    new CopyOnWriteArrayList<EditorPluginsFactory>();

  private final Context mContext;
  private final BasicEditorPane mPane = new BasicEditorPane();

  /**
   * An editor of the context's text node: its text, editable unless the node is read-only, with
   * the plug-ins every registered factory gives installed.
   */
  public CodeEditor(Context context) {
    mContext = context;
    TextNode node = (TextNode) context.getNode();
    TextBuffer buffer = node.acquireTextBuffer();
    buffer.readLock();
    try {
      mPane.setText(buffer.getString(0, buffer.getLength()));
    } finally {
      buffer.readUnlock();
    }
    mPane.setEditable(!buffer.isReadOnly());
    for (EditorPluginsFactory factory : sFactories) {
      List plugins = factory.createPlugins(context);
      if (plugins != null) {
        for (Object plugin : plugins) {
          ((EditorPlugin) plugin).install(mPane);
        }
      }
    }
  }

  /** Adds a factory asked for plug-ins by every code editor made from now on. */
  public static void registerFactory(EditorPluginsFactory factory) {
    sFactories.add(factory);
  }

  /** The registered factories, in the order registered. */
  public static List<EditorPluginsFactory> getFactories() {
    return new ArrayList<EditorPluginsFactory>(sFactories);
  }

  public Context getContext() {
    return mContext;
  }

  public BasicEditorPane getEditorPane() {
    return mPane;
  }
}
