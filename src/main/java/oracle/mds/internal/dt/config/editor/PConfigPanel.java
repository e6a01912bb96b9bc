/*
 * Edits the one database password shared by the JDBC-based metadata stores found in the first
 * mds-config element of the XML view. The store list is read under a read lock at construction and
 * on each refreshPanelData call, and updatePanel then shows or hides the header panel and fills
 * the read-only msu-id field and the password field from that list. When the password field loses
 * focus with a changed value, the inner focus listener saves the new password for every store
 * through ConfigBuilderUtils. Only if every save succeeded does it remove the cleartext
 * jdbc-password properties in a model transaction and log the affected msu-ids. mJDBCDBStores and
 * mCurrentPassword are the state shared by the refresh path and the listener.
 */
package oracle.mds.internal.dt.config.editor;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlView;
import oracle.ide.Ide;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderPanel;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.config.MetadataStoreConfig;
import oracle.mds.dt.resource.CommonArb;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.config.ConfigurationUtils;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.dt.config.ConfigBuilderUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Panel to edit the password of JDBC based DB stores in mds-config.
 * It is shown only when JDBC based DB stores exist.
 *
 */

public class PConfigPanel extends JPanel {
    /** xml view */
    private XmlView mXmlView;
        
    /** field contains jdbc-password */
    private JPasswordField mPasswordField;

    /** current cached password value */
    private String mCurrentPassword;

    /** field contains msu-ids associated with multiple db stores */
    private JTextField mMSUIdsField;

    /** panel shown only when jdbc based db stores exist */
    private HeaderPanel mMStoresPanel;
    
    /** JDBC based DB stores */
    private List<MetadataStoreConfig> mJDBCDBStores;
    
    /**
     * Constructor.
     * @param xmlView the xml model associated with this panel editor
     */
    public PConfigPanel(XmlView xmlView) {
        mXmlView = xmlView;
        // Starts as an empty string so the listener's equals comparison always has a non-null
        // value, even when no store holds a password.
        mCurrentPassword = "";
        // Must be loaded before initializeUI, because initializeUI ends with updatePanel, which
        // reads this list.
        mJDBCDBStores = getJDBCBasedDBStores(mXmlView);
        initializeUI();
    }

    /**
     * Calls by <code>MDSConfigEditorGui.handleModelChangeEvent</code> to
     * refresh its UI
     */
    public void refreshPanelData() {
        // Re-reads the stores from the current DOM; updatePanel then overwrites the password field
        // and mCurrentPassword, dropping any text typed but not yet saved by a focus loss.
        mJDBCDBStores = getJDBCBasedDBStores(mXmlView);
        updatePanel();
    }

    /**
     * Calls by <code>MDSConfigEditorGui.handleModelChangeEvent</code> to
     * update current selection
     */
    public void updateSelectionFromModel() {
    }
                
    /**
     * Initialize UI components.
     */
    private void initializeUI() {
        // construct panel
        JPanel panel = new JPanel(new BorderLayout());
        // Two-row grid: row 0 holds the msu-id label and field, row 1 holds the password label and
        // field.
        JPanel savePasswordPanel = new JPanel();
        savePasswordPanel.setLayout(new GridBagLayout());            
        // msu-ids
        mMSUIdsField = new JTextField(40);
        // Display only; its text is set solely by updatePanel from the store list.
        mMSUIdsField.setEditable(false);            
        JLabel textLabel = new JLabel();
        ResourceUtils.resLabel(textLabel, mMSUIdsField,
                               CommonArb.get("PCONFIG_MSUIDS"));
        savePasswordPanel.add(textLabel,
                              new GridBagConstraints(0, 0, 1, 1,
                                                     0.0, 0.0,
                                                     GridBagConstraints.NORTHWEST,
                                                     GridBagConstraints.NONE,
                                                     new Insets(6, 10, 0, 8),
                                                     0, 0));
        // Spans three columns with fill NONE, so the weight only places spare space and the field
        // keeps its 40-column preferred width.
        savePasswordPanel.add(mMSUIdsField,
                              new GridBagConstraints(1, 0, 3, 1,
                                                     0.8, 0,
                                                     GridBagConstraints.NORTHWEST,
                                                     GridBagConstraints.NONE,
                                                     new Insets(6, 0, 0, 0), 
                                                      0, 0));
        //database password
        mPasswordField = new JPasswordField(15);
        textLabel = new JLabel();       
        ResourceUtils.resLabel(textLabel, mPasswordField,
                               CommonArb.get("PCONFIG_PASSWORD"));
        savePasswordPanel.add(textLabel,
                              new GridBagConstraints(0, 1, 1, 1,
                                                     0.0, 0.0,
                                                     GridBagConstraints.NORTHWEST,
                                                     GridBagConstraints.NONE,
                                                     new Insets(6, 10, 0, 8),
                                                     0, 0));
        
        savePasswordPanel.add(mPasswordField,
                              new GridBagConstraints(1, 1, 2, 1,
                                                     0.5, 0,
                                                     GridBagConstraints.NORTHWEST,
                                                     GridBagConstraints.NONE,
                                                     new Insets(6, 0, 0, 0), 
                                                     0, 0));
        // Focus loss is the only point where an edited password is written out; typing alone
        // changes nothing in the model.
        mPasswordField.addFocusListener(new PasswordFieldFocusListner());

        panel.add(savePasswordPanel);
        // This header panel is the unit that updatePanel hides when no JDBC-based store exists.
        mMStoresPanel = new HeaderPanel(panel);
        mMStoresPanel.setStaticHelpText(CommonArb.get("PCONFIG_LIMITATION"));
        mMStoresPanel.getHeader().setExpanded(true);
        mMStoresPanel.getHeader().setLevel(Header.Level.SUB);
        mMStoresPanel.getHeader().setText(CommonArb.get("PCONFIG_PANEL_TITLE"));
        
        setLayout(new BorderLayout());
        add(mMStoresPanel);
        // First sync of visibility and field values; it relies on mJDBCDBStores having been set by
        // the constructor.
        updatePanel();
    }

