package oracle.mds.internal.dt.ui.cust;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import oracle.mds.dt.cust.CustomizationLayerValue;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.internal.dt.cust.CustLayerData;

/**
 * Table model for the table listing the customization layers and their values.
 *
 */
final class CustLayersTableModel extends AbstractTableModel
{

  /**
   * Create the table model.
   */
  CustLayersTableModel()
  {
    mColNames = new String[] 
      { 
        CustRes.getBundle().getString("CUST_LAYER_TIP_COL"),
        CustRes.getBundle().getString("CUST_LAYER_NAME_COL"),
        CustRes.getBundle().getString("CUST_LAYER_VAL_COL")};


      mCustNameValuePairs = new CustLayerData[0];
  }

  /**
   * @return Number of columns
   */
  public int getColumnCount()
  {
    return mColNames.length;
  }
  
  /**
   * @return Number of rows
   */
  public int getRowCount()
  {
    return mCustNameValuePairs.length;
  }


  /**
   * Get the value at {@code (row,col)}.
   * 
   * @param row Row to get value for
   * @param col Column to get value for
   * @return {@code mCustNameValuePairs[row]} if {@code col} is LAYER_VAL_COL,
   *         or the layer name if the {@code col} is LAYER_NAME_COL,
   *         {@code true} if the table row is the tip layer, or 
   *         {@code false} otherwise.
   */
  public Object getValueAt(int row, int col)
  {
    if (col == LAYER_NAME_COL)
    {
      // Name and value both come from the same CustLayerData; the value column returns the whole
      // object so its renderer and editor get the display name too.
      return mCustNameValuePairs[row].getName();
    }
    else if (col == LAYER_VAL_COL)
    {
      return mCustNameValuePairs[row];
    }
    else if (col == TIP_LAYER_COL)
    {
      // mTipRow is -1 when there is no tip layer, so no row shows as selected.
      return row ==  mTipRow ? Boolean.TRUE : Boolean.FALSE;
    }
    return null;
  }

  /**
   * Get the column heading name.
   * 
   * @param column Column index.
   * @return String for {@code column}.
   */
  public String getColumnName(int column)
  {
    return mColNames[column];
  }
  
  /**
   * Overridden version of this method to get the data class for the given
   * column so that it displays a checkbox instead of a text.
   * 
   * @param c Column index
   * @return Column class to render.
   */
  public Class getColumnClass(int c)
  {
    // Reads row 0, so this throws when the table has no rows; the name column returns the String
    // name, the value column CustLayerData, the tip column Boolean.
    return getValueAt(0, c).getClass();
  }

  /**
   * Specifies whether or not the cell at {@code (row,col)} is editable.
   * 
   * @param row Cell row
   * @param col Cell column
   * @return {@code true} if cell is LAYER_VAL_COL and {@code row} is <=
   *         the tip layer row, or the cell is TIP_LAYER_COL, or {@code false}
   *         otherwise.
   */
  public boolean isCellEditable(int row, int col)
  {
    //Note that the data/cell address is constant,
    //no matter where the cell appears onscreen.
    if (col == LAYER_NAME_COL)
    {
        return false;
    }
    else if (col == LAYER_VAL_COL)
    {
      // Only layers up to and including the tip row can be edited; with no tip (-1) no value is
      // editable.
      return row <= mTipRow;
    }
    else 
    {
      return true;
    }
  }

  /**
   * Set the value for {@code (row,col)}.
   * 
   * @param value Column value
   * @param row Row to set value
   * @param column Column to set value
   */
  
  public void setValueAt(Object value, int row, int column)
  {
    boolean isDirty = false;
    if (column == TIP_LAYER_COL)
    {
      final Boolean isTip = (Boolean)value;
      // Setting FALSE is ignored; the tip row changes only when another row is set to TRUE, so
      // there is always at most one tip.
      if (isTip && mTipRow != row)
      {
        mTipRow = row;
        isDirty = true;
      }
    }
    else if (column == LAYER_VAL_COL)
    {
      CustomizationLayerValue layerVal = (CustomizationLayerValue) value;
      if (layerVal != null)
      {
        CustLayerData oldVal = mCustNameValuePairs[row];
        // Compared on both value and display name, so changing only the display name still counts
        // as an edit.
        boolean match = 
          oldVal.getValue().equals(layerVal.getValue()) &&
          oldVal.getDisplayName().equals(layerVal.getDisplayName());
        if (!match)
        {
          mCustNameValuePairs[row].setDisplayName(layerVal.getDisplayName());
          // The row's own object is changed in place; it is a copy made by setLayerNameValuePairs,
          // so the caller's data is not touched.
          mCustNameValuePairs[row].setValue(layerVal.getValue(),
              layerVal.getSuggestedLayerValueIdPrefix());
          isDirty = true;
        }
      }
    }
      // Once the dirty-bit is set, it stays set until someone tells us
      // to ignore its current value; it's an OR of all the set calls.
    if (!mIsDirty)
    {
      mIsDirty = isDirty;
    }
    // The event names one column, so the panel's listener reports it as a user change even when
    // nothing changed.
    fireTableChanged(new TableModelEvent(this, row, row, column));
  }
  
  
  /**
   * Get the array of name and value pairs.
   * 
   * @return Array of name-value pairs.
   */
  public CustLayerData[] getAllLayerNameValuePairs()
  {
    // The internal array is returned, not a copy.
    return mCustNameValuePairs;
  }
  
