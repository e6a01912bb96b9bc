package oracle.mds.internal.dt.ui.cust;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import oracle.mds.internal.dt.cust.CustLayerData;
import oracle.mds.internal.dt.cust.CustLayerValueImpl;

/**
 * Renders cells of the customization layers table. Rows after the tip layer
 * are disabled, and the value of the followed row is shown in a combobox.
 */
final class NameValueCellRenderer extends DefaultTableCellRenderer
{
  @Override
  public Component getTableCellRendererComponent(JTable table, Object cellValue, boolean isSelected,
                                                 boolean hasFocus, int row, int column)
  {
    Component comp = super.getTableCellRendererComponent(table, cellValue, isSelected, hasFocus, row, column);
    if (table != null && table.isEnabled())
    {
      // Renderers are reused for every cell, so the enabled state is set again each time.
      setEnabled(true); // restore enabled
      CustLayersTableModel model = (CustLayersTableModel)table.getModel();
      int tipRow = model.getTipRow();
      if (row > tipRow)
      {
        // All rows after tip layer must be disabled.
        setEnabled(false);
      } else {
        setEnabled(true); // anyway, just to set even as enabled if the tip changes.
      }

      // Follow the selected row, or the tip row if no row is selected.
      int rowToFollow = table.getSelectedRow() == -1 ? tipRow : table.getSelectedRow();
      
      // Column 2 holds the layer value; the combo box shown here is only a picture and is not used
      // while a cell is being edited.
      if (row == rowToFollow && column == CustLayersTableModel.LAYER_VAL_COL && !table.isEditing())
      {
        CustLayerData data = (CustLayerData)model.getValueAt(row, column);
        String value = new CustLayerValueImpl(data.getValue(), data.getDisplayName(),
                                    data.getSuggestedLayerValueIdPrefix()).toString();
        // A new combo box is made on every paint of this cell.
        return new JComboBox(new String[]{value});
      }
    }
    else
      setEnabled(false);
    return comp;
  }
}
