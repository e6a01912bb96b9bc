// Stand-in for the host IDE's EAR deployment profile.
package oracle.jdeveloper.deploy.ear;

import oracle.jdeveloper.deploy.jar.ArchiveProfile;

public class EarProfile extends ArchiveProfile {
}
