// Stand-in for the host IDE's overview editor of adf-config.xml: one tab per declared callback, its view bound to the document's XML model and its GUI told of the model's changes.
package oracle.adf.share.dt.config.editor;

import java.awt.Component;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevViewHostedGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlModelListener;
import oracle.bali.xml.model.XmlView;
import oracle.ide.Context;
import oracle.ide.Main;
import oracle.ide.model.Node;
import oracle.ide.view.View;

public class ADFConfigEditor extends View {
  private final Node mNode;
  private final XmlModel mModel;
  private final List<XmlGui> mGuis = new ArrayList<XmlGui>();
  private final List<Component> mTabs = new ArrayList<Component>();
  private final List<XmlModelListener> mListeners = new ArrayList<XmlModelListener>();

  /** The editor of the context's node (adf-config.xml), in the context's workspace and project. */
  public ADFConfigEditor(Context context) {
    mNode = context.getNode();
    mModel = JDevXmlContext.getXmlContext(context).getModel();
  }

  /**
   * The editor the host opens for an adf-config.xml node: a tab for each callback the manifests
   * declare (extension/adf-config-editor-tabs), in order.
   */
  public static ADFConfigEditor open(Context context) {
    ADFConfigEditor editor = new ADFConfigEditor(context);
    for (ADFConfigDTCallback callback : Main.newDeclared("adf-config-editor-tabs", ADFConfigDTCallback.class)) {
      editor.addTab(callback);
    }
    return editor;
  }

  /** The tabs' components, in the order added. */
  public List<Component> getTabs() {
    return new ArrayList<Component>(mTabs);
  }

  /** The XML model of the document all tabs edit. */
  public XmlModel getModel() {
    return mModel;
  }

  /**
   * Adds the callback's tab: its view is bound to the document's model, its GUI is made over the
   * view and told of each change to the model. The tab's component (null for a GUI without one).
   */
  public Component addTab(ADFConfigDTCallback callback) {
    XmlView view = callback.getXmlView();
    view.setBaseModel(mModel);
    final XmlGui gui = callback.getXmlGui(view);
    if (gui instanceof JDevViewHostedGui) {
      ((JDevViewHostedGui) gui).setOwningJDevView(this);
    }
    XmlModelListener listener = new XmlModelListener() {
      public void modelChanged(XmlModelEvent event) {
        gui.handleModelChangeEvent(event);
      }
    };
    mModel.addModelListener(listener);
    mGuis.add(gui);
    mListeners.add(listener);
    Component tab = gui instanceof ComponentXmlGui ? ((ComponentXmlGui) gui).getComponent() : null;
    mTabs.add(tab);
    return tab;
  }

  /** Saves the document through its node. */
  public void save() throws IOException {
    mNode.save();
  }

  /** Closes the editor: the GUIs stop hearing of the model and are disposed. */
  public void close() {
    for (XmlModelListener listener : mListeners) {
      mModel.removeModelListener(listener);
    }
    for (XmlGui gui : mGuis) {
      gui.dispose();
    }
    mListeners.clear();
    mGuis.clear();
    mTabs.clear();
  }
}
