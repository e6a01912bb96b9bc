// Stand-in for the host IDE's workspace (application) node.
package oracle.ide.model;

import java.net.URL;

public class Workspace extends DataContainer {
  public Workspace() {
  }

  public Workspace(URL url) {
    super(url);
  }
}
