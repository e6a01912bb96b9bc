// Stand-in for the host IDE's deployment run: the profile deployed, its data container, the sequences running and the enclosing run.
package oracle.jdeveloper.deploy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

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
  private final Map<Profile, DeploymentModule> mModules = new HashMap<Profile, DeploymentModule>();
  private Context mContext;
  private Logger mLogger;
  private boolean mAdrs;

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
   * The run's context, made once: the workspace and project that own the profile (for a project's
   * profile, the open workspace holding the project).
   */
  public synchronized Context getContext() {
    if (mContext == null) {
      mContext = newContext();
    }
    return mContext;
  }

  private Context newContext() {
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

  /** The run's log: the outermost run's logger, shared by the runs it encloses. */
  public synchronized Logger getLogger() {
    if (mParent != null) {
      return mParent.getLogger();
    }
    if (mLogger == null) {
      mLogger = Logger.getAnonymousLogger();
    }
    return mLogger;
  }

  /** Marks the run as a deployment to the running server (ADRS). */
  public void setAdrs(boolean adrs) {
    mAdrs = adrs;
  }

  /** True when this run or an enclosing run deploys to the running server (ADRS). */
  public boolean isAdrs() {
    return mAdrs || (mParent != null && mParent.isAdrs());
  }

  /** The module of the profile in this run, made by the caller when it is missing. */
  synchronized DeploymentModule getModule(Profile profile) {
    return mModules.get(profile);
  }

  synchronized void putModule(Profile profile, DeploymentModule module) {
    mModules.put(profile, module);
  }
}
