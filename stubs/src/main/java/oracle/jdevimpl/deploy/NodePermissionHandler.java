// Stand-in for the host IDE's node permission handler: asked to let a node be changed (e.g. by deployment).
package oracle.jdevimpl.deploy;

import java.net.URL;

public interface NodePermissionHandler {
  /** Lets the node at the URL be modified, saved and deleted. */
  void makeNodeWritable(URL url);
}
