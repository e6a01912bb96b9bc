package oracle.mds.internal.dt.config.editor;

import java.awt.Component;

import javax.swing.JLabel;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevViewHostedGui;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlView;
import oracle.ide.view.View;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.Colors;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.layout.VerticalFlowLayout;
import oracle.mds.dt.resource.CommonArb;

/**
 * UI component GUI for MDS configurations.
 * It contains repository configurations <code>mds-config</code> editor panel,
 * <code>CustConfigPanel</code>, and required passwords
 * <code>PConfigPanel</code> editor panel.
 *
 */

public class MDSConfigEditorGui extends XmlGui implements ComponentXmlGui,
                                                          JDevViewHostedGui {
    /** UI component */
    private TransparentPanel mMDSConfigPanel;
    
    /** custom configuration editor panel */
    private CustConfigPanel mCustConfigPanel;
    
    /** password editor panel */
    private PConfigPanel mPConfigPanel;
    
    /** owning view to display this Gui */
    private View mView;
    
    /** xml view */
    private XmlView mXmlView;
    
    /**
     * Constructor.
     * @param xmlView the xml model of this Gui
     */
    public MDSConfigEditorGui(XmlView xmlView) {
        // The view is kept so the child panels can be built from the same model when the component
        // is first requested.
        super(xmlView);
        mXmlView = xmlView;
    }
    
    /**
     * Returns the UI component of this Gui.
     * @return  the Swing UI Component of this Gui
     */
    public Component getComponent() {
        // The panel tree is built once and reused, and rebuilt only after dispose() clears this
        // field.
        if (mMDSConfigPanel == null) {
            TransparentPanel mainPanel = new TransparentPanel();
            mainPanel.setLayout(new VerticalFlowLayout());

            // custom configuration panel
            mCustConfigPanel = new CustConfigPanel(mXmlView);
            
            // The hint is added before the custom configuration panel, so the vertical flow layout
            // shows it above that panel.
            JLabel hintLabel = new JLabel();
            hintLabel.setIcon(OracleIcons.getIcon("info.png"));
            hintLabel.setText(CommonArb.get("OTHER_CONFIG_HINT"));
            hintLabel.setForeground(Colors.HINT_TEXT);
            mainPanel.add(hintLabel);
            mainPanel.add(mCustConfigPanel);

            // password panel
            mPConfigPanel = new PConfigPanel(mXmlView);
            mainPanel.add(mPConfigPanel);

            mMDSConfigPanel = mainPanel;            
        }
        
        return mMDSConfigPanel;
    }
    
    /**
     * Sets the view to display this UI
     * @param view the owning view to display this UI
     */
    public void setOwningJDevView(View view) {
        mView = view;
    }
    
    /**
     * Returns the view that displays this UI
     * @return  the owning view which displays this UI
     */
    public View getOwningJDevView() {
        return mView;
    }

    /**
     * Called when this UI is disposed.
     */
    @Override
    public void dispose() {
        // Clearing the panels lets a later getComponent() call build a fresh set against the
        // current model.
        mCustConfigPanel = null;
        mPConfigPanel = null;
        mMDSConfigPanel = null;
        super.dispose();
    }
    
    /**
     * Handle model change event.
     * If the DOM tree changed, refresh panel data; if the selection
     * changed, only update selection from model.
     */
    public void handleModelChangeEvent(XmlModelEvent xmlModelEvent) {
        // A DOM change re-reads the stores and values, which covers any selection change in the
        // same event, so selection is only updated when the tree did not change.
        if (xmlModelEvent.isDomTreeChanged()) {
            mCustConfigPanel.refreshPanelData();
            mPConfigPanel.refreshPanelData();
        } else if (xmlModelEvent.isSelectionChanged()) {
            mCustConfigPanel.updateSelectionFromModel();
            mPConfigPanel.updateSelectionFromModel();
        }
    }
}
