package oracle.mds.internal.dt.config.editor;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.model.view.FilteredView;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeFilter;

/**
 * DOM view of <code>mds-config</code> under <code>adf-config.xml</code>.
 *
 */
public class MDSConfigXmlView extends FilteredView {
    public MDSConfigXmlView() {
        super();
    }

    /**
     * Ancestors of mds-config are skipped rather than rejected, so their children are still
     * visited and mds-config can be reached. Nodes outside that chain are rejected, which drops
     * their whole subtree.
     */
    protected short acceptNode(Node node) {
        // reject comment node
        if (node == null || node.getNodeType() == Node.COMMENT_NODE) {
            return NodeFilter.FILTER_REJECT;
        }
        
        // accept node if it is a document
        if (DomUtils.isDocument(node)) {
            return NodeFilter.FILTER_ACCEPT;
        }
        
        // get mds-config element from this view
        Node mdsConfig = null;
        // The read lock is released in finally, so a failing lookup cannot leave it held.
        try {
            acquireReadLock();
          
            // assume there is only one mds-config element
            NodeList mdsConfigNodes =
                getDocument().getElementsByTagNameNS("http://xmlns.oracle.com/mds/config",
                                                     "mds-config");
            // Only the first mds-config element is used. If none exists, every non-comment node is
            // skipped, so the tree is walked but nothing is accepted except the document.
            if (mdsConfigNodes != null && mdsConfigNodes.getLength() > 0) {
                mdsConfig = mdsConfigNodes.item(0);
            }
        } finally {
            releaseReadLock();
        }
        
        // the node is in UI if it is either an ancestor or a descendant of 
        // mds-config element, otherwise, it is not in UI
        if (mdsConfig != null) {
            if (DomUtils.isNodeOrDescendant(node, mdsConfig)) {
                return NodeFilter.FILTER_ACCEPT;
            } else if (DomUtils.isDescendant(mdsConfig, node)) {
                return NodeFilter.FILTER_SKIP;
            } else {
                return NodeFilter.FILTER_REJECT;
            }
        } else {
            return NodeFilter.FILTER_SKIP;
        }
    }
}
