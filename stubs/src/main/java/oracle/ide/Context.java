// Stand-in for the host IDE's action context: holds the node an operation works on.
package oracle.ide;

import oracle.ide.model.Node;

public class Context {
  private Node mNode;

  public Context() {
  }

  public Node getNode() {
    return mNode;
  }

  public void setNode(Node node) {
    mNode = node;
  }
}
