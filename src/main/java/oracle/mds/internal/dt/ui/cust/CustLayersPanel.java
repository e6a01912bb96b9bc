package oracle.mds.internal.dt.ui.cust;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.Collections;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.dialogs.MessageDialog;
import oracle.mds.dt.resource.CommonArb;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.config.ApplicationConfig;
import oracle.mds.internal.dt.cust.CustLayerData;
import oracle.mds.internal.dt.ui.RadioBtnTableCellRenderer;
import oracle.mds.internal.dt.ui.WSLayerValuesXMLEditorLink;

/**
 * Panel for customization layer names and values.
 * 
 */
public final class CustLayersPanel extends JPanel
{
  public CustLayersPanel(JFrame parentFrame, final CustCtxChangeListener changeListener)
  {
    // The table must exist before the radio buttons are set up, because updateWidgets reads its
    // row count and enables or disables it.
    mTable = createCustLayerTable(parentFrame);
    mChangeListener = changeListener;

    mViewWithoutCustRb = 
      new JRadioButton(CustRes.getBundle().getString("VIEW_WITH_OUT_CUST_LABEL"));
    mEditWithCustRb = new JRadioButton(CustRes.getBundle().getString("EDIT_WITH_CUST_LABEL"));
    mViewWithoutCustRb.setToolTipText(CustRes.getBundle().getString("VIEW_WITH_OUT_CUST_TT"));
    mEditWithCustRb.setToolTipText(CustRes.getBundle().getString("EDIT_WITH_CUST_TT"));
    ButtonGroup btnGroup = new ButtonGroup();
    btnGroup.add(mViewWithoutCustRb);
    btnGroup.add(mEditWithCustRb);
    /* Setup the main panel components */
    updateWidgets(false, false);

    ActionListener actionListener = new CustCtxRadioButtonActionListener();
    mViewWithoutCustRb.addActionListener(actionListener);
    mEditWithCustRb.addActionListener(actionListener);
    
    mViewWithoutCustRb.addFocusListener(new FocusAdapter()
    {
      /**
       * Set the focus on the cust layer table (the "edit with customization" table)
       * if the CustLayersPanel's "focus traversal policy" sets the focus on the
       * "view without customization" radio button.
       * 
       * If the focus was traversing backwards (e.g. shift-tab), the focus will 
       * be set to the lov panel if in edit mode - custom code in the table's "editCellAt"
       * method handles this case.
       * 
       * @param e
       */
      public void focusGained(FocusEvent e)
      {
        // The flag is set only by TAB, LEFT or RIGHT in a layer-value combo box, so focus arriving
        // from elsewhere stays on the radio button.
        if (mIsTableFocused)
        {
          mTable.requestFocusInWindow();
          // Cleared at once so the next traversal onto the button is not redirected again.
          mIsTableFocused = false;
        }
      }
    });
    
    setLayout(new GridBagLayout());
    int x = 0;
    int y = 0;
    add(mViewWithoutCustRb, 
        new GridBagConstraints(x, y, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                               GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 
                               0, 0));
    add(mEditWithCustRb, 
         new GridBagConstraints(x, ++y, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, 
                                GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 
                                0, 0));
    

    JScrollPane scrollpane = new JScrollPane(mTable);
    add(scrollpane, 
         new GridBagConstraints(x, ++y, 6, 4, 1.0, 1.0, GridBagConstraints.NORTHWEST, 
                                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 
                                0, 0));
    mCustCtxLabel = new JLabel();
    // The label sits at row y+5 because the scroll pane above spans four grid rows starting at y,
    // so y+4 is left empty as a gap.
    add(mCustCtxLabel, 
        new GridBagConstraints(x, y+5, 6, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                               GridBagConstraints.BOTH, new Insets(6, 0, 0, 0),
                               0, 0));
    String wsLayerValuesLinkName = CommonArb.get("CUST_CTXT_OVERRIDE_GLOBAL_VALUES_LINK");

    mWSLayerValuesXMLEditorLink = new WSLayerValuesXMLEditorLink(wsLayerValuesLinkName, null);
    add(mWSLayerValuesXMLEditorLink, 
        new GridBagConstraints(x, y+6, 6, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                               GridBagConstraints.BOTH, new Insets(4, 0, 10, 0),
                               0, 0));
  }

