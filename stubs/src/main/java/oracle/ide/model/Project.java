// Stand-in for the host IDE's project node.
package oracle.ide.model;

import java.net.URL;

public class Project extends DataContainer {
  public Project() {
  }

  public Project(URL url) {
    super(url);
  }
}