  /**
   * Get the tip layer name.
   * 
   * @return Tip layer name, or {@code null} if there is no valid tip row.
   */
  public String getTipLayerName()
  {
    if (mTipRow >=0 && mTipRow < mCustNameValuePairs.length)
    {
      return mCustNameValuePairs[mTipRow].getName();
    }
    else
    {
      return null;
    }
  }
  
  /**
   * Get the tip row.
   * 
   * @return Tip row.
   */
  public int getTipRow()
  {
    return mTipRow;
  }
  
  /**
   * Returns true if the one of the layer name or values has changed since the
   * last call to {@code resetDirty}.
   * 
   * @return {@code true} if the value has changed since the last call to
   * {@code resetDirty}, {@code false} otherwise.
   */
  public boolean isDirty()
  {
    return mIsDirty;
  }

  /**
   * Reset the dirty bit to {@code false}. Used when the value
   * of the layer names and values table as been acted on by an application.
   */
  public void resetDirty()
  {
    mIsDirty = false;
  }

  /**
   * Set the name-value pairs from copies of the input data. 
   * 
   * @param custNameValuePairs Array of custom layer name and value pairs.
   */
  public void setLayerNameValuePairs(CustLayerData[] custNameValuePairs)
  {
    // Copies each entry so edits in the table change nothing in the caller's objects until they
    // are applied.
    mCustNameValuePairs = new CustLayerData[custNameValuePairs.length];
    for (int i = 0; i < custNameValuePairs.length; ++i)
    {
      CustLayerData data = custNameValuePairs[i];
      mCustNameValuePairs[i] = 
        new CustLayerData(data.getName(),
                          data.getValue(),
                          data.getDisplayName(),
                          data.getSuggestedLayerNameIdPrefix(),
                          data.getSuggestedLayerValueIdPrefix());
    }
  }

  /**
   * Set the tip layer to the input {@code tipLayer}.  The tip row remains
   * unchanged if no layer in the layer and values array matches
   * {@code tipLayer}; it is set to -1 if {@code tipLayer} is {@code null}.
   *  
   * @param tipLayer
   */
  public void setTipLayer(String tipLayer)
  {
    if (tipLayer != null)
    {
      for (int row = 0; row < mCustNameValuePairs.length; ++row)
      {
        if (mCustNameValuePairs[row].getName().equals(tipLayer))
        {
          // The first row with that name wins if names repeat.
          mTipRow = row;
          break;
        }
      }
    }
    else
    {
      mTipRow = -1;
    }
  }

  /**
   * Get the customization context description string.
   *
   */
  public String getCustContextDescription()
  {
    StringBuffer ctxStr = new StringBuffer(100);
    ctxStr.append("<html><body>");
    ctxStr.append(CustRes.getBundle().getString("CUST_CTX_TITLE"));
    List<CustLayerData> custLayers = new ArrayList<CustLayerData>();
    // Only layers up to the tip row belong to the context; for example, with tip row 1 of three
    // layers, rows 0 and 1 are listed.
    for (int row = 0; row <= mTipRow && row < mCustNameValuePairs.length; row++)
    {
      CustLayerData layer = mCustNameValuePairs[row];
      // Layers with this marker value have no value and are left out, so the last layer left, not
      // always the tip row, is the one shown bold.
      if(!layer.getValue().equals("$mdssys$novalue"))
      {
        custLayers.add(layer);
      }
    }
    for (int row = 0; row < custLayers.size(); row++)
    {
      // For example, two layers give "a/x, <b>b/y</b>": a comma after every layer but the last.
      final boolean tipLayer = row == custLayers.size() - 1;
      if (tipLayer)
      {
        ctxStr.append("<b>");
      }
      CustLayerData layer = custLayers.get(row);
      ctxStr.append(layer.getName());
      ctxStr.append("/");
      ctxStr.append(layer.getValue());
      if (tipLayer)
      {
        ctxStr.append("</b>");
      }
      else
      {
        ctxStr.append(", ");
      }
    }
    if (custLayers.size() == 0)
    {
      ctxStr.append(CustRes.getBundle().getString("CUST_CTX_NONE"));
    }
    ctxStr.append("</body></html>");
    return ctxStr.toString();
  }
  
  /**
   * Table column index constants, defined in ascending order.
   */
  static final int TIP_LAYER_COL = 0;
  static final int LAYER_NAME_COL = 1;
  static final int LAYER_VAL_COL = 2;
  
  /**
   * True if data has been edited since initialization or 
   * the last call to {@code resetDirty()}; otherwise
   * false.
   * @see #resetDirty()
   */
  private boolean mIsDirty = false;
  
  private String mColNames[];
  
  /**
   * Customization layer name and value data for the table.
   */
  private CustLayerData[] mCustNameValuePairs;

  private int mTipRow = -1;
}
