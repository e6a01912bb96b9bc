// Stand-in for the host IDE's EAR deployment profile.
package oracle.jdeveloper.deploy.ear;

import java.net.URL;

import oracle.jdeveloper.deploy.jar.ArchiveProfile;

public class EarProfile extends ArchiveProfile {
  public EarProfile() {
    super("ear");
  }

  /** The EAR file written. */
  public URL getEarURL() {
    return getJarURL();
  }
}
