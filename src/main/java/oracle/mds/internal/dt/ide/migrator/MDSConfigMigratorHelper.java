package oracle.mds.internal.dt.ide.migrator;

import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;

import javax.swing.SwingUtilities;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.undo.TransactionMediator;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigratorHelper;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.model.ApplicationContent;
import oracle.mds.dt.resource.CommonArb;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.dt.MDSDTLogger;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class MDSConfigMigratorHelper extends NodeMigratorHelper {

    private static final String MDS_NS_PREFIX = "mds/";

    private static final String MDS_REPOS_NAME_PREFIX = "mds-";

    private static final String REPOS_PROP_NAME = "repository-name";

    private static final String MOVE_CONN_TXN = "Move MDS Repository connections from" + "connection.xml to adf-config.xml";

    private final static String MIGRATOR_HELPER_VERSION = "11.1.1.0.";

    private final static String MIGRATOR_HELPER_VERSION_SUFFIX = "5313";
    
    public MDSConfigMigratorHelper() {
        super();
    }

    /** Migrates the adf-config.xml (and connections.xml) of every pending workspace.
      * @param infos the migration infos of the nodes that need migration services
      * @param context the context object selected by the user to indicate
                        migration operation
      */
    public void migrate(MigrationInfo[] infos, TraversableContext context) {
        URL adfConfigURL = null;
        URL connectionsURL = null;
        Workspace workspace = null;

        // Every pending workspace is handled, and a workspace without an adf-config.xml is
        // skipped; the URL variables are overwritten on each pass.
        for (int i = 0; i < infos.length; i++) {
            if (infos[i].getMigrationStatus() == MigrationInfo.MIGRATION_PENDING) {
                Node node = infos[i].getNode();
                if (node instanceof Workspace) {
                    workspace = (Workspace) node;
                    //Get the ApplicationContent.
                    ApplicationContent content = ApplicationContent.getInstance(workspace);

                    adfConfigURL = getURLForFileName(content, "adf-config.xml");
                    connectionsURL = getURLForFileName(content, "connections.xml");

                    if (adfConfigURL != null) {
                        migrateAdfConfig(adfConfigURL, connectionsURL);
                    }
                }
            }
        }
    }

    /** Get version information about the helper.
      * @return String Version of the Helper
      */
    public String getNodeMigratorHelperVersion() {
        return MIGRATOR_HELPER_VERSION + MIGRATOR_HELPER_VERSION_SUFFIX;
    }

    private void migrateAdfConfig(URL adfConfigURL, URL connectionsURL) {
        boolean adfConfigModified = false;
        boolean connXmlModified = false;

        //1) Get the adf-config XMLModel
        //Get the model & xml context
        Object[] adfConfigModelAndNode = getModelAndNode(adfConfigURL);
        //Get the connection XMLModel
        Object[] connXmlModelAndNode = null;

        // The model at index 0 is read without a null check; when getModelAndNode returns null
        // this throws.
        XmlModel adfModel = (XmlModel) adfConfigModelAndNode[0];
        //2) Update the namespace, if the namespace is same as 10.1.3
        if (isNamespaceMigrationRequired(adfModel)) {
            //Show the error message, if adf-config file is in read only state.
            if (isReadOnly(adfModel)) {
                showMessageDlg(CommonArb.get("ADF_CONFIG_READ_ONLY_MSG"),
                               MessageFormat.format(CommonArb.get("CANNOT_MIGRATE"),
                                                    adfConfigURL.toString()));
                // The whole migration stops here, so the metadata-store-ref move below is not
                // tried for a read-only adf-config.xml.
                return;
            }

            updateNamespace(adfModel, "adf-mds-config", "mds-config");
            adfConfigModified = true;
        }
        //3) Move the Ref entries from connection.xml to adf-config.xml
        if (isMSUsageMigrationRequired(adfModel)) {
            if (connectionsURL != null) {
                connXmlModelAndNode = getModelAndNode(connectionsURL);
                XmlModel connModel = (XmlModel) connXmlModelAndNode[0];
                
                boolean isConnModelReadOnly = isReadOnly(connModel);
                boolean isAdfModelReadOnly = isReadOnly(adfModel);
                
                // Both files are checked so that the user is told about each read-only file, not
                // just the first one.
                if(isAdfModelReadOnly){
                    //Show the error message, if the adf-config file is in read only state. 
                    showMessageDlg(CommonArb.get("ADF_CONFIG_READ_ONLY_MSG"), 
                                   MessageFormat.format(CommonArb.get("CANNOT_MIGRATE"), 
                                                    adfConfigURL.toString()));
                }    
                
                if(isConnModelReadOnly) {
                    //Show the error message, if the connections.xml file is in read only state. 
                    showMessageDlg(CommonArb.get("CONNECTIONS_XML_READ_ONLY_MSG"), 
                               MessageFormat.format(CommonArb.get("CANNOT_MIGRATE"), 
                                                    connectionsURL.toString()));                      
                }
                
                //Move the connections only if both files are writable
                if (!isAdfModelReadOnly && !isConnModelReadOnly) {
                    updateMSUsage(adfModel, connModel);
                    adfConfigModified = true;
                    connXmlModified = true;
                }
            } else {
                final String connErrorTitle =
                    MessageFormat.format(CommonArb.get("CANNOT_MIGRATE"),
                                         adfConfigURL.toString());

                showMessageDlg(CommonArb.get("MISSING_CONNECTION_XML"),
                               connErrorTitle);
            }
        }
        //Save the adf-config.xml file.
        if (adfConfigModified) {
            saveMigratedNode(adfConfigModelAndNode);
        }
        //Save the connections.xml file.
        if (connXmlModified) {
            saveMigratedNode(connXmlModelAndNode);
        }
    }

    private boolean isMSUsageMigrationRequired(XmlModel model) {
        if (model == null) // It mean, there is no adf-config.xml file in the project. 
            return false;

        try {
            model.acquireReadLock();

            //Determine if the adf-config.xml has references of 
            // metadata stores in the 11g namespace; 
            //if it has none, no need to move the connection information 
            // from connections.xml to adf-config.xml
            Element root = model.getDocument().getDocumentElement();
            NodeList msRefList =
                root.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config",
                                            "metadata-store-ref");

            // Any metadata-store-ref in the 11g namespace, at any depth, triggers the move.
            if (msRefList.getLength() <= 0)
                return false;
            else
                return true;
        } finally {
            model.releaseReadLock();
        }
    }

    private boolean isNamespaceMigrationRequired(XmlModel model) {
        if (model == null) // It mean, there is no adf-config.xml file in the project. 
            return false;

        Element parent = null;

        try {
            model.getDomModel().acquireReadLock();
            parent = model.getDocument().getDocumentElement();

            if (parent == null)
                return false;

            //Whether adf-config is having the metadata-store or not.
            NodeList nodeList =
                parent.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config_10_1_3_001",
                                              "metadata-store");
            // A 10.1.3 file that already holds metadata-store elements is logged and not migrated.
            if (nodeList.getLength() > 0) {
                String message =
                    CommonArb.get("ADF_CONFIG_WITH_METADATA_STORE");
                MDSDTLogger.log(message);
                return false;
            }
            //is it 10.1.3 namespace
            NodeList mdsConfig =
                parent.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config_10_1_3_001",
                                              "mds-config");

            // Migration is needed only when a 10.1.3 mds-config element exists somewhere in the
            // document.
            if (mdsConfig.getLength() == 0)
                return false;
            else
                return true;

        } finally {
            model.getDomModel().releaseReadLock();
        }

    }

    /**
     * The read lock is released in finally, so an exception cannot leave the model locked.
     */
    private boolean isReadOnly(XmlModel xmlModel) {
        try {
            xmlModel.acquireReadLock();
            return xmlModel.isReadOnly();
        } finally {
            xmlModel.releaseReadLock();
        }
    }

    private void updateMSUsage(XmlModel adfModel, XmlModel connModel) {
        boolean moved = false;
        try {
            adfModel.startTransaction(MOVE_CONN_TXN);
            connModel.startTransaction(MOVE_CONN_TXN);
            TransactionMediator transMediator =
                TransactionMediator.getInstance();

            // Both models share one transaction token, so the edits to the two files are grouped
            // as a single undoable transaction.
            TransactionToken transactionToken =
                adfModel.getContext().getTransactionToken();
            if (transactionToken == null) {
                transactionToken = transMediator.createToken();
                adfModel.getContext().setTransactionToken(transactionToken);
            }

            // Must come after the token is found or created above, otherwise connections.xml could
            // be given a null token.
            connModel.getContext().setTransactionToken(transactionToken);
            //Get the DOM Document from the adf-config XMLModel
            Document document = adfModel.getDocument();
            Element documentElement = document.getDocumentElement();

            //Get the list of metadata-store-ref elements
            NodeList msRefList =
                documentElement.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config",
                                                       "metadata-store-ref");
            // The list is live: replacing or removing a metadata-store-ref drops it from the list,
            // so it is walked from the end.
            for (int i = msRefList.getLength() - 1; i >= 0; i--) {
                Element msRef = (Element) msRefList.item(i);
                org.w3c.dom.Node parent = msRef.getParentNode();
                //Get the connection-name
                String connName = msRef.getAttribute("connection-name");
                //Get the required metadata store from connections.xml and delete ref entry
                Element srcMSEle =
                    deleteRefFromConnXml(connName, connModel);

                if (srcMSEle != null) {
                    Element tarMSEle =
                        document.createElementNS("http://xmlns.oracle.com/mds/config",
                                                 "metadata-store");
                    //Copy contents to new metadata-element
                    copyContents(srcMSEle, tarMSEle, document);
                    //Generate the mds repository name
                    String reposName = getRepositoryName(connName);
                    //Generate the property element of namespace 11g
                    Element property =
                        document.createElementNS("http://xmlns.oracle.com/mds/config",
                                                 "property");
                    // The attribute is created with no namespace, so it is written as a plain
                    // name="..." attribute on the 11g property element.
                    property.setAttributeNS(null, "name", REPOS_PROP_NAME);
                    property.setAttributeNS(null, "value", reposName);
                    tarMSEle.appendChild(property);
                    //Replace the metadata-store-ref with the metadata-store from connections.xml
                    parent.replaceChild(tarMSEle, msRef);
                } else {
                    String infoMessage =
                        MessageFormat.format(CommonArb.get("MISSING_CONN_DETAILS"),
                                             connName);
                    MDSDTLogger.log(infoMessage);
                    //Just delete the Ref element.
                    parent.removeChild(msRef);
                }
            }
            moved = true;
        } finally {
            // Only a move that ran to its end is committed; after an exception partway both files
            // are rolled back. connections.xml is committed before adf-config.xml, and both are
            // rolled back if either commit fails.
            try {
                if (moved) {
                    connModel.commitTransaction();
                    adfModel.commitTransaction();
                    String message =
                        CommonArb.get("CONNECTION_MOVED_TO_ADF_CONFIG_XML");
                    MDSDTLogger.log(message);
                } else {
                    connModel.rollbackTransaction();
                    adfModel.rollbackTransaction();
                }
            } catch (XmlCommitException e) {
                connModel.rollbackTransaction();
                adfModel.rollbackTransaction();
            }
        }
    }

    private Element deleteRefFromConnXml(String connName, XmlModel connModel) {

        //Get the document from connections.xml
        Document document = connModel.getDocument();

        NodeList refList =
            document.getElementsByTagNameNS(null, "Reference");

        // Reference elements without a namespace are searched first; the ADF JNDI namespace is
        // tried only when none are found.
        if (refList.getLength() == 0) {
            String adfNS = "http://xmlns.oracle.com/adf/jndi";
            refList =
                    document.getElementsByTagNameNS(adfNS, "Reference");
        }

        // Every Reference whose name matches is visited, but the method returns after the first
        // one that yields a metadata-store.
        for (int i = 0; i < refList.getLength(); i++) {
            Element refEle = (Element) refList.item(i);
            if (connName.equals(refEle.getAttribute("name"))) {
                org.w3c.dom.Node parent = refEle.getParentNode();
                //Look in the namespace of 11g
                NodeList msList =
                    refEle.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config",
                                                  "metadata-store");
                if (msList.getLength() == 0) {
                    //Look in the namespace of 10g.
                    msList =
                            refEle.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config_10_1_3_001",
                                                          "metadata-store");
                }
                // The whole Reference is removed from connections.xml even when it holds no
                // metadata-store; in that case null is returned and the caller only drops the ref.
                parent.removeChild(refEle);
                if (msList.getLength() > 0) {
                    // Only the first metadata-store inside the matching Reference is used; any
                    // others are removed along with it.
                    return (Element) msList.item(0);
                }
            }
        }
        return null;
    }

    /**
     * Builds the repository name from the connection name. For "mds/foo" the result is "mds-foo";
     * for "bar/baz" it is "mds-bar". A name beginning with "/" gives "mds-" plus an empty part,
     * and a name containing "mds/" with nothing after the slash throws an index exception.
     */
    private String getRepositoryName(String connName) {
        String reposName = MDS_REPOS_NAME_PREFIX;

        if (connName.contains(MDS_NS_PREFIX)) {
            String[] parts = connName.split("/");
            reposName = reposName + parts[1];
        } else {
            String[] parts = connName.split("/");
            reposName = reposName + parts[0];
        }

        return reposName;
    }

    private boolean updateNamespace(XmlModel model,
                                    String parentTagName, String nameOfElementToUpdate) {
        boolean shouldSave = false;
        try {
            //Acquire write lock on XMLModel
            model.getDomModel().acquireWriteLock();

            String txnName = "Migrate MDS Namespace";
            //Start a transaction on the XMLModel
            model.startTransaction(txnName);

            //Get the DOM Document from the XMLModel
            Document document = model.getDocument();
            Element documentElement = document.getDocumentElement();

            //Get list of the passed tag name in the 10.1.3 namespace
            NodeList children =
                documentElement.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config_10_1_3_001",
                                                       nameOfElementToUpdate);
            int size = children.getLength();

            // Size is read once, and replacing a child removes it from the live list, so items
            // after a replacement may be skipped or the item may come back null; the null check
            // below guards that case.
            for (int i = 0; i < size; i++) {
                //Get the element from the list
                Element child = (Element) children.item(i);

                if (child != null) {
                    //Get the parent element
                    Element parent = (Element) child.getParentNode();

                    // Only elements whose direct parent is the given tag are migrated; others are
                    // logged and left in the 10.1.3 namespace.
                    if (parent != null &&
                        parentTagName.equals(parent.getNodeName())) {
                        //Create the new element with same node name in the 11g namespace
                        Element childWithNewNS =
                            document.createElementNS("http://xmlns.oracle.com/mds/config",
                                                     nameOfElementToUpdate);
                        //Add the name space attribute in the element of 11g
                        childWithNewNS.setAttributeNS("http://www.w3.org/2000/xmlns/",
                                                      "xmlns",
                                                      "http://xmlns.oracle.com/mds/config");

                        //Copy all elements from old to new element, copies all the elements recursively
                        copyContents(child, childWithNewNS, document);
                        //Update the version info into the mds-config tag
                        if ("mds-config".equals(nameOfElementToUpdate)) {
                            updateVersion(childWithNewNS);
                        }

                        //Replace the old element with new element in document
                        parent.replaceChild(childWithNewNS, child);
                        shouldSave = true;
                    } else {
                        String message =
                            CommonArb.get("PARENT_NODE_NOT_MATCH");
                        message =
                                MessageFormat.format(message, child.getNodeName(),
                                                     parent == null ? "null" :
                                                     parent.getNodeName(),
                                                     parentTagName);
                        MDSDTLogger.log(message);
                    }
                }
            }

            // A transaction with no replaced element is rolled back instead of committed, so the
            // file is not marked as changed.
            if (shouldSave) {
                //Commit the transaction if required
                model.commitTransaction();
                MDSDTLogger.log(MessageFormat.format(CommonArb.get("UPDATED_THE_FILE"),
                                                     model.getContext().getURL()));
            } else { //	No need to commit
                model.rollbackTransaction();
            }
        } catch (XmlCommitException e) {
            //Rollback the commit
            model.rollbackTransaction();
            // A failed commit reports false, so the caller can tell the file was not updated.
            shouldSave = false;
        } finally {
            //Release the write lock
            model.getDomModel().releaseWriteLock();
        }

        return shouldSave;
    }

    private URL getURLForFileName(ApplicationContent content,String fileName) {
        //Resolve the file in the ADF META-INF directory
        URL adfConfigURL =
            URLFactory.newURL(content.getADFMetaInfURL(), fileName);
        //Return the URL only if the file exists
        if (URLFileSystem.exists(adfConfigURL))
            return adfConfigURL;
        else
            return null;
    }

    /**
     * Returns {XmlModel, Node} for the file, or null when the node cannot be found or created.
     */
    private Object[] getModelAndNode(URL url) {
        Node node = null;

        try {
            node = NodeFactory.findOrCreate(url);
        } catch (IllegalAccessException e) {
            String message = e.getMessage();
            MDSDTLogger.log(message);
            return null;
        }
        catch (InstantiationException e) {
            String message = e.getMessage();
            MDSDTLogger.log(message);
            return null;
        }

        if (node != null) {
            //	Create ide context with node
            Context ideContext = new Context();
            ideContext.setNode(node);

            //	Get the xml context with which you can get the model
            return new Object[] { XMLSourceNode.getXmlContext(ideContext).getModel(),node };
        }

        return null;
    }

    /**
     * Copies the attributes and child nodes of sourceRoot into destinationRoot as new nodes of
     * document, turning nested elements into 11g elements.
     */
    public void copyContents(Element sourceRoot, Element destinationRoot,
                             Document document) {

        //Get all the attributes of the source root element.
        NamedNodeMap attributes = sourceRoot.getAttributes();
        //Add the attributes to the destinationRoot element.
        addAttributes(attributes, destinationRoot);

        //Get the child nodes of the source element
        NodeList children = sourceRoot.getChildNodes();
        //Get the total no of child element on the sourceRoot element.
        int numOfChildren = children.getLength();

        for (int i = 0; i < numOfChildren; i++) {
            org.w3c.dom.Node child = children.item(i);

            int typeOfChild = child.getNodeType();
            // Node types not listed here, such as processing instructions and entity references,
            // are not copied.
            switch (typeOfChild) {
            case org.w3c.dom.Node.COMMENT_NODE:
                //if 'child' is a comment ..
                //Create a new comment node with the comment text of 'child' node.
                Comment comment = document.createComment(child.getNodeValue());
                //And add it as a new child node to the destinationRoot element.
                destinationRoot.appendChild(comment);
                break;
            case org.w3c.dom.Node.TEXT_NODE:
                //if 'child' is a text node ..
                //Create a text node with the text of 'child' node.
                Text text = document.createTextNode(child.getNodeValue());
                //And add it as a new text node to the destinationRoot element.
                destinationRoot.appendChild(text);
                break;
            // Every copied element is recreated in the 11g namespace using the source's local
            // name, whatever namespace it had; for an element created without a namespace the
            // local name may be null.
            case org.w3c.dom.Node.ELEMENT_NODE:
                //if 'child' is an element ..
                //Create an element in the 11g namespace with the local name of the 'child' node.
                Element destinationElement =
                    document.createElementNS("http://xmlns.oracle.com/mds/config",
                                             child.getLocalName());
                //And add it as a new element to the destinationRoot element.
                destinationRoot.appendChild(destinationElement);
                //Now recursively copy the attributes and children of the 'child' node
                //over to the 'destinationElement' node.
                copyContents((Element) child, destinationElement, document);
                break;
            case org.w3c.dom.Node.CDATA_SECTION_NODE:
                //if 'child' is a cdata node..
                //Create a cdata node with the contents of 'child'.
                CDATASection cdataSec =
                    document.createCDATASection(child.getNodeValue());
                //And add it as a child node of destinationRoot element.
                destinationRoot.appendChild(cdataSec);
                break;
            }
        }
    }

    private void addAttributes(NamedNodeMap attributes,
                               Element destinationElement) {

        int length = attributes.getLength();

        //If there are no attributes, leave the destinationElement element unchanged.
        if (attributes == null || length == 0)
            return;

        //Loop thru each attribute of the attributes map.
        for (int i = 0; i < length; i++) {
            //Get the single attribute
            org.w3c.dom.Node attribute = attributes.item(i);
            String name = attribute.getNodeName();
            String value = attribute.getNodeValue();

            //Add the attribute to the destinationElement element if its not the xmlns attribute.
            if (!name.startsWith("xmlns"))
                destinationElement.setAttribute(attribute.getNodeName(), value);
        }
    }

    private void showMessageDlg(final String
            readOnlyErrorMsg, final String readOnlyErrorTitle) {
        Runnable informUser = new Runnable() {

            public void run() {
                MessageDialog.error(Ide.getMainWindow(), readOnlyErrorMsg,
                                    readOnlyErrorTitle, null);

            }
        };
        // The dialog must be shown on the Swing event thread; from any other thread it is queued,
        // so this method may return before the user sees it.
        if (SwingUtilities.isEventDispatchThread()) {
            informUser.run();
        } else {
            SwingUtilities.invokeLater(informUser);
        }
    }

    private void saveMigratedNode(Object[] modelAndNode) {
        // Null here means the node could not be found or created, so there is nothing to save.
        if(modelAndNode == null)
            return; 
        Node node = null;
        try{            
            node = (Node)modelAndNode[1];
            node.save();
        } catch(IOException ioEx) {
            // A save failure is only logged; the in-memory model keeps its migrated content.
            MDSDTLogger.log(ExceptionArb.FAILED_TO_SAVE,
                    URLFileSystem.getPlatformPathName(node.getURL()), 
                    ioEx);
        }
    }

    /**
     * Only the version attribute changes; the element's other attributes and children stay as they
     * are.
     */
    private void updateVersion(Element root) {
        // Set the version of the mds-config tag to 11.1.1.000 if it is missing or differs
        Attr attr = root.getAttributeNode("version");
        if (attr == null ||
            !"11.1.1.000".equals(attr.getValue())) {
            root.setAttribute("version",
                              "11.1.1.000");
        }
    }
}
