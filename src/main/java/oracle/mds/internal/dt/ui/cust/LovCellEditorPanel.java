package oracle.mds.internal.dt.ui.cust;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;

import oracle.mds.dt.cust.CustomizationLayerValue;
import oracle.mds.dt.cust.CustomizationLayerValueSet;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.internal.dt.MDSDTConstants;
import oracle.mds.internal.dt.cust.CustLayerValueImpl;

/**
 * Panel for LOV editor on the Layers UI.
 * Provides a combobox for the list and a pop up dialog that will be launched
 * for LOV like behaviour.
 */
final class LovCellEditorPanel extends JPanel
{
  private CustomizationLayerValueSet mLayerValSet;
  private JFrame mParentFrame;
  private CustomizationLayerValue mSelectedValue;
  private JComboBox mLovComboBox;

  public LovCellEditorPanel(CustomizationLayerValueSet layerValSet, JFrame parentFrame,
                            boolean isTip)
  {
    mLayerValSet = layerValSet;
    mParentFrame = parentFrame;

    setLayout(new BorderLayout());
    
    DefaultComboBoxModel comboBoxModel = new DefaultComboBoxModel();
    // As in the plain combo box, the tip layer gets no "no value" entry.
    if(!isTip)
        comboBoxModel.addElement(new CustLayerValueImpl("$mdssys$novalue", MDSDTConstants.NO_VALUE_DISP_NAME, null));

    // Provide a "more values" entry to show a LOV
    String showLovDispName = CustRes.getBundle().getString("MORE_VALS_DISP_NAME");
    // The "more values" entry is added last; the inserts below rely on it staying the last item.
    comboBoxModel.addElement(new CustLayerValueImpl("$mdssys$morevalues", showLovDispName, null));

    mLovComboBox = new JComboBox(comboBoxModel);
    add(mLovComboBox);
  }

  public JComboBox getInputComponent()
  {
    return mLovComboBox;
  }

  /**
   * Called from the combo box action listener each time an item is chosen.
   */
  protected void performAction(JComboBox lovCombo)
  {
    CustomizationLayerValue selVal = (CustomizationLayerValue)lovCombo.getSelectedItem();
    // If show More values selected, display the LOV for this set of values.
    if (selVal.getValue().equals("$mdssys$morevalues"))
    {
      // Puts the previous value back in the combo so "more values" does not stay shown as selected
      // while the dialog is open or after it is cancelled.
      mLovComboBox.getModel().setSelectedItem(mSelectedValue);
      String dlgTitle = CustRes.getBundle().getString("LVAL_LOV_TITLE");
      LayerValueLovDlg dlg = new LayerValueLovDlg(mLayerValSet, dlgTitle, mParentFrame);
      dlg.setResizable(true);
      if (dlg.runDialog())
      {
        CustomizationLayerValue val = dlg.getSelectedValue();
        if (val != null)
        {
          mSelectedValue = val;
          int count = lovCombo.getItemCount();
          // The picked value goes just before "more values"; choosing again adds another entry,
          // and duplicates are not checked.
          mLovComboBox.insertItemAt(val, count-1); // we have the "more values" as the last element
          mLovComboBox.setSelectedItem(val);
          // Stop editing so the table takes the chosen value.
          updateTable();
        }
      }
    }
    else // normal list value selected.
    {
      // Compares by identity, so only choosing another item object stops editing.
      if (mSelectedValue != selVal)
      {
        mSelectedValue = selVal;
        updateTable();
      }
    }
  }

  public CustomizationLayerValue getSelectedValue()
  {
    return mSelectedValue;
  }

  /**
   * The value must not be null, since its getValue is called.
   */
  public void setValue(CustomizationLayerValue value)
  {
    mSelectedValue = value;
    // Insert the value before "more values" unless it is the "no value" entry, and
    // select it. mSelectedValue saved above is ALWAYS used to transfer data from the combo.

    int size = mLovComboBox.getItemCount();
    if (!mSelectedValue.getValue().equals("$mdssys$novalue"))
    {
        mLovComboBox.insertItemAt(mSelectedValue, size-1); // we have the "more values" as the last element
    }
    mLovComboBox.setSelectedItem(mSelectedValue);
  }

  private void updateTable()
  {
    // Stop editing in the enclosing table, if any.
    Component comp = mLovComboBox;
    Component parentComp = null;
    // Walks up the parents until the first JTable; if the panel is not in a table nothing happens.
    while ((parentComp = comp.getParent()) != null)
    {
      if (parentComp instanceof JTable)
      {
        JTable parentJTable = (JTable)parentComp;
        if (parentJTable.isEditing())
        {
          // Stopping the edit makes the table call getCellEditorValue, which reads mSelectedValue
          // set just before.
          parentJTable.getCellEditor().stopCellEditing();
          parentJTable.requestFocusInWindow();
        }
        break;
      }
      else
        comp = parentComp;
    }
  }
}
