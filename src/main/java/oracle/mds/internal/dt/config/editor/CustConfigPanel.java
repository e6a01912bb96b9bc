/*
 * Builds the customization-class section of the config editor. It holds a CustClassTable in a
 * scroll pane with top, up, down and bottom buttons beside it, add and delete controls in an
 * expandable header, and a link to the workspace layer values setting below. Every button uses the
 * table's own actions, so the table alone decides when they are enabled. The table model is built
 * from the match element found in the view's document; refreshPanelData builds a new model from a
 * fresh lookup, and updateSelectionFromModel forwards view selection changes to the table.
 */
package oracle.mds.internal.dt.config.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlView;
import oracle.ide.model.Workspace;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderPanel;
import oracle.javatools.ui.ResizeComponent;
import oracle.javatools.ui.layout.VerticalFlowLayout;
import oracle.mds.dt.resource.CommonArb;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.dt.ui.WSLayerValuesXMLEditorLink;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CustConfigPanel extends JPanel {

    public CustConfigPanel(XmlView xmlView) {
        mXmlView = xmlView;

        initCustClassTable();
    }

    /**
     * Looks up the match element again, so a match element created by the add action after
     * construction is picked up by the new model.
     */
    public void refreshPanelData() {
        mCustTable.setTableModel(new CustClassTableModel(getCustConfigMatchElement()));
    }

    /**
     * Delegates to the table, which ignores the call while it is itself applying a selection.
     */
    public void updateSelectionFromModel() {
        mCustTable.updateSelectionFromModel();
    }

    /**
     * Lays out the table and its controls; it must run after mXmlView is set, because both the
     * model lookup and the workspace lookup read it.
     */
    private void initCustClassTable() {
        CustClassTableModel tableModel =
            new CustClassTableModel(getCustConfigMatchElement());
        mCustTable = new CustClassTable(mXmlView, tableModel);

        // Single selection is required: the move actions work on the one selected row.
        mCustTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        mCustTable.setShowGrid(true);
        mCustTable.setGridColor(Color.LIGHT_GRAY);
        mCustTable.setIntercellSpacing(new Dimension(1, 1));

        // JTable and reorder buttons
        JPanel panel = new JPanel(new BorderLayout());
        JScrollPane scrollpane = new JScrollPane(mCustTable);
        panel.add(new ResizeComponent(scrollpane), BorderLayout.CENTER);

        JButton top = new JButton(mCustTable.getTopAction());
        top.setBorder(BorderFactory.createEmptyBorder());
        
        JButton up = new JButton(mCustTable.getUpAction());
        up.setBorder(BorderFactory.createEmptyBorder());
        
        JButton down = new JButton(mCustTable.getDownAction());
        down.setBorder(BorderFactory.createEmptyBorder());
        
        JButton bottom = new JButton(mCustTable.getBottomAction());
        bottom.setBorder(BorderFactory.createEmptyBorder());

        // Vertical strip of the four move buttons, pushed down by a 20-pixel gap and spaced 5
        // pixels apart.
        Box box = Box.createVerticalBox();
        box.add(Box.createVerticalStrut(20));
        box.add(top);
        box.add(Box.createVerticalStrut(5));
        box.add(up);
        box.add(Box.createVerticalStrut(5));
        box.add(down);
        box.add(Box.createVerticalStrut(5));
        box.add(bottom);
        panel.add(BorderLayout.EAST, box);

        // HeaderPanel
        HeaderPanel custClassPanel = new HeaderPanel(panel);
        // Static help text is shown in the header panel above the table.
        custClassPanel.setStaticHelpText(CommonArb.get("CUST_CONFIG_LIMITATION"));
        custClassPanel.getHeader().setExpanded(true);
        custClassPanel.getHeader().setLevel(Header.Level.SUB);
        custClassPanel.getHeader().setText(CommonArb.get("CUST_CONFIG_PANEL_TITLE"));

        // Add/Delete buttons
        JButton add = new JButton(mCustTable.getAddAction());
        JButton delete = new JButton(mCustTable.getDeleteAction());

        custClassPanel.getHeader().addActionControl(add);
        custClassPanel.getHeader().addActionControl(delete);

        // CustPanelClass
        this.setLayout(new VerticalFlowLayout());
        this.add(custClassPanel);
        
        // Link to the workspace layer values setting.
        XmlContext ctx = mXmlView.getContext();
        Workspace ws = null;
        // A workspace can only be read from a JDevXmlContext; any other context leaves it null.
        if(ctx instanceof JDevXmlContext){
            ws = ((JDevXmlContext)ctx).getWorkspace();
        }
        // A missing workspace is only logged, and the link is still added with a null workspace.
        if(ws == null){
            String noWSFoundMsg = 
                MessageFormat.format(ExceptionArb.getString(ExceptionArb.NO_WORKSPACE_FOUND_FOR_ADF_CONFIG),
                                     new String [] {});
            MDSDTLogger.log(noWSFoundMsg);
        }
        String wlLayerValuesLinkName = CommonArb.get("ADF_FLAT_EDITOR_WS_LAYER_VALUES_LINK");
        WSLayerValuesXMLEditorLink wslayerValuesXMLEditorLink = new WSLayerValuesXMLEditorLink(wlLayerValuesLinkName,ws);
        this.add(wslayerValuesXMLEditorLink); 
    }


    /**
     * Returns the first match element in document order, inside the first cust-config, whose path
     * is "/" or empty; a missing path attribute reads as an empty string, so it also qualifies.
     * Returns null when there is no cust-config or no such match, and the read lock is released in
     * finally on every path.
     */
    private Element getCustConfigMatchElement() {
        try {
            mXmlView.acquireReadLock();

            Document doc = mXmlView.getDocument();

            NodeList custConfigList =
                doc.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config", 
                                           "cust-config");

            if (custConfigList.getLength() != 0) {
                Element custConfig = (Element)custConfigList.item(0);

                NodeList matchEleList = 
                    custConfig.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config", 
                                                      "match");
                for (int i = 0; i < matchEleList.getLength(); i++) {
                    Element matchEle = (Element)matchEleList.item(i);

                    String path =
                        matchEle.getAttribute("path");

                    if ("/".equals(path) || "".equals(path))
                        return matchEle;
                }
            }

            return null;
        } finally {
            mXmlView.releaseReadLock();
        }
    }

    private XmlView        mXmlView;
    /**
     * Created in initCustClassTable during construction; refreshPanelData and
     * updateSelectionFromModel rely on it already existing.
     */
    private CustClassTable mCustTable;
}
