package oracle.mds.internal.dt.ide;

import java.beans.PropertyChangeEvent;

import oracle.javatools.editor.BasicEditorPane;
import oracle.javatools.editor.plugins.EditorPlugin;

/**
 * MDSEditorPluginImpl implements the EditorPlugin interface.
 * 
 * Currently, this editor plugin component just makes the editor
 * it is installed in read-only.
 */
public class MDSEditorPluginImpl
  implements EditorPlugin
{

  /**
   * Synchronized so that concurrent first calls create only one shared plugin.
   */
  public static synchronized MDSEditorPluginImpl getInstance()
  {
    if (sInstance == null)
    {
      sInstance = new MDSEditorPluginImpl();
    }
   
    return sInstance;
  }
  
  public void deinstall(BasicEditorPane editor)
  {
  }

  public void install(BasicEditorPane editor)
  {
    // The editor this plugin is installed in becomes read-only; deinstall does not restore
    // editability.
    editor.setEditable(false);
  }

  public void propertyChange(PropertyChangeEvent event)
  {

  }

  /**
   * Private constructor
   */
  private MDSEditorPluginImpl()
  {
  }


  private static MDSEditorPluginImpl sInstance;

}
