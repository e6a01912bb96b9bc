package oracle.mds.internal.dt.ide;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.mds.internal.dt.dom.MDSDomModelPlugin;

/**
 * MONodeData wraps few associated Nodes with an MO (metadata Object) that is
 * customized.
 * 
 * @see MONodeMap
 */
public class MONodeData {

    // the node representing an MO
    private XMLSourceNode mSourceNode;

    // DOM model plugin of the MO
    private MDSDomModelPlugin mDOMPlugIn;  

    // JDevXmlContext of the source node
    private JDevXmlContext mJDevXmlContext;
    
    /**
     * Equality rests only on the URL of the source node; the plugin and context are ignored, so
     * two entries for the same document are equal. hashCode is not overridden, so this is fit for
     * list lookups but not for hash keys.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof MONodeData) {
            MONodeData otherNode = (MONodeData)obj;
            
            // url comparison is good enough here
            boolean urlMatches = mSourceNode.getURL().equals(otherNode.getNode().getURL());
            
            return urlMatches;
        }        
        return false;
    }
    
    public XMLSourceNode getNode() {
        return mSourceNode;
    }
    
    public MDSDomModelPlugin getDomModelPlugin() {
        return mDOMPlugIn;
    }

    public JDevXmlContext getJDevXmlContext() {
        return mJDevXmlContext;
    }
    
    /**
     * Package-private so that only MONodeMap creates entries; a null node makes equals throw.
     */
    MONodeData(XMLSourceNode node, MDSDomModelPlugin plugIn, JDevXmlContext jdevXmlCtx) {
        mSourceNode = node;
        mDOMPlugIn  = plugIn;
        mJDevXmlContext = jdevXmlCtx;        
    }
}
