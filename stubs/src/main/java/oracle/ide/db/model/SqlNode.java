// Stand-in for the host IDE's database (SQL) node.
package oracle.ide.db.model;

import oracle.ide.model.TextNode;

public class SqlNode extends TextNode {
}
