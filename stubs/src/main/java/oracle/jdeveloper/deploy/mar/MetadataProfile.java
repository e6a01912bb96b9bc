// Stand-in for the host IDE's metadata archive (MAR) deployment profile.
package oracle.jdeveloper.deploy.mar;

import oracle.jdeveloper.deploy.jar.ArchiveProfile;

public class MetadataProfile extends ArchiveProfile {
  public MetadataProfile() {
    super("mar");
  }
}
