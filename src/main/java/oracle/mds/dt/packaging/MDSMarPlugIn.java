package oracle.mds.dt.packaging;

import java.util.List;

import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;

/**
 * Describes the interface to a MDS MAR deployer plug-in.
 */
public interface MDSMarPlugIn
{
  /**
   * Responsible for populating a list of {@link MarEntry} documents
   * for this MDS Mar plug-in.
   *
   * @param dsh The DeploymentShell.
   * @param list The MarEntry list for this plug-in.
   * @throws DeployException for a deployment error.
   */
  public List<MarEntry> getAdditionalDocumentsToInclude(final DeployShell dsh,
                                                        final List<MarEntry> list) throws DeployException;
}
