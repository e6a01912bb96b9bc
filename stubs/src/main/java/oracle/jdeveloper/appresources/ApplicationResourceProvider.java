// Stand-in for the host IDE's Application Resources provider: gives the folders it adds under an application's resources.
package oracle.jdeveloper.appresources;

import oracle.ide.model.RelativeDirectoryElement;
import oracle.ide.model.Workspace;

public abstract class ApplicationResourceProvider {
  /** The folders to show for the application (none: an empty array). */
  public abstract RelativeDirectoryElement[] getResourceNodes(Workspace ws);
}
