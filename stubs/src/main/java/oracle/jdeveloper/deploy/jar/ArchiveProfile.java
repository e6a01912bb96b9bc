// Stand-in for the host IDE's archive deployment profile.
package oracle.jdeveloper.deploy.jar;

import oracle.jdeveloper.deploy.dt.Profile;

public abstract class ArchiveProfile extends Profile {
}
