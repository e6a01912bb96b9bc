// Stand-in for the host IDE's overview editor of adf-config.xml: one tab per callback, its view bound to the document's XML model and its GUI told of the model's changes.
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
import oracle.ide.model.Node;
import oracle.ide.view.View;

public class ADFConfigEditor extends View {
  private final Node mNode;
  private final XmlModel mModel;
  private final List<XmlGui> mGuis = new ArrayList<XmlGui>();
  private final List<XmlModelListener> mListeners = new ArrayList<XmlModelListener>();

  /** The editor of the context's node (adf-config.xml), in the context's workspace and project. */
  public ADFConfigEditor(Context context) {
    mNode = context.getNode();
    mModel = JDevXmlContext.getXmlContext(context).getModel();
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
    return gui instanceof ComponentXmlGui ? ((ComponentXmlGui) gui).getComponent() : null;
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
  }
}
