// Stand-in for the host IDE's web application archive (WAR) deployment profile.
package oracle.jdeveloper.deploy.war;

import oracle.jdeveloper.deploy.jar.ArchiveProfile;

public class WarProfile extends ArchiveProfile {
  public WarProfile() {
    super("war");
  }
}