  /**
   * Populate the panel using data in the input {@code appConfig}.
   * 
   * @param appName Application name (for use as a label)
   * @param appConfig ApplicationConfig for the application
   */
  public void updateUI(String appName, ApplicationConfig appConfig)
  {
    CustLayerData[] data = new CustLayerData[0];
    Boolean isCustEnabled = Boolean.FALSE;
    String tipLayer = null;

    if (appConfig != null)
    {
      data = appConfig.getDefaultLayerNameValuePairs();
      // Customization counts as enabled only when there is at least one layer; an enabled flag
      // with zero layers still shows "view without customization".
      isCustEnabled = appConfig.isCustEnabled() && data.length > 0;
      tipLayer = appConfig.getTipLayerName();
    }
    
    // Stop any edit in progress before the table data is replaced.
    TableCellEditor editor = mTable.getCellEditor();
    if (editor != null)
    {
      // Stopping the editor first commits or drops the old edit against the old rows, so it cannot
      // write into a row index of the new data.
      editor.stopCellEditing();
    }

    CustLayersTableModel tm = (CustLayersTableModel)mTable.getModel();

    // The layers must be set before the tip layer, because setTipLayer looks up its row by name in
    // the current layers.
    tm.setLayerNameValuePairs(data);
    tm.setTipLayer(tipLayer);
    String wsLayerValuesLinkName = CommonArb.get("CUST_CTXT_OVERRIDE_GLOBAL_VALUES_LINK");
    if (appConfig != null)
    {
      // updateWidgets runs after the model is refilled, since it disables the table when the row
      // count is zero.
      updateWidgets(isCustEnabled, true);

      Workspace ws = appConfig.getApplication();
      URL wsCustValsFileXmlURL = IdeUtils.getWorkspaceLevelLayersFile(ws);
      // The link text changes only when a workspace-level layers file exists; otherwise it keeps
      // the override wording.
      if (wsCustValsFileXmlURL != null && URLFileSystem.exists(wsCustValsFileXmlURL))
      {
        wsLayerValuesLinkName = CommonArb.get("CUST_CTXT_WS_LAYER_VALUES_LINK");
      }       
      mWSLayerValuesXMLEditorLink.setApplication(ws, wsLayerValuesLinkName);
    } else
    {
      updateWidgets(false, false);
      mWSLayerValuesXMLEditorLink.setApplication(null, wsLayerValuesLinkName);
    }
    // A full-table change event has ALL_COLUMNS, so the model listener refreshes the description
    // without notifying the change listener.
    tm.fireTableDataChanged();
    updateCustContextDescr();
    mTable.requestFocusInWindow();
  }

  /**
   * Update the {@code appConfig} to reflect changes made in the customization
   * context GUI elements.
   * 
   * @param appConfig App config to update
   * @return A bit mask containing CUST_LAYERS_CHANGED if the layer values or
   *         the tip layer were changed and accepted, and CUST_FLAG_CHANGED if
   *         the customization flag was changed and accepted; 0 if nothing
   *         was changed.
   */
  public int updateAppConfig(ApplicationConfig appConfig)
  {
    int custOptionsChange = 0;
    boolean changeAccepted = true; //no change => no reject, or change accepted.
    CustLayersTableModel model = (CustLayersTableModel)mTable.getModel();
    if (model.isDirty())
    {
      // Update the layers
      model.resetDirty();
      changeAccepted = appConfig.setLayerNameValuePairs(model.getAllLayerNameValuePairs(),
                                                model.getTipLayerName());
      // The model goes on with copies, so later edits in the table leave the objects passed alone.
      model.setLayerNameValuePairs(model.getAllLayerNameValuePairs());
      if (changeAccepted)
      {
        custOptionsChange |= CUST_LAYERS_CHANGED;
      }
    }
    final boolean isCustEnabled = mEditWithCustRb.isSelected();
    // Compares the stored flag, not the one shown at load time, so toggling twice back to the
    // starting state counts as no change.
    if (appConfig.isCustEnabled() != isCustEnabled)
    {
      // Update the context
      boolean flagAccepted = appConfig.setCustEnabled(isCustEnabled);
      changeAccepted &= flagAccepted;
      if (flagAccepted)
      {
        custOptionsChange |= CUST_FLAG_CHANGED;
      }
    }

    // changeAccepted is false when either update was rejected.
    if (!changeAccepted)
    {
      // On rejection the panel reloads from appConfig, dropping the user's unaccepted edits.
      updateUI(appConfig.getApplicationName(), appConfig);
    }

    return custOptionsChange;
  }


