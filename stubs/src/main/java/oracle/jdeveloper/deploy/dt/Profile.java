// Stand-in for the host IDE's deployment profile: the base of every profile kind.
package oracle.jdeveloper.deploy.dt;

import java.util.ArrayList;
import java.util.List;

public abstract class Profile {
  private final List<Object> mDependables = new ArrayList<Object>();

  /** What this profile depends on (other profiles, libraries), in order. */
  public List<Object> getDependables() {
    return mDependables;
  }
}
