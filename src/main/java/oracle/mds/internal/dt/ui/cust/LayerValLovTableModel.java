package oracle.mds.internal.dt.ui.cust;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import oracle.mds.dt.cust.CustomizationLayerValue;

final class LayerValLovTableModel extends AbstractTableModel
{

  LayerValLovTableModel(String[] colNames)
  {
    mColNames = colNames;
    mData = new ArrayList<CustomizationLayerValue>(0);
  }

  /**
   * The list is used as given, not copied; changing the selection is reset because old row indexes
   * may not apply to the new data.
   */
  public void setData(List<CustomizationLayerValue> data)
  {
    mData = data;
    mSelRow = -1;
  }
  
  public CustomizationLayerValue getSelectedValue()
  {
    if (mSelRow != -1)
    {
      // mSelRow is -1 or a row set by setValueAt, which must still be inside mData.
      return mData.get(mSelRow);
    }
    else
    {
      return null;
    }
  }

  public int getColumnCount()
  {
    return mColNames.length;
  }

  public int getRowCount()
  {
    return mData.size();
  }

  public Object getValueAt(int row, int col)
  {
    if (col == SEL_COL)
    {
      return row == mSelRow;
    }
    
    if (col == VAL_DISP_NAME_COL)
    {
      return mData.get(row).getDisplayName();
    }
    
    // Any column other than the first two returns the raw value, as VAL_COL does.
    return mData.get(row).getValue();
  }

  public String getColumnName(int column)
  {
    return mColNames[column];
  }

  /* JTable uses this method to determine the default renderer/
     editor for each cell.  If we didn't implement this method,
     then the selection column would contain text ("true"/"false"),
     rather than a check box. */
  public Class getColumnClass(int c)
  {
    // Reads row 0, so this throws when there are no rows.
    return getValueAt(0, c).getClass();
  }

  public boolean isCellEditable(int row, int col)
  {
    //Note that the data/cell address is constant,
    //no matter where the cell appears onscreen.
    if (col == SEL_COL)
    {
      return true;
    } else
    {
      return false;
    }
  }
  public void setValueAt(Object value, int row, int column)
  {
    // Set on any call, even when the value does not change the selection.
    mIsDirty = true;
    if (column == SEL_COL)
    {     
      final boolean val = ((Boolean)value).booleanValue();
      // Clearing a check box is ignored; a selection changes only when another row is checked, so
      // the selection cannot be removed from the table.
      if (val)
      {
        mSelRow = row;
        // Update the selection cells of all rows, so only one stays selected.
        TableModelEvent tme = 
          new TableModelEvent(this, 0, mData.size() - 1, SEL_COL);
        fireTableChanged(tme);
      }
    }
  }

  private String[] mColNames;
  private List<CustomizationLayerValue> mData;
  private boolean mIsDirty;
  private int mSelRow = -1;
  
  static final int SEL_COL = 0;
  static final int VAL_DISP_NAME_COL = 1;
  static final int VAL_COL = 2;
}
