package oracle.mds.internal.dt.ide;

import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.db.model.SqlNode;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeListener;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdevimpl.deploy.NodePermissionHandler;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.cust.CustRegistryImpl;
import oracle.mds.internal.dt.util.URLUtil;

/**
 * NodeListener that: 1. Marks nodes that cannot be customized as non editable
 * when they are opened. 2. Reverts unsaved changes of base and customization
 * documents when they are closed. 3. Cleans up MONodeMap when a node is
 * closed.
 */
public class CustRoleNodeListener extends NodeListener implements NodePermissionHandler {

    /**
     * Retrieves the singleton CustRoleNodeListener instance.
     */
    public static synchronized CustRoleNodeListener getInstance() {
        if (sInstance == null) {
            sInstance = new CustRoleNodeListener((MDSDesignTimeImpl)MDSDesignTime.getInstance());
        }

        return sInstance;
    }

    /**
     * a customizable node gets the VCS check out suppressed; any other node is
     * made read only unless read only marking is disabled.
     * @param e
     */
    public void nodeWillOpen(final NodeEvent e) {
        // The node must be checked before it finishes opening, so the read-only marker or the
        // suppressed VCS check out applies from the start.
        final Node node = e.getNode();

        if (mMDSDesignTime.isCustomizable(node)) {
            node.getTransientProperties().put("VCS.suppressCheckOut", Boolean.TRUE);
        } else if (!mDisableReadOnly) {
            makeNodeReadOnly(node);
        }
    }

    /**
     * Check to see if the node is dirty. If so, revert any changes.
     *
     * @param e NodeEvent.
     */
    public void nodeWillClose(NodeEvent e) {
        Node node = e.getNode();
        if (node.isDirty()) {
            CustRegistryImpl custReg =
                (CustRegistryImpl)mMDSDesignTime.getCustomizationRegistry();
            // Exempted documents keep their unsaved edits on close.
            if (custReg.isExemptedFromReadOnly(node.getURL())) {
                return;
            }
            if (mMDSDesignTime.isRegisteredWithMDS(node)) {
                // revert the customization node of the base
                XMLSourceNode baseNode = (XMLSourceNode)node;
                XMLSourceNode custNode =
                    IdeUtils.getTipCustNodeFromTransProps(baseNode);
                if (custNode != null) {
                    try {
                        custNode.revert();
                        String msg =
                            MessageFormat.format(CustRes.get("BASE_REVERT"), baseNode.getLongLabel(),
                                                 custNode.getLongLabel());
                        MDSDTLogger.log(msg);
                    } catch (IOException ex) {
                        MDSDTLogger.log(ExceptionArb.FAILED_TO_REVERT, custNode.getLongLabel(), ex);
                    }
                }
            } else if (URLUtil.isCustDoc(node.getURL(), null)) {
                // find the base
                XMLSourceNode custNode = (XMLSourceNode)node;
                Project proj = Ide.getActiveProject();
                XMLSourceNode baseNode = null;

                // Without an active project the base cannot be found and nothing is reset.
                if (proj != null) {
                  baseNode = IdeUtils.getBaseSourceNode(custNode, proj);
                }

            if (baseNode != null && baseNode.isOpen())
                {
                    // mark the base as not dirty instead of reverting it
                    IdeUtils.markDirty(baseNode, false);
                    String msg =
                        MessageFormat.format(CustRes.get("CUST_REVERT"), new Object[] { custNode.getLongLabel(),
                                                                                        baseNode.getLongLabel() });
                    MDSDTLogger.log(msg);
                JDevXmlContext baseXmlContext =
                    JDevXmlContext.getXmlContext(new Context(baseNode));
                    DomModel domModel =
                        baseXmlContext.getModel().getDomModel();
                    domModel.dispose();
                    //forceReparse here so that the buffer is reloaded off the disk and re-initialised
                    //with a new dom instance.
                    domModel.forceReparse();
                }
            }
        }
    }

    /**
     * when a customizable node is closed, remove it from MONodeMap and close
     * its tip customization node if that is still open.
     *
     * @param e
     */
    public void nodeClosed(final NodeEvent e) {
        Node node =  e.getNode();

        if (mMDSDesignTime.isCustomizable(node)) {
            // The entry is removed under the active project, which may not be the project the node
            // was opened in.
            MONodeMap.getInstance().remove(Ide.getActiveProject(), node);
            XMLSourceNode custNode =
                IdeUtils.getTipCustNodeFromTransProps((XMLSourceNode)node);
            // The tip customization node is closed along with its base, but only if it is still
            // open; a failed close is logged and the base close proceeds.
            if (custNode != null && custNode.isOpen()) {
                    try {
                        custNode.close();
                        String msg =
                            MessageFormat.format(CustRes.get("BASE_CLOSE"), node.getLongLabel(),
                                                 custNode.getLongLabel());
                        MDSDTLogger.log(msg);
                    } catch (IOException ex) {
                        MDSDTLogger.log(ex.getLocalizedMessage());
                    }
                }
            }
        }

    /**
     * to release the singleton CustRoleNodeListener instance.
     */
    public static void releaseInstance() {
        sInstance = null;
    }

    /**
     * needed for NodePermissionHandler callback. Exempt node from having the
     * readonly marker, and allow it to be modified, saved, or deleted.
     */
    public void makeNodeWritable(URL url) {
        // URLs are only added, never removed, and duplicates are kept; the list lasts as long as
        // the singleton.
        mExemptedURLs.add(url);
    }

    // Only allow this object to be created by getInstance()
    private CustRoleNodeListener(MDSDesignTimeImpl dt) {
        mMDSDesignTime = dt;
        // setting the system property oracle.mds.dt.makeReadOnly to false
        // disables making nodes read only
        String rdSwitch = System.getProperty("oracle.mds.dt.makeReadOnly");
        // Only the exact string "false" disables read-only marking; a missing or different value
        // leaves it on.
        if ("false".equals(rdSwitch)) {
            mDisableReadOnly = true;
        }
    }

    /**
     * marks the node as non editable unless it is exempted, a database node,
     * a workspace, a layer values file, located in the temp dir or a customization doc.
     *
     * @param node
     */
    private void makeNodeReadOnly(Node node) {
        URL nodeUrl = node.getURL();
        if (mExemptedURLs.contains(nodeUrl)) {
            return;
        }
        // database nodes are left writable
        if (node instanceof SqlNode) {
            return;
        }
        // workspaces are left writable
        if (node instanceof Workspace) {
            return;
        }
        // layer values files are edited in this role, from the Customization Context window
        if (node instanceof CustLayerValuesNode) {
            return;
        }
        CustRegistryImpl custReg =
            (CustRegistryImpl)mMDSDesignTime.getCustomizationRegistry();
        if (custReg.isExemptedFromReadOnly(nodeUrl)) {
            return;
        }
        if (IdeUtils.isLocatedInTempDir(nodeUrl)) {
            return;
        }
        // Customization documents stay editable because they are where the edits are written.
        boolean isCustDoc = URLUtil.isCustDoc(node.getURL(), null);
        if (!isCustDoc) {
            IdeUtils.markNodeAsNonEditable(node);
        }
    }


    private List<URL> mExemptedURLs = new ArrayList<URL>();
    private static CustRoleNodeListener sInstance;
    private MDSDesignTimeImpl mMDSDesignTime;
    private boolean mDisableReadOnly;
}
