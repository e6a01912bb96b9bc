// Stand-in for the host IDE's archive entry: a name inside an archive and the file it comes from.
package oracle.jdeveloper.deploy;

import java.net.URL;

public class ArchiveEntry {
  private final String mName;
  private final URL mURL;

  /**
   * @param name the entry name inside the archive, without a leading "/" (e.g. "a/b.xml")
   * @param url the file whose contents the entry holds
   */
  public ArchiveEntry(String name, URL url) {
    mName = name;
    mURL = url;
  }

  public String getName() {
    return mName;
  }

  public URL getURL() {
    return mURL;
  }

  @Override
  public String toString() {
    return mName + " <- " + mURL;
  }
}
