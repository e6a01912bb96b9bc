/*
 * Shows the customization-class elements of one cust-config match element as a one-column table,
 * and turns cell edits and button actions into changes to the XmlView document. Each rename, add
 * and reorder runs inside a view transaction that is committed, or rolled back if the commit
 * throws. Row selection is mirrored both ways: a settled table selection is pushed into the view's
 * Selection, and updateSelectionFromModel pulls a single view selection back into the table. A
 * shared in-progress flag stops each direction from re-triggering the other, and after each
 * settled change the actions are enabled from the row position and the read-only state.
 */
package oracle.mds.internal.dt.config.editor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableModel;

import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.Selection;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.task.NonDomMutationTransactionTask;
import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.javatools.controls.nicetable.NiceTable;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;
import oracle.jdeveloper.java.JavaManager;
import oracle.mds.dt.resource.CommonArb;
import oracle.mds.internal.dt.IdeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The actions are created once and handed to the panel's buttons through the getters, so enabling
 * or disabling an action here also changes its button.
 */
public class CustClassTable  extends NiceTable {

    /**
     * The actions must exist before setTableModel runs, because setTableModel calls
     * updateAddButton, which sets mAddAction's enabled state; the delete and move actions start
     * disabled until a row is selected.
     */
    public CustClassTable(XmlView xmlView, CustClassTableModel tableModel) {

        super();
        
        mXmlView = xmlView;

        mDeleteAction = createDeleteAction(OracleIcons.getIcon("delete.png"));
        mAddAction = createAddAction(OracleIcons.getIcon("add.png"));

        mTopAction = createTopAction(OracleIcons.getIcon("first.png"));
        mUpAction = createUpAction(OracleIcons.getIcon("previous.png"));
        mDownAction = createDownAction(OracleIcons.getIcon("next.png"));
        mBottomAction = createBottomAction(OracleIcons.getIcon("last.png"));
        
        // adjust size of this based on number of rows to show.
        setTableSize();

        setTableModel(tableModel);
    }

    /**
     * Every cell is editable unless the view is read-only, and the check takes the view's read
     * lock on each call.
     */
    public boolean isCellEditable(int rowIndex, int vColIndex) {
        if (isModelReadOnly())
            return false;
        else
            return true;
    }

    /**
     * Writes the edited class name into the name attribute of the row's element inside a
     * transaction, then selects the cell again; a row with no element leaves the document
     * untouched.
     */
    public void setValueAt(Object aValue, int row, int column) {
        // The row is read before the transaction so that the same row can be selected again once
        // the document has changed.
        int selectedRow = getSelectedRow();

        Element custClassEle = 
            (Element)((CustClassTableModel)getModel()).getNode(row);

        if (custClassEle != null) {
            try {
                mXmlView.startTransaction(CommonArb.get("MODIFY_CUST_CLASS_TXN"));
                // aValue must not be null here, because toString is called on it.
                custClassEle.setAttribute("name", aValue.toString());
            } finally {
                try {
                    // The commit sits in finally so the transaction started above is always ended,
                    // and a failed commit is rolled back instead.
                    mXmlView.commitTransaction();
                } catch (XmlCommitException ex) {
                    mXmlView.rollbackTransaction();
                }
            }

            requestFocusInWindow();
            changeSelection(selectedRow, column, false, false);
        }
    }

