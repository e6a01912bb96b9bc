// Stand-in for the host IDE's profile store: the deployment profiles each project or workspace owns.
package oracle.jdeveloper.deploy.dt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.ide.Context;
import oracle.ide.model.DataContainer;
import oracle.jdeveloper.deploy.DeployUtil;

public final class Deployment {
  private static final Map<DataContainer, List<Profile>> sProfiles =
    new WeakHashMap<DataContainer, List<Profile>>();

  private Deployment() {
  }

  /**
   * Makes a profile of the class with the name, owned by the context's profile data container (see
   * DeployUtil.getProfileDataContainer(Context)), and adds it to that owner's profiles.
   */
  public static Profile createDeploymentProfile(Context context, String name,
                                                Class<? extends Profile> profileClass) {
    Profile profile;
    try {
      profile = profileClass.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("Cannot make a profile of " + profileClass.getName(), e);
    }
    profile.setName(name);
    DataContainer owner = DeployUtil.getProfileDataContainer(context);
    profile.setDataContainer(owner);
    if (owner != null) {
      synchronized (sProfiles) {
        List<Profile> profiles = sProfiles.get(owner);
        if (profiles == null) {
          profiles = new ArrayList<Profile>();
          sProfiles.put(owner, profiles);
        }
        profiles.add(profile);
      }
    }
    return profile;
  }

  /** The profiles the project or workspace owns, in the order made. */
  public static List<Profile> getProfiles(DataContainer owner) {
    synchronized (sProfiles) {
      List<Profile> profiles = sProfiles.get(owner);
      return profiles == null ? new ArrayList<Profile>() : new ArrayList<Profile>(profiles);
    }
  }
}
