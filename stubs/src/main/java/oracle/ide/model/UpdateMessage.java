// Stand-in for the host IDE's update message: tells a node's observers what happened to it.
package oracle.ide.model;

public class UpdateMessage {
  /** The node is being closed; its unsaved content is dropped. */
  public static final int OBJECT_CLOSED = 1;

  /** modifiedObject names the part of the node that changed (none for OBJECT_CLOSED). */
  public UpdateMessage(int messageID, Object modifiedObject) {
  }
}
