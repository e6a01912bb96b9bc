package oracle.mds.internal.dt.ide;

import java.io.IOException;
import java.text.MessageFormat;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.addin.XMLSourceNodeHook;
import oracle.bali.xml.dom.impl.DomModelPluginFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.Project;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.cust.CustRegistryImpl;
import oracle.mds.internal.dt.dom.MDSDomModelPluginFactory;
import oracle.mds.internal.dt.util.URLUtil;
import oracle.mds.naming.ReferenceException;

/***
 * The <code>MDSXMLSourceNodeHook</code> class is a hook into the JDev IDE to intercept certain operations
 * performed on an {@link oracle.bali.xml.addin.XMLSourceNode} and allow the operation to be performed
 * differently than it would in the absence of this interception.
 * <p>
 * Nodes that are exempted from read-only handling by the customization registry are not affected by this hook.
 * <p>
 * For nodes registered with MDS, the hook:
 * <ul>
 * <li> handles revert and save actions, saving the corresponding customization node on save,
 * <li> provides an {@link oracle.mds.internal.dt.dom.MDSDomModelPluginFactory MDSDomModelPluginFactory} through
 *      {@link #replaceDomModelPluginFactory(XMLSourceNode, JDevXmlContext, XmlModel, DomModelPluginFactory)
 *      replaceDomModelPluginFactory}, falling back on the default factory if it cannot be created.
 * </ul>
 * When a customization document that is not registered with MDS is saved, the dirty state of its
 * base node is cleared.
 */
public class MDSXMLSourceNodeHook extends XMLSourceNodeHook {

    /**
     * Intercepts revert action performed on a node.
     *
     * @param sourceNode
     * @param xmlContext
     * @return {@code true} if the node is registered with MDS and not exempted from read-only handling,
     *         indicating that the operation has been handled
     */
    public boolean handleRevertAction(XMLSourceNode sourceNode, JDevXmlContext xmlContext) throws IOException {

        // Both casts assume the design-time singleton and its registry are the MDS internal
        // implementations; any other implementation fails here with a ClassCastException.
        MDSDesignTimeImpl dt = (MDSDesignTimeImpl)MDSDesignTime.getInstance();
        CustRegistryImpl custReg = (CustRegistryImpl) dt.getCustomizationRegistry();

        // The exemption check runs before the MDS registration check, so an exempted node is left
        // to the default revert even when it is registered with MDS.
        if (custReg.isExemptedFromReadOnly(sourceNode.getURL())) {
            // exempted file can be anywhere within and out of the ADF library
            return false;
        }

        // exclude any object for which MDSDriver doesn't exist
        if (dt.isRegisteredWithMDS(sourceNode)) {
            // The unsaved tip customization is taken back, and the model is made again from it.
            XMLSourceNode custNode = IdeUtils.getTipCustNode(xmlContext);
            if (custNode != null) {
                custNode.revert();
            }
            xmlContext.disposeModel();
            // Returning true tells the IDE the revert has been handled, so the default revert is
            // skipped for MDS-registered nodes.
            return true;
        }

        // Nodes not registered with MDS fall through to the IDE's default revert.
        return false;
    }

    /**
     * Intercepts save operation performed on a node.
     * For a node registered with MDS, the node is marked as clean and its customization node is saved
     * through {@link #saveCustNode(XMLSourceNode, JDevXmlContext) saveCustNode}. For a customization
     * document, {@link #saveBaseNode(XMLSourceNode, JDevXmlContext) saveBaseNode} is called.
     *
     * @see oracle.bali.xml.addin.XMLSourceNodeHook#handleSaveAction(oracle.bali.xml.addin.XMLSourceNode, oracle.bali.xml.gui.jdev.JDevXmlContext)
     *
     * @param sourceNode
     *            The node to be saved
     * @param xmlContext
     *            The corresponding {@link oracle.bali.xml.gui.jdev.JDevXmlContext JDevXmlContext}
     * @return {@code true} if the save has been handled by this hook
     */
    public boolean handleSaveAction(XMLSourceNode sourceNode, JDevXmlContext xmlContext) throws IOException {


        MDSDesignTimeImpl dt = (MDSDesignTimeImpl)MDSDesignTime.getInstance();
        CustRegistryImpl custReg = (CustRegistryImpl) dt.getCustomizationRegistry();

        // As in revert, exempted files bypass all MDS save handling, including the
        // customization-document branch below.
        if (custReg.isExemptedFromReadOnly(sourceNode.getURL())) {
            // exempted file can be anywhere within and out of the ADF library
            return false;
        }

        // exclude any object for which MDSDriver doesn't exist
        if (dt.isRegisteredWithMDS(sourceNode)) {
            // The base node is marked clean before the customization node is saved; if that save
            // throws, saveCustNode marks the base dirty again and rethrows, so the IDE state
            // matches what reached disk.
            IdeUtils.markDirty(sourceNode, false);
            saveCustNode(sourceNode, xmlContext);
            // Returning true suppresses the IDE's own write of the base document; only the
            // customization node is persisted.
            return true;
        }

        // A customization document is not registered with MDS, so it reaches this branch; its base
        // node is then marked clean.
        if (URLUtil.isCustDoc(sourceNode.getURL(), null)) {
            saveBaseNode(sourceNode, xmlContext);
            // False lets the IDE go on to save the customization document itself.
            return false;
        }

        return false;
    }

