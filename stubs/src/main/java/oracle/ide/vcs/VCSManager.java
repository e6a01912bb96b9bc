// Stand-in for the host IDE's version control manager: the stand-in host has no version control systems.
package oracle.ide.vcs;

import java.net.URL;

public final class VCSManager {
  private static final VCSManager sInstance = new VCSManager();

  private VCSManager() {
  }

  public static VCSManager getVCSManager() {
    return sInstance;
  }

  /** True when a version control system manages the file; none does here. */
  public boolean isVersioned(URL url) {
    return false;
  }
}
