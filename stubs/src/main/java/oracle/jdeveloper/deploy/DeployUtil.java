// Stand-in for the host IDE's deployment helpers.
package oracle.jdeveloper.deploy;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.DataContainer;
import oracle.jdeveloper.deploy.dt.Profile;

public final class DeployUtil {
  private DeployUtil() {
  }

  public static Profile getProfile(DeployShell shell) {
    return shell == null ? null : shell.mProfile;
  }

  public static DataContainer getProfileDataContainer(DeployShell shell) {
    return shell == null ? null : shell.mDataContainer;
  }

  /** The profile's dependables of the given type, in order. */
  @SuppressWarnings("unchecked")
  public static <T> T[] getDependables(Profile profile, Class<T> type) {
    List<T> found = new ArrayList<T>();
    if (profile != null) {
      for (Object dependable : profile.getDependables()) {
        if (type.isInstance(dependable)) {
          found.add(type.cast(dependable));
        }
      }
    }
    return found.toArray((T[]) Array.newInstance(type, found.size()));
  }
}