  /**
   * Update the description of the customization context in the label
   * provided for this purpose. 
   * 
   * The value of the label will describe that either:
   * <ul> 
   * <li> the user has chosen to view the data using the "Preview with Customizations"
   *      radio button, or 
   * <li> the user has chosen to view the data using the "View without Customizations"
   *      radio button.
   * </ul>
   * 
   * If "Preview with Customizations" is selected, a string containing the name and 
   * value of all defined layers will be displayed, with the tip layer highlighted.
   * 
   * Called when a "Preview with Customizations" or "View without Customizations" radio
   * button is selected, or when changes are made to the layer names or values in the layer
   * table.
   */
  public void updateCustContextDescr()
  {
    CustLayersTableModel tm = (CustLayersTableModel)mTable.getModel();
    StringBuffer ctxStr = new StringBuffer(100);
    
    if (mEditWithCustRb.isSelected())
    {
      String ctxDescr = tm.getCustContextDescription();
      ctxStr.append(ctxDescr);
    } else
    {
      ctxStr.append("<html><body>");
      ctxStr.append(CustRes.getBundle().getString("CUST_CTX_TITLE"));
      ctxStr.append(CustRes.getBundle().getString("CUST_CTX_NONE"));
      ctxStr.append("</body></html>");
    }

    mCustCtxLabel.setText(ctxStr.toString());
  }


