// Stand-in for the host IDE's contributor provider: the folders whose files a profile kind packages.
package oracle.jdeveloper.deploy;

import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public interface ContribProvider {
  /** The folders of the project (in the application) that contribute files. */
  URL[] getContributors(Workspace app, Project project);
}
