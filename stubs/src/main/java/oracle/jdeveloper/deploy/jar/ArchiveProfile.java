// Stand-in for the host IDE's archive deployment profile: file groups and the archive written.
package oracle.jdeveloper.deploy.jar;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import oracle.jdeveloper.deploy.common.FileGroups;
import oracle.jdeveloper.deploy.dt.Profile;

public abstract class ArchiveProfile extends Profile {
  private final String mExtension;
  private final FileGroups mFileGroups = new FileGroups();
  private URL mJarURL;

  /** @param extension the archive's file extension, e.g. "mar" */
  protected ArchiveProfile(String extension) {
    mExtension = extension;
  }

  public FileGroups getFileGroups() {
    return mFileGroups;
  }

  /**
   * The archive written: the one set, else {@code deploy/<name>.<extension>} in the owner's base
   * folder (null when there is no owner folder). A URL ending in "/" is a folder written exploded.
   */
  public URL getJarURL() {
    if (mJarURL != null) {
      return mJarURL;
    }
    if (getDataContainer() == null || getDataContainer().getBaseDirectory() == null) {
      return null;
    }
    File file = new File(new File(getDataContainer().getBaseDirectory(), "deploy"),
                         getName() + "." + mExtension);
    try {
      return file.toURI().toURL();
    } catch (MalformedURLException e) {
      return null;
    }
  }

  public void setJarURL(URL jarURL) {
    mJarURL = jarURL;
  }
}
