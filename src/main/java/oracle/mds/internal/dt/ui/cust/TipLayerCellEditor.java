package oracle.mds.internal.dt.ui.cust;

import java.awt.Component;

import javax.swing.JRadioButton;
import javax.swing.JTable;

import oracle.ide.Ide;
import oracle.ide.resource.IdeArb;
import oracle.javatools.dialogs.MessageDialog;
import oracle.mds.dt.cust.CustomizationLayerValue;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.internal.dt.ui.RadioBtnTableCellEditor;

/**
 * This class defines a cell editor for the Tip layer in
 * the table of customization layers.
 *
 * It extends RadioBtnTableCellEditor, overriding the
 * getCellEditorValue method in order to prevent the user
 * from selecting the tip layer when the layer value is
 * "No Value".
 */
public final class TipLayerCellEditor extends RadioBtnTableCellEditor
{
  private JRadioButton mTipRb;
  private boolean mIsNullValue;

  /**
   * Sets up the table cell editor to look like a radio button
   * with no text label, and records whether the value of the 
   * layer is null.
   * This information will be used by getCellEditorValue.
   *
   */
  @Override
  public Component getTableCellEditorComponent(JTable table,
      Object value,
      boolean isSelected,
      int row,  int col)
  {
     mTipRb = (JRadioButton)super.getTableCellEditorComponent(table,
                                               value, isSelected, row, col);
     CustomizationLayerValue layerVal = 
        (CustomizationLayerValue)table.getModel().getValueAt(row,CustLayersTableModel.LAYER_VAL_COL);
     // Column 2 must hold a non-null value whose getValue is non-null.
     mIsNullValue = layerVal.getValue().equals("$mdssys$novalue");

     return mTipRb;
  }

  /**
   * Overridden in order to refuse selecting as Tip a layer
   * that has value "No Value".
   *
   * Has the side-effect of resetting the radio button to false
   * in that case.
   *
   * @return Object -- the value associated with the radio button
   *                   in the table for this layer's tip
   */
  @Override
  public Object getCellEditorValue()
  {
    // If the tip layer has value no value,
    // generate an error message.
    if (mTipRb.isSelected()) {
      if (mIsNullValue) {
        mTipRb.setSelected(false);
        String msg = CustRes.getBundle().getString("NOVAL_LAYER_CANTBE_TIP");
        MessageDialog.error(Ide.getMainWindow(),
                                        msg,
                                        IdeArb.getString(236),
                                        "f1_mds_tiplayernovalues_html");

      }
    }

    return mTipRb.isSelected();
  }
}
