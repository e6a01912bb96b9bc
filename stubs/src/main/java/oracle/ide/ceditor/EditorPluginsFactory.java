// Stand-in for the host IDE's editor plug-ins factory: gives the plug-ins for the code editor of a node.
package oracle.ide.ceditor;

import java.util.List;

import oracle.ide.Context;

public interface EditorPluginsFactory {
  /** The plug-ins (oracle.javatools.editor.plugins.EditorPlugin) for the editor of the context's node. */
  List createPlugins(Context context);
}
