package oracle.mds.dt.packaging;

import oracle.jdeveloper.deploy.DeployShell;

/**
 * Describes the extension to a {@link MDSMarPlugIn}.
 *
 * Adds the ability to tell whether a default mar file is required.
 */
public abstract class ExtendedMARPlugIn implements MDSMarPlugIn
{
  /**
   * Answers if a default mar file is required for the deployment.
   *
   * @param dsh The deployment shell.
   * @return true if a default mar file is required; false by default.
   */
  public boolean isDefaultMARRequired(DeployShell dsh)
  {
    // Plug-ins that do not override this never ask for a default mar file.
    return false;
  }
}
