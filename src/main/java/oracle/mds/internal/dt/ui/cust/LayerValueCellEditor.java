/*
 * Supplies the editor for a customization layer's value cell. On each edit it finds the layer's
 * value set from the layer name in the same row and the active workspace. Small sets, or a layer
 * with no set, get a plain combo box. Other sets get an LOV panel whose combo can open a search
 * dialog. mUsingLov records which kind was built, so getCellEditorValue reads the matching source,
 * and the combo's action either ends editing or hands the choice to the panel.
 */
package oracle.mds.internal.dt.ui.cust;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.cust.CustomizationLayerValue;
import oracle.mds.dt.cust.CustomizationLayerValueSet;
import oracle.mds.dt.cust.ValueSetSize;
import oracle.mds.internal.dt.MDSDTConstants;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.cust.CustLayerValueImpl;

final class LayerValueCellEditor extends AbstractCellEditor
  implements TableCellEditor
{
  /**
   * Handed to each LOV panel, which passes it on to the search dialog it opens.
   */
  private JFrame mParentFrame;
  /**
   * Replaced on each plain-combo edit and read by getCellEditorValue only while mUsingLov is
   * false.
   */
  private DefaultComboBoxModel mComboModel;                       // for small lists
  /**
   * Reset on every getTableCellEditorComponent call, so it always describes the editor built most
   * recently.
   */
  private boolean mUsingLov;
  private LovCellEditorPanel mLovCellEditorPanel;
  /**
   * The combo that gets the client property and action listener below; in LOV mode it is the combo
   * inside the panel, not the returned component.
   */
  private JComboBox mEditorComp;

  public LayerValueCellEditor(JFrame parentFrame)
  {
    mParentFrame = parentFrame;
  }

  public Component getTableCellEditorComponent(JTable table, Object value,
                                               boolean isSelected, int row, int column)
  {
    // If the value set is small, then create a combobox, else create
    // the display/description LOV.

    CustomizationLayerValue layerVal = (CustomizationLayerValue)value;
    // The value set is resolved per edit from this row's layer name and the workspace active at
    // that moment.
    String layerName = (String)table.getModel().getValueAt(row, CustLayersTableModel.LAYER_NAME_COL);
    MDSDesignTimeImpl dt = (MDSDesignTimeImpl)MDSDesignTime.getInstance();
    Workspace activeWS = Ide.getActiveWorkspace();
    CustomizationLayerValueSet layerValSet = dt.getCustLayerValueSet(layerName, activeWS);
    TableModel model = table.getModel();
    
    // Unboxed when passed to the create methods, so the tip column must hold a non-null Boolean.
    Boolean isTip = (Boolean)model.getValueAt(row, CustLayersTableModel.TIP_LAYER_COL);


    Component cellEditor = null;
    if (layerValSet != null)
    {
      if (layerValSet.getValueSetSize() == ValueSetSize.SMALL)
      {
        mUsingLov = false;
        mEditorComp = createComboBox(layerValSet, layerVal, isTip);
        cellEditor = mEditorComp;
      }
      else
      {
        mUsingLov = true;
        cellEditor = createLovEditor(layerValSet, layerVal, isTip);
        mEditorComp = ((LovCellEditorPanel)cellEditor).getInputComponent();
      }
    }
    else
    {
      // No layer value set for this layer, so create a combobox without set values.
        mUsingLov = false;
        // createComboBox skips the set when it is null, so a non-tip row offers only the "no
        // value" entry and a tip row gets an empty list.
        mEditorComp = createComboBox(layerValSet, layerVal, isTip);
        cellEditor = mEditorComp;
      
    }

    // Swing's combo box UI reads this client property to treat the combo as a table cell editor.
    mEditorComp.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
    // Each call builds a new combo, so this listener is attached once per component.
    mEditorComp.addActionListener(new ActionListener()
                                  {
                                    public void actionPerformed(ActionEvent event)
                                    {
                                      JComboBox source = (JComboBox)event.getSource();
                                      Component parent = source.getParent();
                                      if (parent instanceof LovCellEditorPanel)
                                      {
                                        // The popup is closed before performAction, which may open
                                        // the search dialog; the panel then stops the table's
                                        // editing itself once a value is taken.
                                        mEditorComp.hidePopup();
                                        ((LovCellEditorPanel)parent).performAction(source);
                                      }
                                      else
                                        stopCellEditing();
                                    }
                                  });
    return cellEditor;
  }

  public Object getCellEditorValue()
  {
    // In LOV mode the panel's remembered selection is returned, not the combo's item, so the "more
    // values" entry never reaches the table.
    if (mUsingLov)
      return mLovCellEditorPanel.getSelectedValue();
    else
      return mComboModel.getSelectedItem();
  }

  private JComboBox createComboBox(CustomizationLayerValueSet layerValSet,
                                   CustomizationLayerValue value, boolean isTip)
  {
    // Add "no value" for all layers except the tip layer.
    Vector<CustomizationLayerValue> valList = new Vector();
    if (!isTip)
        valList.add(new CustLayerValueImpl("$mdssys$novalue", MDSDTConstants.NO_VALUE_DISP_NAME, null));
    if (layerValSet != null)
    {
        Iterator<CustomizationLayerValue> vals = layerValSet.getValues();
        while (vals.hasNext())
        {
            valList.add(vals.next());
        }
    }
      mComboModel = new DefaultComboBoxModel(valList);
      // Preselects the cell's current value in the new model.
      mComboModel.setSelectedItem(value);
      return new JComboBox(mComboModel);
  }

  private JPanel createLovEditor(CustomizationLayerValueSet layerValSet,
                                 CustomizationLayerValue value, boolean isTip)
  {
    mLovCellEditorPanel = new LovCellEditorPanel(layerValSet, mParentFrame, isTip);
    // setValue inserts the value before the panel's "more values" entry, unless it is the "no
    // value" entry, and selects it.
    mLovCellEditorPanel.setValue(value);
    // Forward the focus from the panel to its combobox.
    mLovCellEditorPanel.addFocusListener(new FocusAdapter()
                                         {
                                           public void focusGained(FocusEvent e)
                                           {
                                             JComboBox comboBox = ((LovCellEditorPanel)e.getComponent()).getInputComponent();
                                             comboBox.requestFocusInWindow();
                                           }
                                         });

    return mLovCellEditorPanel;
  }
}
