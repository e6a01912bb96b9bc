// Stand-in for the host IDE's profile dependency: one profile another profile depends on.
package oracle.jdeveloper.deploy.common;

import oracle.ide.model.Dependable;
import oracle.ide.model.Element;
import oracle.jdeveloper.deploy.dt.Profile;

public class ProfileDependable implements Dependable {
  private final Profile mProfile;

  public ProfileDependable(Profile profile) {
    mProfile = profile;
  }

  public Profile getProfile() {
    return mProfile;
  }

  /** The profile depended on. */
  public Element getSource() {
    return mProfile;
  }
}