    /**
     * Get JDBC based DB stores.
     * @param xmlView the xmlView containing the document model
     * @return  the list of MetadataStoreConfig objects representing all each
     *          JDBC based DB stores
     */
    private List<MetadataStoreConfig> getJDBCBasedDBStores(XmlView xmlView) {
        // Returned unchanged when there is no mds-config element or the lookup throws, which leads
        // updatePanel to hide the panel.
        List<MetadataStoreConfig> jdbcBasedDBStores = Collections.emptyList();
        
        try {
            // The finally block releases this lock on every path, including a thrown
            // MDSConfigurationException.
            xmlView.acquireReadLock();
            Document document = xmlView.getDocument();
            
            // set DocumentURI of DOM document from the context URL
            try {
                // The DOM document receives the view's context URL as its document URI before the
                // element is handed to ConfigurationUtils; a URISyntaxException just leaves the
                // URI as it was.
                URL url = xmlView.getContext().getURL();
                String documentURI = url.toURI().toString();
                document.setDocumentURI(documentURI);
            } catch (URISyntaxException e) {
                // ignore
            }
            
            // get mds-config element from DOM document
            NodeList nl =
                document.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config", 
                                                "mds-config");
            // Only the first mds-config element is examined; any further ones are ignored.
            if (nl.getLength() != 0) {
                Element mdsConfigElement = (Element)nl.item(0);
                 jdbcBasedDBStores = 
                     ConfigurationUtils.getJDBCBasedDBStores(mdsConfigElement);
            }
        } catch (MDSConfigurationException e) {
            
            // The failure is logged and the empty list is kept, so the panel is hidden instead of
            // failing.
            MDSDTLogger.log(ExceptionArb.ERROR_GETTING_JDBCSTORES, null, e);
        } finally {
            xmlView.releaseReadLock();
        }
        return jdbcBasedDBStores;
    }  
    
    /**
     * Get msu-ids of JDBC based DB stores
     * @return  a string represents msu-ids of JDBC based DB stores and
     *          each msu-id is separated by comma
     */
    private String getMSUIds() {
        String msuIds = "";
        // An empty store list yields the empty string.
        if (mJDBCDBStores.size() > 0) {
            StringBuffer buf =
                 new StringBuffer(100);
            
            for (MetadataStoreConfig msc : mJDBCDBStores) {
                Map props = msc.getProperties();
                // A store without msu-id appends the text "null", as StringBuffer does for a null
                // String.
                String value = (String)props.get("msu-id");
                buf.append(value).append(", ");
            }
            
            msuIds = buf.toString();
            // Drops the trailing separator, e.g. ids "a" and "b" build "a, b, " and become "a, b".
            if (msuIds.endsWith(", ")) {
              msuIds = msuIds.substring(0, msuIds.length() - 2);
            }
        }
        return msuIds;
    }

    /**
     * Remove cleartext jdbc-password properties.
     * @param xmlView the xmlView containing the document model
     */
    private void removeDBStorePasswordProperty(XmlView xmlView) {
        // All property removals are grouped in one named transaction; a failed commit is rolled
        // back so the model keeps its previous state.
        String txnName = CommonArb.get("REMOVE_CLERTEXT_PASSWD_TXN");
        xmlView.startTransaction(txnName);
        Document document = xmlView.getDocument();
        NodeList nl =
            document.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config",
                                            "mds-config");
        if (nl.getLength() != 0) {
            Element mdsConfigElement = (Element)nl.item(0);
            // Removes jdbc-password only for the stores in mJDBCDBStores, the same list the
            // listener just saved the password for.
            ConfigBuilderUtils.removeDBStorePasswordProperty(mdsConfigElement, mJDBCDBStores);
            
            try {
                xmlView.commitTransaction();
            } catch (XmlCommitException ex) {
                xmlView.rollbackTransaction();
            }
        }
    }

    /**
     * Updates the panel.
     */
    private void updatePanel() {                    
        // Visibility depends only on whether the last lookup found at least one JDBC-based store.
        boolean jdbcBasedDBStoresExist = mJDBCDBStores.size() > 0;
        mMStoresPanel.setVisible(jdbcBasedDBStoresExist);
        if (jdbcBasedDBStoresExist) {
            // set editor's data model from property tables
            mMSUIdsField.setText(getMSUIds());
            // The first store's password stands in for all stores; with stores "a" and "b", the
            // field shows the jdbc-password of "a".
            String password =
                mJDBCDBStores.get(0).getProperties().get("jdbc-password");
            // A missing property becomes "" so the field is cleared and the listener comparison
            // stays null-free.
            mCurrentPassword = password != null ? password : "";
            mPasswordField.setText(mCurrentPassword);
        }
    }

    /**
     * As a FocusAdapter, saves the changed password for each JDBC based
     * DB store when the password field loses focus, and then removes the
     * cleartext jdbc-password properties from the XML model.
     */
    class PasswordFieldFocusListner extends FocusAdapter {        
        @Override
        public void focusLost(FocusEvent e) {
            // getPassword returns a char array; it is turned into a String to compare with the
            // cached value.
            String newPassword = new String(mPasswordField.getPassword());
            // no change in the text box
            if (mCurrentPassword.equals(newPassword)) {
                // Losing focus without an edit does nothing: no save, no transaction, no log
                // entry.
                return;
            }

            // One failing store is enough to skip the cleartext removal and the success log for
            // the whole batch.
            boolean exceptionOccured = false;
            // Collects only the msu-ids whose save succeeded, for the log message.
            StringBuffer msuIdsBuf = new StringBuffer();
            
            // The same new password is saved for each store, matching the single field shown for
            // all of them.
            for (MetadataStoreConfig msc : mJDBCDBStores) {
                Map props = msc.getProperties();
                
                String msuId = 
                    (String)props.get("msu-id");
                String jdbcUserid =
                    (String)props.get("jdbc-userid");
                String jdbcUrl =
                    (String)props.get("jdbc-url");

                // Each save is keyed by that store's jdbc-userid and jdbc-url.
                try {
                    ConfigBuilderUtils.saveDBStorePassword(jdbcUserid, jdbcUrl,
                                                           newPassword);
                    msuIdsBuf.append(msuId).append(", ");
                } catch (MDSConfigurationException ex) {
                    // The loop goes on to the remaining stores; each failure shows its own dialog,
                    // with the msu-id as {0} and the error text as {1}.
                    exceptionOccured = true;
                    String msgFormat =
                        ExceptionArb.getString(ExceptionArb.ERROR_UPDATING_PASSWORD);
                    String errorMsg =
                        MessageFormat.format(msgFormat, new String[] {msuId, ex.getErrorMessage()});
                    // The error dialog is parented to the IDE main window.
                    MessageDialog.error(Ide.getMainWindow(), errorMsg,
                                        IdeArb.getString(236), null);
                    ex.printStackTrace();                    
                }
            }
      
            // update current cached password value
            mCurrentPassword = newPassword;
            // Same separator trimming as getMSUIds, e.g. "s1, s2, " becomes "s1, s2".
            String msuIds = msuIdsBuf.toString();
            if (msuIds.endsWith(", ")) {
              msuIds = msuIds.substring(0, msuIds.length() - 2);
            }
         
            // Reached only when every store's save succeeded.
            if (!exceptionOccured) {
                // remove cleartext passwd from jdbc-password property tag
                removeDBStorePasswordProperty(mXmlView);
                String msgFormat =
                    CommonArb.get("LOG_UPDATED_PASSWORD");
                String message =
                    MessageFormat.format(msgFormat, new String[] {msuIds});                    
                // The logged message lists the msu-ids of all stores whose password was saved.
                MDSDTLogger.log(message);
            }
        }
    }       
}