    /**
     * Replaces the default {@code DomModelPluginFactory} instance passed in by an instance of
     * {@link oracle.mds.internal.dt.dom.MDSDomModelPluginFactory MDSDomModelPluginFactory} for nodes
     * registered with MDS.
     *
     * @see oracle.bali.xml.addin.XMLSourceNodeHook#replaceDomModelPluginFactory(oracle.bali.xml.addin.XMLSourceNode, oracle.bali.xml.gui.jdev.JDevXmlContext, oracle.bali.xml.model.XmlModel, oracle.bali.xml.dom.impl.DomModelPluginFactory)
     * @param sourceNode
     * @param xmlContext
     * @param xmlModel
     * @param current
     * @return replaced DOM model plugin factory, or {@code current} if it is not replaced
     */
    public DomModelPluginFactory replaceDomModelPluginFactory(XMLSourceNode sourceNode, JDevXmlContext xmlContext, XmlModel xmlModel, DomModelPluginFactory current) {

        MDSDesignTimeImpl dt = (MDSDesignTimeImpl)MDSDesignTime.getInstance();

        if (dt.isRegisteredWithMDS(sourceNode)) {

            // Only JSPX nodes are checked for customizability; other registered nodes go straight
            // to the MDS factory.
            if (URLUtil.isJSPX(sourceNode.getURL())) {
                // check if node need to be non-editable
                Project project = xmlContext.getProject();

                // With no project the customizability of the JSPX cannot be judged, so the node
                // stays editable and gets the MDS factory.
                if (project != null) {
                    if (!IdeUtils.isJSPXCustomizable(project)) {
                        IdeUtils.markNodeAsNonEditable(sourceNode);
                        // The node is marked non-editable before the default factory is returned,
                        // so it opens read-only without MDS customization support.
                        return current; // non customizable!
                    }
                }
            }

            try {
                // A new factory is created on every call; nothing here caches it per node.
                return new MDSDomModelPluginFactory(sourceNode, xmlContext);
            }
            catch (ReferenceException re) {
                // Log the reference exception, and return default
                MDSDTLogger.log(ExceptionArb.ERROR_MONAME, sourceNode.getShortLabel(), re);
                // A reference failure is not propagated; the document still opens, with the
                // default factory and without customization support.
                return current;
            }
            catch (UnsupportedOperationException ue) {
                MDSDTLogger.log(ExceptionArb.NULL_METADATAPATH, sourceNode.getShortLabel(), ue);
                // Unsupported documents also fall back to the default factory rather than failing
                // the open.
                return current;
            }
        }

        return current;
    }

    /**
     * Obtains the customization node via
     * {@link oracle.mds.internal.dt.IdeUtils#getTipCustNode(oracle.bali.xml.gui.jdev.JDevXmlContext)}
     * and saves it if it is dirty.
     *
     * @param baseSourceNode
     *            The node that is being saved through the
     *            {@link oracle.bali.xml.addin.XMLSourceNodeHook XMLSourceNodeHook}
     * @param baseJdevXmlContext
     *            The {@link oracle.bali.xml.gui.jdev.JDevXmlContext JDevXmlContext} of the node being saved
     * @throws java.io.IOException if the customization node cannot be saved; the base node is then marked dirty again
     */
    private void saveCustNode(XMLSourceNode baseSourceNode, JDevXmlContext baseJdevXmlContext) throws IOException {

        // A null result means there is no customization node yet; the save then only leaves the
        // base node clean.
        XMLSourceNode custNode = IdeUtils.getTipCustNode(baseJdevXmlContext);

        try {
            // A clean customization node is not saved again, which avoids a needless write and log
            // entry.
            if (custNode != null && custNode.isDirty()) {
                custNode.save();

                String msg =
                    MessageFormat.format(CustRes.get("BASE_SAVE"), baseSourceNode.getLongLabel(),
                                         custNode.getLongLabel());
                MDSDTLogger.log(msg);
            }
        } catch (IOException e) {
            // mark baseSourceNode as dirty
            IdeUtils.markDirty(baseSourceNode, true);
            // Rethrowing lets the IDE report the failed save; the base stays dirty so the edit is
            // not lost.
            throw e;
        }
    }

    /**
     * Picks up the base node via
     * {@link oracle.mds.internal.dt.IdeUtils#getBaseSourceNode(oracle.bali.xml.gui.jdev.JDevXmlContext)}
     * and marks it as clean if it is dirty.
     *
     * @param custSourceNode
     *            The node that is being saved through the {@link oracle.bali.xml.addin.XMLSourceNodeHook XMLSourceNodeHook}
     * @param custJdevXmlContext
     *            The {@link oracle.bali.xml.gui.jdev.JDevXmlContext JDevXmlContext} of the {@code custSourceNode}
     */
    private void saveBaseNode(XMLSourceNode custSourceNode, JDevXmlContext custJdevXmlContext) {

        // Without a project the base node cannot be looked up, so nothing is changed.
        if (custJdevXmlContext != null && custJdevXmlContext.getProject() != null) {
            XMLSourceNode baseNode = IdeUtils.getBaseSourceNode(custJdevXmlContext);

            if (baseNode != null && baseNode.isDirty()) {
                // Only the dirty flag is cleared; the base document is not written, since its
                // edits live in the customization document just saved.
                IdeUtils.markDirty(baseNode, false);
                String msg =
                    MessageFormat.format(CustRes.get("CUST_SAVE"), custSourceNode.getLongLabel(),
                                         baseNode.getLongLabel());
                MDSDTLogger.log(msg);
            }
        }
    }

}
