/*
 * Offers a search-and-select dialog over one layer value set. The user chooses a filter (display
 * name or value), enters search text and presses the search button or Enter. actionPerformed then
 * refills a three-column table whose first column holds radio buttons for picking a single value.
 * The constructor builds the layout once through initContent, which calls createLayerValueTable
 * and initSearchPanel. Callers read the choice from the table model through getSelectedValue. A
 * no-results label and the table's scroll pane occupy the same grid cell, and each search shows
 * exactly one of them.
 */
package oracle.mds.internal.dt.ui.cust;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.help.HelpUtils;
import oracle.mds.dt.cust.CustomizationLayerValue;
import oracle.mds.dt.cust.CustomizationLayerValueSet;
import oracle.mds.dt.cust.FilterType;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.internal.dt.ui.RadioBtnTableCellEditor;
import oracle.mds.internal.dt.ui.RadioBtnTableCellRenderer;

/**
 * LOV for customization layer values (like Search And Select LOVs) to show a large
 * number of values that are not displayed in a combo box in the choice list for
 * a layer.
 */
class LayerValueLovDlg
  extends JEWTDialog
  implements ActionListener
{
  private JTable mTable;
  private JTextField mSearchTextField;
  private JComboBox mSearchCritCmb;
  private JLabel mNoResultsLbl;
  private JScrollPane mTableContainer;
  /**
   * Queried on every search and used for the description label; it is never replaced after
   * construction.
   */
  private CustomizationLayerValueSet mLayerValSet;

  public LayerValueLovDlg(CustomizationLayerValueSet layerValSet, String title, Frame parentFrame)
  {
    super(parentFrame, title, 3);
    mLayerValSet = layerValSet;

    // Using one size for minimum, current and preferred opens the dialog at 360x480 and stops it
    // from being shrunk below that.
    Dimension defSize = new Dimension(360, 480);
    setMinimumSize(defSize);
    setSize(defSize);
    setPreferredSize(defSize);
    // The layout needs mLayerValSet, so it is built only after that field is set.
    initContent();
  }

  public CustomizationLayerValue getSelectedValue()
  {
    LayerValLovTableModel tm = (LayerValLovTableModel)mTable.getModel();
    // Returns whatever the table model reports as selected, so the result depends on the radio
    // column's state rather than on the table's row selection.
    return tm.getSelectedValue();
  }

  public void actionPerformed(ActionEvent event)
  {
    // Search for layer values based on the search criteria.
    String searchText = mSearchTextField.getText();
    List<CustomizationLayerValue> data = new ArrayList();
    // Index 0 is the first search choice, the display-name/description label built in
    // initSearchPanel; any other index filters by the raw value.
    FilterType filterType = mSearchCritCmb.getSelectedIndex() == 0 ? FilterType.FILTER_BY_DISPLAY_NAME :
                                                            FilterType.FILTER_BY_VALUE;
    // Each search asks the value set for fresh results and replaces the model's rows instead of
    // adding to them.
    Iterator<CustomizationLayerValue> iter = mLayerValSet.getValues(searchText, filterType);
    while (iter.hasNext())
    {
      data.add(iter.next());
    }

    boolean resultsFound = data.size() > 0 ? true : false;
    LayerValLovTableModel tm = (LayerValLovTableModel)mTable.getModel();
    tm.setData(data);
    // The model is told its data changed only after setData, so the table repaints with the new
    // rows.
    tm.fireTableDataChanged();
    if (resultsFound)
    {
      mTableContainer.setVisible(true);
      mNoResultsLbl.setVisible(false);
      // With results, the first row and column are selected and the table takes focus, so the
      // SPACE key handler can mark that row at once.
      mTable.addRowSelectionInterval(0,0);
      mTable.addColumnSelectionInterval(0, 0);
      mTable.requestFocus();
    }
    else
    {
      // Hiding the scroll pane lets the no-results label, which shares its grid cell, take the
      // whole area.
      mTableContainer.setVisible(false);
      mNoResultsLbl.setVisible(true);
    }
  }

  /**
   * Actually construct the contents of the dialog.
   */
  private void initContent()
  {
    JPanel  panel = new JPanel();
    mTable = createLayerValueTable();
    mTable.addKeyListener(new KeyAdapter()
                          {
                            public void keyPressed(KeyEvent event)
                            {
                              // In the radio column SPACE is left to the radio button editor; in
                              // any other column it marks the selected row's radio button through
                              // setValueAt.
                              if (event.getKeyCode() == KeyEvent.VK_SPACE)
                              {
                                int col = mTable.getSelectedColumn();
                                switch(col) {
                                  case LayerValLovTableModel.SEL_COL: // Do nothing, SPACE is used to select the radio button
                                  break;
                                  default:
                                    mTable.setValueAt(Boolean.TRUE,mTable.getSelectedRow(), LayerValLovTableModel.SEL_COL);
                                }
                              }
                            }
                          });
    String text = CustRes.getBundle().getString("LVAL_LOV_DESCR"); 
    String msg = MessageFormat.format(text, new Object[]{mLayerValSet.getName()});
    JLabel lblDescr = new JLabel(msg);

    panel.setLayout(new GridBagLayout());
    // Grid rows come out as 1 for the description, 2 for the search controls, 3 for the table
    // label and 4 for both the no-results label and the table.
    int x = 0, y = 0;
    y++;
    panel.add(lblDescr, new GridBagConstraints(x,y, GridBagConstraints.REMAINDER,1,1.0,0.0,GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,10,0),0,0));

    // Takes the last row used and returns the row of the search controls, so later rows continue
    // from there.
    y = initSearchPanel(panel,y);

    x = 0;
    text = CustRes.getBundle().getString("LVAL_LOV_TABLE_LBL");
    JLabel tableLabel = new JLabel(text);
    // The mnemonic is the label's first character and moves focus to the table through
    // setLabelFor.
    tableLabel.setDisplayedMnemonic(text.charAt(0));
    tableLabel.setLabelFor(mTable);
    y++;
    panel.add(tableLabel, 
              new GridBagConstraints(x, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                                                  GridBagConstraints.NONE, new Insets(10,0,0,0), 0,0));

    mNoResultsLbl = new JLabel(CustRes.getBundle().getString("NO_RESULTS"));
    mNoResultsLbl.setVisible(false);
    // The pre-increment moves to row 4, and the scroll pane below reuses that same y, so the two
    // components overlap and only their visibility tells which one shows.
    panel.add(mNoResultsLbl, 
              new GridBagConstraints(x, ++y, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 1.0, 1.0, GridBagConstraints.CENTER,
                                     GridBagConstraints.BOTH, new Insets(0,10,0,0), 0,0));

    JScrollPane scrollpane = new JScrollPane(mTable);
    mTableContainer = scrollpane;
    panel.add(scrollpane, 
              new GridBagConstraints(x, y, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.BOTH, new Insets(0,0,0,0), 0,0));
    setContent(panel);
    // Attaches the help topic to the content panel.
    HelpUtils.setHelpID(panel, "f1_mds_selectcustlayerval_html");
  }

  private int initSearchPanel(JPanel panel, int gridY)
  {
    // Add the search panel.
    int x = 0; int y = gridY;

    String text = CustRes.getBundle().getString("LVAL_LOV_SEARCH_BY");
    JLabel searchByLbl = new JLabel(text);
    // The mnemonic is the character before the last one of the label text, so this resource string
    // must have at least two characters.
    searchByLbl.setDisplayedMnemonic(text.charAt(text.length()-2));
    y++;
    panel.add(searchByLbl, new GridBagConstraints(x, y, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST,
                                                  GridBagConstraints.NONE, new Insets(0,0,2,5), 0,0));
    String[] searchCrit = {CustRes.getBundle().getString("LVAL_LOV_VAL_DESCR"),
      CustRes.getBundle().getString("LVAL_LOV_LAYERVAL")};
    mSearchCritCmb = new JComboBox(searchCrit);
    x++;
    // Columns are 0 for the label, 1 for the criteria combo, 2 and 3 for the text field (gridwidth
    // 2) and 4 for the button, which is why x advances by 2 before the button.
    panel.add(mSearchCritCmb, new GridBagConstraints(x, y, 1, 1, 0.2, 0.0, GridBagConstraints.SOUTHWEST,
                                                     GridBagConstraints.HORIZONTAL, new Insets(0,0,2,5), 0,0));
    searchByLbl.setLabelFor(mSearchCritCmb);
    // The field opens with "%" as its search text, so pressing search without typing sends that
    // string.
    mSearchTextField = new JTextField("%", 10);
    x++;
    panel.add(mSearchTextField, new GridBagConstraints(x, y, 2, 1, 1.0, 0.0, GridBagConstraints.SOUTHWEST,
                                                       GridBagConstraints.HORIZONTAL, new Insets(0,0,2,5), 0,0));

    text = CustRes.getBundle().getString("LVAL_LOV_SEARCH_BTN");
    JButton searchBtn = new JButton(text);
    searchBtn.setMnemonic(text.charAt(0));
    searchBtn.addActionListener(this);

    x+= 2;
    panel.add(searchBtn, new GridBagConstraints(x, y, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST,
                                                GridBagConstraints.NONE, new Insets(0,0,2,0), 0,0));
    // Making the search button the root pane's default button lets Enter run actionPerformed.
    getRootPane().setDefaultButton(searchBtn);
    return y;
  }

  private JTable createLayerValueTable()
  {
    String[] colNames = {CustRes.getBundle().getString("LVAL_LOV_SEL_LAYER"),
                         CustRes.getBundle().getString("LVAL_LOV_VAL_DESCR"),
                         CustRes.getBundle().getString("LVAL_LOV_LAYERVAL")};
    LayerValLovTableModel tm = new LayerValLovTableModel(colNames);
    final TableCellRenderer rbRenderer = new RadioBtnTableCellRenderer();

    // The renderer override returns the radio button renderer for the selection column and the
    // default renderer for the other columns.
    JTable layerValsTable = new JTable(tm)
    {
      public TableCellRenderer getCellRenderer(int row, int column)
      {
        if (column == LayerValLovTableModel.SEL_COL)
        {
          return rbRenderer;
        }
        else
          return super.getCellRenderer(row, column);
      }
    };
    TableColumnModel colModel = layerValsTable.getColumnModel();
    TableColumn valSelCol = colModel.getColumn(LayerValLovTableModel.SEL_COL);

    valSelCol.setCellEditor(new RadioBtnTableCellEditor());
    // Preferred widths 10, 70 and 20 set the columns' relative proportions; the description column
    // gets most of the space.
    valSelCol.setPreferredWidth(10);

    TableColumn column = colModel.getColumn(LayerValLovTableModel.VAL_DISP_NAME_COL);
    column.setPreferredWidth(70);
    column = colModel.getColumn(LayerValLovTableModel.VAL_COL);
    column.setPreferredWidth(20);
    // Column constants are compared with view indexes such as getSelectedColumn, so reordering is
    // disabled to keep view and model positions the same.
    layerValsTable.getTableHeader().setReorderingAllowed(false);
    // Only one row can be selected at a time, matching the single radio choice.
    layerValsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    layerValsTable.setRowSelectionAllowed(true);
    return layerValsTable;
  }

}
