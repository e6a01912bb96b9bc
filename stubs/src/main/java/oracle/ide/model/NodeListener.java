// Stand-in for the host IDE's node listener: told when a node of the type it is registered for opens, closes, is saved, deleted or renamed.
package oracle.ide.model;

import java.net.URL;

public abstract class NodeListener {
  /** Before the node's content is loaded. */
  public void nodeWillOpen(NodeEvent e) {
  }

  /** After the node's content is loaded. */
  public void nodeOpened(NodeEvent e) {
  }

  /** Before the node's content is dropped. */
  public void nodeWillClose(NodeEvent e) {
  }

  /** After the node's content is dropped. */
  public void nodeClosed(NodeEvent e) {
  }

  /** After the node is written to its file. */
  public void nodeSaved(NodeEvent e) {
  }

  /** After the node's file is deleted. */
  public void nodeDeleted(NodeEvent e) {
  }

  /** After the node's file is moved from oldURL to newURL. */
  public void nodeRenamed(NodeEvent e, URL oldURL, URL newURL) {
  }
}
