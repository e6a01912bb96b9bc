// Stand-in for the host IDE's file selector: leaves files out of a profile kind's archive.
package oracle.jdeveloper.deploy;

import java.net.URL;

import oracle.jdeveloper.deploy.jar.ArchiveProfile;

public interface OrappFileSelector {
  /** True when the file (or folder, its URL ending in "/") is left out of the profile's archive. */
  boolean excludeFile(URL url, ArchiveProfile profile);
}
