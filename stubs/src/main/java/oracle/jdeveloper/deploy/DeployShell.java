// Stand-in for the host IDE's deployment run: the profile deployed, its data container, the sequences running and the enclosing run.
package oracle.jdeveloper.deploy;

import java.util.HashSet;
import java.util.Set;

import oracle.ide.model.DataContainer;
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

  /** True when this run or an enclosing run performs the sequence. */
  public boolean isDeploying(int sequence) {
    return mSequences.contains(sequence) || (mParent != null && mParent.isDeploying(sequence));
  }
}
