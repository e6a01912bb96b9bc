// Stand-in for the host IDE's deployment run: the profile deployed, its data container, the sequences running and the enclosing run.
package oracle.jdeveloper.deploy;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.DataContainer;
import oracle.ide.model.Element;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.deploy.dt.Profile;

public class DeployShell {
  private final DeployShell mParent;
  final Profile mProfile;
  final DataContainer mDataContainer;
  private final Set<Integer> mSequences = new HashSet<Integer>();

  /**
   * @param parent the enclosing run (e.g. the EAR run of a module), or null
   * @param profile the profile deployed
   * @param dataContainer the project or workspace that owns the profile
   * @param sequences the sequences this run performs
   */
  public DeployShell(DeployShell parent, Profile profile, DataContainer dataContainer,
                     int... sequences) {
    mParent = parent;
    mProfile = profile;
    mDataContainer = dataContainer;
    for (int sequence : sequences) {
      mSequences.add(sequence);
    }
  }

  public DeployShell getParent() {
    return mParent;
  }

  /**
   * The run's context: the workspace and project that own the profile (for a project's profile, the
   * open workspace holding the project).
   */
  public Context getContext() {
    Workspace workspace = null;
    Project project = null;
    if (mDataContainer instanceof Workspace) {
      workspace = (Workspace) mDataContainer;
    } else if (mDataContainer instanceof Project) {
      project = (Project) mDataContainer;
      for (Iterator<Element> it = Ide.getWorkspaces().getChildren(); it.hasNext(); ) {
        Element element = it.next();
        if (element instanceof Workspace && ((Workspace) element).projects().contains(project)) {
          workspace = (Workspace) element;
          break;
        }
      }
    }
    return new Context(null, workspace, project, mDataContainer);
  }

  /** True when this run or an enclosing run performs the sequence. */
  public boolean isDeploying(int sequence) {
    return mSequences.contains(sequence) || (mParent != null && mParent.isDeploying(sequence));
  }
}
