/*
 * Table cell editor that shows a text field with a "..." button for entering a customization class
 * name. Editing starts on a double click or any non-mouse event. Each start loads the cell value
 * into the field and, once an active workspace exists, attaches class-name auto-complete limited
 * by CustClassFilter. The button opens the IDE class browser with the same filter, puts the chosen
 * class in the field, and ends editing on the Swing event queue; getCellEditorValue then returns
 * the field text.
 */
package oracle.mds.internal.dt.config.editor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.controls.classpick.ClassPickerFactory;
import oracle.jdeveloper.controls.classpick.TextFieldAdapter;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;
import oracle.jdeveloper.java.JavaManager;
import oracle.mds.dt.resource.CommonArb;
import oracle.mds.internal.dt.IdeUtils;

/* Cell Editor to be used in the Customization classes listing panel.
   Makes use of an IDE class browser and filter classes
 */
class CustClassCellEditor extends AbstractCellEditor implements TableCellEditor, 
                                                                ActionListener {

  private JTextField mTextField = new JTextField();
  private TextFieldAdapter mTextFieldAdapter;
  private JButton mButton = new JButton("...");
  private JPanel mPanel;


  /**
   * The panel's overridden focus methods send focus to the text field and report focus for either
   * child, so the table treats the composite as one editor.
   */
  public CustClassCellEditor() {
    mButton.addActionListener(this);
    mPanel = 
        new JPanel(new BorderLayout()) {
          public void requestFocus() {
            mTextField.requestFocus();
          }

          public boolean hasFocus() {
            return mTextField.hasFocus() || mButton.hasFocus();
          }
        };
    mPanel.add(BorderLayout.CENTER, mTextField);
    mPanel.add(BorderLayout.EAST, mButton);
  }

  /**
   * Mouse events need at least two clicks; keyboard and other events start editing at once.
   */
  public boolean isCellEditable(EventObject event) {
    if (event instanceof MouseEvent)
      return ((MouseEvent)event).getClickCount() >= 2;
    return true;
  }

  public Component getTableCellEditorComponent(JTable table, Object value,
                                               boolean isSelected, 
                                               int row, int column) {
    // Attaching is retried on each edit start until an active workspace exists, after which the
    // adapter is kept.
    setAutoComplete();
    setValue(value);
    return mPanel;
  }

  public Object getCellEditorValue() {
    // A null text is returned as an empty string.
    return mTextField.getText() == null ? "" : mTextField.getText();
  }

  public void actionPerformed(ActionEvent e) {
    // Without an active workspace the browser is skipped, but editing still stops below.
    if (Ide.getActiveWorkspace() != null) {

      ClassPackageBrowserV2 browser = new ClassPackageBrowserV2();
      browser.setTitle(CommonArb.get("CLASS_PICKER_DAILOG_TITLE"));

      JavaManager javaManager = 
        IdeUtils.getJavaManager(Ide.getActiveWorkspace());

      String[] value = 
        browser.browseClassOrPackage(javaManager, 
                                     3, 
                                     false, new CustClassFilter(javaManager), 
                                     mTextField.getText());
      // An empty result from the browser keeps the current text.
      mTextField.setText(value.length != 0 ? value[0] : 
                         (String)getCellEditorValue());
      mTextField.requestFocusInWindow();
    }
    // stopCellEditing is posted rather than called directly, so it runs after the current action
    // event has finished.
    SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          stopCellEditing();
        }
      });
  }

  private void setValue(Object value) {
    mTextField.setText(value == null ? "" : value.toString());
  }


  private void setAutoComplete() {
    if (mTextFieldAdapter == null) {
      Workspace ws = Ide.getActiveWorkspace();
      if (ws != null) {
        JavaManager javaManager = IdeUtils.getJavaManager(ws);
        mTextFieldAdapter = 
            ClassPickerFactory.attach(mTextField, javaManager, 
                                      8);
        mTextFieldAdapter.setFilter(new CustClassFilter(javaManager));
      }
    }
  }
  

}
