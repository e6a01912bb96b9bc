// Stand-in for the host IDE's node event: tells a node listener which node was opened, closed, saved, deleted or renamed.
package oracle.ide.model;

import java.net.URL;
import java.util.EventObject;

public class NodeEvent extends EventObject {
  private final URL mNodeURL;

  /** An event about node; its URL is taken now (after a rename, the new URL). */
  public NodeEvent(Node node) {
    super(node);
    mNodeURL = node.getURL();
  }

  public Node getNode() {
    return (Node) getSource();
  }

  /** The node's URL when the event was made. */
  public URL getNodeURL() {
    return mNodeURL;
  }
}