    /**
     * Acts only on the final event of a selection gesture; intermediate adjusting events go to the
     * superclass alone.
     */
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);

        if (!e.getValueIsAdjusting()) {
            // Skipped while updateSelectionFromModel is setting the table selection, otherwise the
            // change it makes would be sent back to the view it came from.
            if (getSelectedRow() != -1 && !isSelectionInProgress())  
                updateSelectionOnView();
            
            updateDeleteButton();
            updateReorderButtons();
        }
    }

    /**
     * The panel binds its buttons to these same Action instances, so the enabled state set in this
     * class shows on those buttons.
     */
    public Action getDeleteAction() { return mDeleteAction; }
    public Action getAddAction()    { return mAddAction; }
    public Action getUpAction()     { return mUpAction; }
    public Action getTopAction()    { return mTopAction; }
    public Action getDownAction()   { return mDownAction; }
    public Action getBottomAction() { return mBottomAction; }


    /**
     * Called from the constructor and again by the panel each time it builds a new model; it
     * installs the class-name editor on the single column only for a writable view and then
     * re-evaluates the add action for the new match element.
     */
    public void setTableModel(TableModel tableModel) {
 
        setModel(tableModel);

        if (!isModelReadOnly()) {
            getColumnModel().getColumn(0)
                .setCellEditor(new CustClassCellEditor());
        }

        updateAddButton();
    }

    /**
     * Mirrors the view's selection into the table: exactly one selected node that is one of the
     * rows selects that row, and anything else clears the table selection.
     */
    public void updateSelectionFromModel() {

        // a selection change is already being processed
        if (isSelectionInProgress()) 
            return;

        try {
            mXmlView.acquireReadLock();
            // The flag is raised before changeSelection so the valueChanged calls it triggers do
            // not push the selection back into the view.
            setSelectionInProgress(true);
            
            Boolean changeSelection = false;
            
            // Zero or several selected nodes fall through to clearing the table selection.
            if (mXmlView.getSelection().size() == 1) {
                Node node = mXmlView.getSelection().getFirstSelectedNode();
                // getPosition compares nodes by equality, so when two entries are equal the first
                // matching row is chosen.
                int position = 
                    ((CustClassTableModel)getModel()).getPosition(node);
                
                // if we have found the matching Node set it
                if (position != -1) {
                    requestFocusInWindow();
                    changeSelection(position, 0, false, false);
                    changeSelection = true;
                }
            }

            // if nothing match, then clear the table's selection
            if (!changeSelection) {
                requestFocusInWindow();
                clearSelection();
            }
        } finally {
            // Unlocking and clearing the flag happen in finally, so an exception while selecting
            // cannot leave the view locked or the flag set, which would block all later syncing.
            mXmlView.releaseReadLock();
            setSelectionInProgress(false);
        }
    }
    
    /////////////////////////////////////////////////////////////////////////
    //                        PRIVATE ACTIONS                     //
    /////////////////////////////////////////////////////////////////////////
    
    private Action createAddAction(Icon icon) {
        // Opens a class browser for the active workspace and, when a class is chosen, appends a
        // new customization-class element named after it under the model's match element, creating
        // the cust-config structure first when the model has none. Nothing changes without an
        // active workspace or when the browser returns null.
        Action addAction =
            new AbstractAction("", icon) {
                public void actionPerformed(ActionEvent e) {
                    Workspace ws = Ide.getActiveWorkspace();

                    if (ws != null) {

                        ClassPackageBrowserV2 browser =
                                new ClassPackageBrowserV2();
                        browser.setTitle(CommonArb.get("CLASS_PICKER_DAILOG_TITLE"));

                        JavaManager javaManager = IdeUtils.getJavaManager(ws);
                        
                        // The filter is built from the same JavaManager as the browser and limits
                        // which classes it offers.
                        String selected = browser.browseClassOrPackage(javaManager,
                                                                       3,
                                                                       new CustClassFilter(javaManager));
                        
                        if (selected != null) {
                            try {
                                mXmlView.startTransaction(CommonArb.get("NEW_CUST_CLASS_TXN"));
                                
                                Document doc = mXmlView.getDocument();
                                Element newCustClass = 
                                    doc.createElementNS("http://xmlns.oracle.com/mds/config", 
                                                        "customization-class");
                                newCustClass.setAttribute("name", selected);
                                
                                Node parentNode =
                                    ((CustClassTableModel)getModel()).getParetNode();
                                
                                // create the cust-config part when it is missing
                                if (parentNode == null)
                                    parentNode = createCustConfigEle(doc);
                                
                                // createCustConfigEle returns null when the document has no
                                // adf-config element; the new element is then not attached and the
                                // transaction commits without an insertion.
                                if (parentNode != null)
                                    parentNode.appendChild(newCustClass);
                            } finally {
                                try {
                                    mXmlView.commitTransaction();
                                } catch (XmlCommitException ex) {
                                    mXmlView.rollbackTransaction();
                                }
                            }
                            // make the newly added row selected.
                            changeSelection(getRowCount() -1, 0, false, false);
                        }
                    }    
                }
            };

        return addAction;
    }

    /**
     * Deletes what is selected in the view, then selects the last remaining row, or leaves the
     * table unselected when it is now empty. The row check only gates the action: the nodes
     * removed come from the view selection, which valueChanged keeps in step with the selected
     * row.
     */
    private Action createDeleteAction(Icon icon) {
        Action deleteAction = 
            new AbstractAction("", icon) {
                public void actionPerformed(ActionEvent e) {
                    int row = getSelectedRow();

                    if (row != -1) {
                        deleteFromModel();
                        // Example: with four rows, deleting any one leaves three, and row 2
                        // becomes selected.
                        int rowCount = getRowCount();
                        
                        if (rowCount > 0) {
                            requestFocusInWindow();
                            changeSelection(rowCount -1 , 0, false, false);
                        }
                    }
                }
        };
        
        // Starts disabled; updateDeleteButton enables it once a row is selected in a writable
        // view.
        deleteAction.setEnabled(false);

        return deleteAction;
    }

    /**
     * Moves the selected row to the last position; updateReorderButtons disables it when the last
     * row is already selected.
     */
    private Action createBottomAction(Icon icon) {
        Action bottomAction = new AbstractAction("", icon) {
            public void actionPerformed(ActionEvent e) {
                moveNode(getSelectedRow(), getRowCount() - 1);
            }
        };

        bottomAction.setEnabled(false);

        return bottomAction;
    }

    /**
     * Moves the selected row one step down; it is disabled on the last row, so selectedRow + 1
     * stays in range.
     */
    private Action createDownAction(Icon icon) {
        Action downAction = new AbstractAction("", icon) {
            public void actionPerformed(ActionEvent e) {
                int selectedRow = getSelectedRow();

                moveNode(selectedRow, selectedRow + 1);
            }
        };

        downAction.setEnabled(false);

        return downAction;
    }

    /**
     * Moves the selected row one step up; it is disabled on row 0, so selectedRow - 1 is never
     * negative.
     */
    private Action createUpAction(Icon icon) {
        Action upAction = new AbstractAction("", icon) {
            public void actionPerformed(ActionEvent e) {
                int selectedRow = getSelectedRow();

                moveNode(selectedRow, selectedRow - 1);
            }
        };

        upAction.setEnabled(false);

        return upAction;
    }

    /**
     * Moves the selected row to row 0; it is disabled when row 0 is already selected.
     */
    private Action createTopAction(Icon icon) {
        Action topAction = new AbstractAction("", icon) {
            public void actionPerformed(ActionEvent e) {
                moveNode(getSelectedRow(), 0);
            }
        };

        topAction.setEnabled(false);

        return topAction;
    }

    /////////////////////////////////////////////////////////////////////////
    //                        PRIVATE UTILITY METHODS                     //
    /////////////////////////////////////////////////////////////////////////
    private Node createCustConfigEle(Document doc) {
        // Finds or builds the chain adf-config, adf-mds-config, mds-config, cust-config, reusing
        // the first existing element at each level and creating only the missing ones, then
        // appends a new match element with path "/" to cust-config and returns it. Returns null if
        // adf-mds-config has to be created and no adf-config exists; the elements created up to
        // that point are left unattached. The caller runs this inside its transaction, so every
        // insertion belongs to that edit.
        Element custConfig;

        NodeList custConfigList = doc.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config", 
                                                             "cust-config");
        if (custConfigList == null || custConfigList.getLength() == 0) {
            custConfig = 
                doc.createElementNS("http://xmlns.oracle.com/mds/config", 
                                    "cust-config");

            Element mdsConfig;
            NodeList mdsConfigList =
                doc.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config",
                                           "mds-config");
            if (mdsConfigList == null || mdsConfigList.getLength() == 0) {
                mdsConfig =
                        doc.createElementNS("http://xmlns.oracle.com/mds/config",
                                            "mds-config");
                // Declares the default namespace as an attribute, so the new element and its
                // unprefixed children are written in the config namespace.
                mdsConfig.setAttributeNS("http://www.w3.org/2000/xmlns/", 
                                         "xmlns", "http://xmlns.oracle.com/mds/config");
                mdsConfig.setAttribute("version","11.1.1.000");

                Element adfMDSConfig;
                NodeList adfMDSConfigList = 
                    doc.getElementsByTagNameNS("http://xmlns.oracle.com/adf/mds/config",
                                               "adf-mds-config");
                if (adfMDSConfigList == null || adfMDSConfigList.getLength() == 0) {
                    adfMDSConfig =
                        doc.createElementNS("http://xmlns.oracle.com/adf/mds/config",
                                            "adf-mds-config");
                    adfMDSConfig.setAttributeNS("http://www.w3.org/2000/xmlns/", 
                                                "xmlns", "http://xmlns.oracle.com/adf/mds/config");

                    // adf-config is matched by plain tag name with no namespace, and the first one
                    // in document order is used.
                    Element adfConfig = (Element)doc.getElementsByTagName("adf-config").item(0);

                    if (adfConfig == null)
                        return null;

                    adfConfig.appendChild(adfMDSConfig);
                } else
                    adfMDSConfig = (Element)adfMDSConfigList.item(0);

                adfMDSConfig.appendChild(mdsConfig);
            } else
                mdsConfig = (Element)mdsConfigList.item(0);

            mdsConfig.appendChild(custConfig);
        } else
            custConfig = (Element)custConfigList.item(0);

        // Reached only when a cust-config was found or attached; a new match element with path "/"
        // is appended to it in either case.
        Element matchEle = 
            doc.createElementNS("http://xmlns.oracle.com/mds/config", 
                                "match");
        
        matchEle.setAttribute("path", "/");
        custConfig.appendChild(matchEle);

        return matchEle;
    }

    /**
     * Deletes the nodes currently selected in the view rather than reading the table row, and
     * holds the model read lock only while the list is fetched. A null or empty selection deletes
     * nothing, and a commit exception from deleteNodes is handled by rolling back the view
     * transaction.
     */
    private void deleteFromModel() {

        mXmlView.getSelection().acquireModelReadLock();
        List<Node> nodes = mXmlView.getSelection().getSelectedNodesList();
        mXmlView.getSelection().releaseModelReadLock();
        
        if (nodes == null || nodes.size() == 0)
            return;
    
        try {
            mXmlView.deleteNodes(CommonArb.get("DELTE_CUST_CLASS"), nodes, true);
        } catch (XmlCommitException ex) {
            mXmlView.rollbackTransaction();
        }
    }
    
    /**
     * Returns null when the model has no match element or when the index is outside the row list.
     */
    private Node getNode(int selectedRow) {
        return ((CustClassTableModel)getModel()).getNode(selectedRow);
    }

    /**
     * Fixed number of rows that setTableSize sizes the viewport for.
     */
    private int getVisibleRowCount() {
        return 6;
    }

    /**
     * Reads the view's read-only flag under its read lock; cell editing, setTableModel and every
     * button update call this.
     */
    private boolean isModelReadOnly() {
        mXmlView.acquireReadLock();
        Boolean readOnly = mXmlView.isReadOnly();
        mXmlView.releaseReadLock();
        return readOnly;
    }

    void setSelectionInProgress(boolean selectionInProgress) {
        mSelectionInProgress = selectionInProgress;
    }

    boolean isSelectionInProgress() {
        return mSelectionInProgress;
    }

    /**
     * Moves the element at row oldPos so that it ends up at row newPos, by removing it from its
     * parent and reinserting it before the element that must follow it. Siblings are looked up
     * before removeChild because the rows come from a live DOM NodeList whose indexes shift once
     * the node is removed. Example with rows A,B,C,D: moving B from 1 to 2 inserts it before row 3
     * (D) and gives A,C,B,D; moving C from 2 to 1 inserts it before row 1 (B) and gives the same
     * order.
     */
    private void moveNode(int oldPos, int newPos) {
        try {
            mXmlView.startTransaction(CommonArb.get("REORDER_ACTION"));

            Node nodeToRemove = getNode(oldPos);
            Node parentNode = nodeToRemove.getParentNode();

            if (oldPos > newPos) {
                Node nextSibling = getNode(newPos);
                nodeToRemove = parentNode.removeChild(nodeToRemove);
                parentNode.insertBefore(nodeToRemove, nextSibling);
            } 
            // if we are moving the node to bottom then, we have to
            // make the new position as just after the last element.
            else if (newPos == getRowCount() -1) {
                nodeToRemove = parentNode.removeChild(nodeToRemove);
                // A null reference node makes insertBefore append, so the element goes after every
                // other child of its parent.
                parentNode.insertBefore(nodeToRemove, null);
            } else {
                // The element now at row newPos + 1 is the one the moved element must precede;
                // that index is valid because newPos is not the last row.
                Node prevSibling = getNode(newPos + 1);
                nodeToRemove = parentNode.removeChild(nodeToRemove);
                parentNode.insertBefore(nodeToRemove, prevSibling);
            }
        } finally {
            try {
                mXmlView.commitTransaction();
            } catch (XmlCommitException ex) {
                mXmlView.rollbackTransaction();
            }
        }
        // The row is selected again after the transaction ends, even when the commit failed and
        // was rolled back.
        requestFocusInWindow();
        changeSelection(newPos, 0, false, false);
    }

    /**
     * Sizes the scroll viewport to six rows at the current row height and keeps the preferred
     * width; with a 16-pixel row height the viewport is 96 pixels tall.
     */
    private void setTableSize() {
        setPreferredScrollableViewportSize(new Dimension((int) getPreferredSize().getWidth(), 
                                                         getRowHeight() * getVisibleRowCount()));
    }

    /**
     * Adding is allowed only in a writable view, and only when the model's match element is absent
     * (the add action then creates one) or has path "/" or an empty path; a match element with any
     * other path disables the action.
     */
    private void updateAddButton() {
        Element matchEle = 
            (Element)((CustClassTableModel)getModel()).getParetNode();
        
        // if it's read only model, we can't add to it
        if (!isModelReadOnly() &&
            (matchEle == null || 
             "/".equals(matchEle.getAttribute("path")) || 
             "".equals(matchEle.getAttribute("path")))) {
            mAddAction.setEnabled(true);
        }
        else
            mAddAction.setEnabled(false);
    }

    /**
     * Delete is enabled only in a writable view that has at least one row and a selected row.
     */
    private void updateDeleteButton() {
        if (isModelReadOnly()) {
            mDeleteAction.setEnabled(false);
            return;
        }

        int selRowCount = getSelectedRowCount();
        int rowCount = getRowCount();

        if (selRowCount > 0 && rowCount > 0) {
            mDeleteAction.setEnabled(true);
        } else {
            mDeleteAction.setEnabled(false);
        }
    }

    /**
     * Enables the move actions from the selected row's position: top and up are off on row 0, down
     * and bottom are off on the last row, and all four are off in a read-only view or with no
     * selection. With a single row both checks hold, so all four stay disabled.
     */
    private void updateReorderButtons() {
        int selectedRow = getSelectedRow();

        if (isModelReadOnly() || selectedRow == -1) {
            mTopAction.setEnabled(false);
            mUpAction.setEnabled(false);
            mDownAction.setEnabled(false);
            mBottomAction.setEnabled(false);
            return;
        }

        if (selectedRow == 0) {
            mTopAction.setEnabled(false);
            mUpAction.setEnabled(false);
        } else {
            mTopAction.setEnabled(true);
            mUpAction.setEnabled(true);
        }

        if (selectedRow == getRowCount() - 1) {
            mDownAction.setEnabled(false);
            mBottomAction.setEnabled(false);
        } else {
            mDownAction.setEnabled(true);
            mBottomAction.setEnabled(true);
        }
    }

    /**
     * Pushes the selected row's element into the view's selection and puts the cursor at offset 0
     * of that element, through a non-DOM mutation task run on the base model. The row index is
     * held in a final local so the anonymous task can read it.
     */
    private void updateSelectionOnView() {
        final int selectedRow = getSelectedRow();

        NonDomMutationTransactionTask task = new NonDomMutationTransactionTask() {
            protected void performTask(AbstractModel model) {
                Node node = getNode(selectedRow);
                
                if (node != null) {
                    Selection s = model.getSelection();
                    s.set(node);
                    s.setCursorLocation(DomPositionFactory.createDomPosition(node, 0));
                }
            }
        };

        // The guard is raised during the task so that any selection update it causes back into
        // updateSelectionFromModel returns at once, and it is cleared in finally even if the task
        // throws.
        setSelectionInProgress(true);
        
        try {
            task.run(mXmlView.getBaseModel());
        } finally {
            setSelectionInProgress(false);
        }
    }
    
    /**
     * View whose document this table edits, locks and selects through; the panel that builds this
     * table passes in the same view.
     */
    private XmlView  mXmlView;
    
    // Actions
    private Action   mAddAction;
    private Action   mDeleteAction;
    private Action   mTopAction;
    private Action   mUpAction;
    private Action   mDownAction;
    private Action   mBottomAction;

    /**
     * Guard shared by both selection directions; it is true only while one of them is applying a
     * selection.
     */
    private Boolean mSelectionInProgress = false;
}
