/*
 * Exposes the customization-class elements under one cust-config match element as the rows of a
 * one-column table, and each cell shows the element's name attribute. The rows come from a DOM
 * namespace lookup made once in the constructor; the NodeList it returns is live, so edits under
 * that element show up without a new model. With no match element the table has zero rows and the
 * lookups return null.
 */
package oracle.mds.internal.dt.config.editor;

import javax.swing.table.AbstractTableModel;

import oracle.mds.dt.resource.CommonArb;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CustClassTableModel extends AbstractTableModel {
    
    public CustClassTableModel(Element matchEle) {
        mCustConfigMatchEle = matchEle;

        if (matchEle != null)
            mCustClassList = 
                matchEle.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config", 
                                                "customization-class");
    }

    public int getRowCount() {
        if (mCustClassList != null)
            return mCustClassList.getLength();

        return 0;
    }

    public int getColumnCount() {
        return 1;
    }

    public String getColumnName(int column) {
        return CommonArb.get("CUST_TABLE_COLUMN_NAME");
    }
    
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (mCustClassList != null) {
            Element ele = 
                (Element)mCustClassList.item(rowIndex);

            // rowIndex must be below getRowCount, because the item is dereferenced without a null
            // check.
            return ele.getAttribute("name");
        }

        return null;
    }

    public Node getNode(int rowIndex) {
        if (mCustClassList != null)
            return mCustClassList.item(rowIndex);

        return null;
    }

    // returns the position (ie., a >= 0 number) for a node, 
    // else returns -1 meaning none of the customization-class
    // nodes matches with the passed in Node.
    public int getPosition(Node node) {
        if (mCustClassList != null) {
            for (int i=0; i < mCustClassList.getLength(); i++) {
                Node custClassNode = mCustClassList.item(i);
                
                // isEqualNode compares structure rather than identity, so an element equal to an
                // earlier row also matches that earlier row, and the lower index wins.
                if (custClassNode.isEqualNode(node))
                    return i;
            }
        }
        
        return -1;
    }

    public Node getParetNode() {
        return mCustConfigMatchEle;
    }

    // may be null when no matching cust-config match element exists.
    private Element  mCustConfigMatchEle;
    /**
     * Live list of the match element's descendant customization-class elements; null when the
     * model was built without a match element.
     */
    private NodeList mCustClassList;
}
