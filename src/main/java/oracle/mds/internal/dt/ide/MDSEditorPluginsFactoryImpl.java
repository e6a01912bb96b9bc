/*
 * Supplies editor plugins per IDE context: a list holding the single read-only MDS editor plugin
 * when the context's node is registered with MDS, otherwise an empty list.
 */
package oracle.mds.internal.dt.ide;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.ceditor.EditorPluginsFactory;
import oracle.ide.model.Node;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.internal.dt.MDSDesignTimeImpl;

/**
 * Implementation of the EditorPluginsFactory.
 */
public class MDSEditorPluginsFactoryImpl
  implements EditorPluginsFactory
{

  /**
   * Creates a new instance.
   */
  public MDSEditorPluginsFactoryImpl()
  {
  }

  public List createPlugins(Context ideContext)
  {
    List list = new ArrayList();
    Node node = ideContext.getNode();
    MDSDesignTimeImpl dt = (MDSDesignTimeImpl) MDSDesignTime.getInstance();

    // The null test runs first, so isRegisteredWithMDS is never called without a node; the cast
    // above expects the design-time singleton to be an MDSDesignTimeImpl.
    if(node != null && dt.isRegisteredWithMDS(node))
    {      
      list.add(MDSEditorPluginImpl.getInstance());
      return list;
    }
    else {
  
        return list;
     }
  }
}
