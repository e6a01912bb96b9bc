// Stand-in for the host IDE's database (SQL) node.
package oracle.ide.db.model;

import java.net.URL;

import oracle.ide.model.TextNode;

public class SqlNode extends TextNode {
  public SqlNode() {
  }

  public SqlNode(URL url) {
    super(url);
  }
}
