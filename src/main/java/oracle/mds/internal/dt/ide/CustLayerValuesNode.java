/*
 * A separate XML source node type, so that listeners and read-only checks elsewhere can single out
 * these files by their class.
 */
package oracle.mds.internal.dt.ide;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;

public class CustLayerValuesNode extends XMLSourceNode {
    public CustLayerValuesNode(URL url) {
        super(url);
    }

    public CustLayerValuesNode() {
    }
}