  private JTable createCustLayerTable(JFrame parentFrame)
  {
    /* Create two renderers: one for the name and value columns 
     * and the other for the tip layer selector column, which
     * is rendered as a radio button.
     */
    final TableCellRenderer nameValRenderer = new NameValueCellRenderer();
    final TableCellRenderer tipRenderer = new RadioBtnTableCellRenderer();
    final CustLayersTableModel tm = new CustLayersTableModel();
    final JTable custLayersTable = new JTable(tm)
      {
        public TableCellRenderer getCellRenderer(int row, int column)
        {
          
          switch (column)
          {
            case CustLayersTableModel.LAYER_NAME_COL:
            case CustLayersTableModel.LAYER_VAL_COL:
              return nameValRenderer;
            case CustLayersTableModel.TIP_LAYER_COL:
              return tipRenderer;
            default:
              break;
          }
          return super.getCellRenderer(row, column);
        }
        
        /**
         * Override this method to update the member variable {@code mIsTableFocused}
         * when certain JComboBox components used to edit table cells are defined.
         * The member variable is initialized to false; it may get set to true when 
         * certain keystrokes occur in a JComboBox component, as these will cause
         * the focus to be moved to the next or previous component in the parent table.
         * The member variable will be used in the {@code focusGained} method
         * of the "view without customizations" radio button to move the focus
         * back to the table.
         *
         * @param row 
         * @param col
         * @param e
         * @return 
         */
        public boolean editCellAt(int row, int col, EventObject e) 
        {
          // The combo-box handling is added only when editing really started; a refused edit
          // returns false as before.
          if (!super.editCellAt(row, col, e))
          {
            return false;
          }
          Component cellEditor = getEditorComponent();                                                                           
          if (cellEditor instanceof LovCellEditorPanel)                                                                          
          {                                                                                                                      
            cellEditor = ((LovCellEditorPanel)cellEditor).getInputComponent();
            // Assumes the LOV panel's input component is a JComboBox; any other type makes this
            // cast fail.
            JComboBox comboBox = (JComboBox)cellEditor;
            // A new key listener is added each time editing starts, so a reused editor component
            // builds up several listeners; all of them only set the same flag.
            comboBox.addKeyListener(
              new KeyAdapter()
                {
                  public void keyPressed(KeyEvent e)
                  {
                    int keyValue = e.getKeyCode();
                    if (keyValue == KeyEvent.VK_TAB ||
                        keyValue == KeyEvent.VK_LEFT ||
                        keyValue == KeyEvent.VK_RIGHT )
                      {
                        mIsTableFocused = true;
                      }
                  }
                }    
              );
           }
          if (cellEditor instanceof JComboBox)
          {
            final JComboBox comboBox = (JComboBox)cellEditor;
            // Disable the forward focus traversal keys of the combo box and
            // bind ctrl-tab to move the keyboard focus to the "view without
            // customization" radio button, clearing mIsTableFocused first.
            Action action = new AbstractAction() 
              {
                public void actionPerformed(ActionEvent e)
                {
                  mIsTableFocused = false;
                  // Send keyboard focus to container's first component.
                  mViewWithoutCustRb.requestFocusInWindow();
                }
              };
            // With the forward traversal keys removed, TAB reaches the combo box's key listener,
            // which sets mIsTableFocused, instead of being used up by the focus manager.
            comboBox.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                                           Collections.EMPTY_SET);
            KeyStroke ctrlTabStroke = 
              KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.CTRL_DOWN_MASK);
            InputMap inputMap = 
              comboBox.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            ActionMap actionMap = comboBox.getActionMap();
            // Bound for WHEN_ANCESTOR_OF_FOCUSED_COMPONENT so ctrl-tab also works while focus is
            // in a child of the combo box.
            inputMap.put(ctrlTabStroke, "ctrlTabAction");
            actionMap.put("ctrlTabAction", action);
          }
          return true;
        }
      };
                                                                        
    tm.addTableModelListener(new TableModelListener()
        {
          public void tableChanged(TableModelEvent e)
          {
            // Only single-cell edits from setValueAt name a column; full refreshes from updateUI
            // use ALL_COLUMNS and are not reported as user changes.
            if (e.getColumn() != TableModelEvent.ALL_COLUMNS)
            {
              mChangeListener.custContextUpdated(CUST_LAYERS_CHANGED);
            }
            updateCustContextDescr();
          }
    });
    
    // Change table behavior so:
    // (a) We can't reorder the columns; and
    // (b) We can change cell values using the arrow keys.
    custLayersTable.getTableHeader().setReorderingAllowed(false);
    // Lets the cell editor take the focus when a keystroke starts editing, so the combo box gets
    // the arrow keys.
    custLayersTable.setSurrendersFocusOnKeystroke(true);

    // Add the key listener to handle cell selection using a single key.
    custLayersTable.addKeyListener(
      new KeyAdapter ()
      {
        public void keyTyped(KeyEvent e)
        {
          JTable table = (JTable)e.getComponent();
          TableColumnModel columnModel = table.getColumnModel();
          ListSelectionModel sm = columnModel.getSelectionModel();
          // The anchor index is -1 when no column is selected, which never matches LAYER_VAL_COL.
          int col = sm.getAnchorSelectionIndex();
          // If the value column is selected, edit the cell as
          // otherwise, while the focus is in the cell, no keystroke
          // will automatically start cell editing.

          if (col == CustLayersTableModel.LAYER_VAL_COL)
          {
            sm = table.getSelectionModel();
            int row = sm.getAnchorSelectionIndex();
            // editCellAt returns false, starting no edit, for value rows below the tip row, since
            // isCellEditable refuses them.
            table.editCellAt(row, col);
          }
        }
      }
    );
    
    /** Add the focus listener for table focus gained events to
     *  handle cell selection using the tab or arrow keys:
     *  - If the table has the focus and the user uses tab or
     *    arrow keys to move to the selected layer value column,
     *    then cell editing should allow the user to choose a
     *    new layer value.
     *  - If we don't explicitly start cell editing in the focus
     *    listener, the layer value combo box editor will get
     *    the layer value table's focus.  The result will be
     *    that keyboard inputs will not work when arrowing
     *    through the individual combobox items, although the
     *    combobox rendered cell will look as if it's in edit mode.
     *    
     *  @see #mIsTableFocused
     */
    custLayersTable.addFocusListener(
      new FocusAdapter()
        {
          public void focusGained(FocusEvent e)
          {
            JTable table = (JTable)e.getComponent();
            TableColumnModel columnModel = table.getColumnModel();
            ListSelectionModel sm = columnModel.getSelectionModel();
            int col = sm.getAnchorSelectionIndex();
            
            Component cellEditor = null;
            if (col == CustLayersTableModel.LAYER_VAL_COL)
            {
              cellEditor = table.getEditorComponent();
              if (cellEditor == null )
              {
                sm = table.getSelectionModel();
                int row = sm.getAnchorSelectionIndex();
                table.editCellAt(row, col);
                // The editor is fetched again because editCellAt may decline, leaving it null.
                cellEditor = table.getEditorComponent();
              }
              if (cellEditor !=null )
              {
                cellEditor.requestFocusInWindow();
              }
            }   
            // Always cleared once the table has the focus, so the radio button's focus handler
            // does not move the focus back here later.
            mIsTableFocused = false;
          }   
        }             
    );

    TableColumnModel colModel = custLayersTable.getColumnModel();
    TableColumn valCol = colModel.getColumn(CustLayersTableModel.LAYER_VAL_COL);
    valCol.setCellEditor(new LayerValueCellEditor(parentFrame));
    TableColumn tipCol = colModel.getColumn(CustLayersTableModel.TIP_LAYER_COL);
    tipCol.setCellEditor(new TipLayerCellEditor());

    // Set the preferred column widths.
    TableColumn nameColumn = colModel.getColumn(CustLayersTableModel.LAYER_NAME_COL);
    // Widths are relative; JTable resizing spreads the space roughly 40:100:20 between name, value
    // and tip columns.
    nameColumn.setPreferredWidth(40);
    valCol.setPreferredWidth(100);
    tipCol.setPreferredWidth(20);
    return custLayersTable;
  }

  /**
   * Enable/disable various GUI components based on the value of 
   * {@code enableButtons} and whether or not customization is enabled.
   * 
   * The radio buttons are enabled if {@code enableButtons} is true. If
   * customization is disabled and the table has no rows, the "edit with
   * customization" radio button and the table are disabled.
   * 
   * @param custEnabled {@code true} if customization layers are used
   * @param enableButtons Enable/disable the radio buttons if true/false.
   */
  private void updateWidgets(boolean custEnabled, boolean enableButtons)
  {
    mViewWithoutCustRb.setSelected(!custEnabled);
    mEditWithCustRb.setSelected(custEnabled);
    mTable.setEnabled(custEnabled);
    mViewWithoutCustRb.setEnabled(enableButtons);
    mEditWithCustRb.setEnabled(enableButtons);
    // With customization off and no layers there is nothing to edit, so "edit with customization"
    // stays disabled even when enableButtons is true.
    if (!custEnabled && mTable.getModel().getRowCount() == 0)
    {
      mEditWithCustRb.setEnabled(false);
      mTable.setEnabled(false);
    }
  }

  class CustCtxRadioButtonActionListener implements ActionListener
  {

    /**
      * Enables the table model for editing depending on what radio button is selected. 
      * <p>
      * If the "View Without Customizations" radio button is selected, then the 
      * table model is not enabled for editing. If the "Preview with Customizations" 
      * radio button is selected, then the table model is enabled for editing.
      * 
      * Calls all required methods for updating GUI elements depending on what radio
      * button is selected.
      * 
      *  @param event
      */
    public void actionPerformed(ActionEvent event)
    {
      JRadioButton rb = ((JRadioButton)event.getSource());
      boolean custEnabled = false;  // initialize custEnabled to false

      // Both buttons are in one group, so either source yields the same state; a source other than
      // the two buttons leaves custEnabled false.
      if (rb.equals(mViewWithoutCustRb))
      {
        custEnabled = !rb.isSelected();
      }
      else if (rb.equals(mEditWithCustRb))
      {
        custEnabled = rb.isSelected();
      }
      // The message shows only on a switch from enabled to disabled, because the table is still
      // enabled at this point.
      if (!custEnabled && mTable.isEnabled())
      {
        MessageDialog.optionalInformation("noCustCtxMsgDlg",
                                          null,
                                          CustRes.get("VIEW_WITHOUT_CUST_MSG"),
                                          CustRes.get("VIEW_WITHOUT_CUST_TITLE"),
                                          "f1_mds_viewwithoutcustctx_html");
      }
      mTable.setEnabled(custEnabled);
      if (!mTable.isEnabled())
      {
        // Stop any edit in progress in the disabled table.
        TableCellEditor editor = mTable.getCellEditor();
        if (editor != null)
        {
          editor.stopCellEditing();
        }
      }
      // Reports a flag change on every button action, even when the selection has not changed.
      mChangeListener.custContextUpdated(CUST_FLAG_CHANGED);
      updateCustContextDescr();
    }
  }

  /**************************************************************
   * Instance variables.
   **************************************************************/
  
  private CustCtxChangeListener mChangeListener;
  private JLabel mCustCtxLabel;
  private JRadioButton mEditWithCustRb;
  
  /**
   * When {@code true}, the keyboard focus is
   * moved from the "view without customization" radio button
   * to the mTable. The fact that the value of this field will 
   * be {@code true} when the radio button is traversed means that
   * the traversal occurred in the forward direction. If this variable
   * is {@code false}, the radio button was traversed  
   * in the backward direction (e.g. shift-tab) and the focus
   * should not be moved from the "view without customization"
   * radio button to the  mTable.
   * 
   * In either case, the value of this variable is set to {@code false}
   * before it exits the focus listener for table focus gained events
   * (so that next time the node is selected, the focus will go 
   * to the "view without customization" radio button).
   */
  private boolean mIsTableFocused;
  
  private JRadioButton mViewWithoutCustRb;
  private WSLayerValuesXMLEditorLink mWSLayerValuesXMLEditorLink;

  /** Table with customization layers and values */
  private JTable mTable;

  /**
   * Bit values so both kinds of change can be ORed into the mask returned by updateAppConfig.
   */
  public static final int CUST_LAYERS_CHANGED = 1;
  public static final int CUST_FLAG_CHANGED = 2;
  
  // Property changed when customization context is updated.
  public static final String CUST_CTX_PROP = 
    "CustLayersPanel.CustCtx";
}
