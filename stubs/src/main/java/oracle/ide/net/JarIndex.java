// Stand-in for the host IDE's index of an archive's entries, read with java.util.zip and re-read when the archive changes.
package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class JarIndex {
  private static final Map<String, JarIndex> sIndexes = new HashMap<String, JarIndex>();

  private final File mFile;
  private long mStamp = -1L;
  private Set<String> mEntries = new HashSet<String>();

  private JarIndex(File file) {
    mFile = file;
  }

  /** The index of the archive at jarURL (a file: URL); an archive that cannot be read has no entries. */
  public static synchronized JarIndex getInstance(URL jarURL) {
    String key = jarURL == null ? "" : jarURL.toExternalForm();
    JarIndex index = sIndexes.get(key);
    if (index == null) {
      index = new JarIndex(URLFileSystem.toFile(jarURL));
      sIndexes.put(key, index);
    }
    return index;
  }

  /** True when the archive holds the entry (a "/"-separated path without a leading "/"). */
  public synchronized boolean exists(String entryName) {
    refresh();
    if (entryName == null) {
      return false;
    }
    String name = entryName.startsWith("/") ? entryName.substring(1) : entryName;
    return mEntries.contains(name) || mEntries.contains(name + "/");
  }

  private void refresh() {
    long stamp = mFile != null && mFile.isFile() ? mFile.lastModified() : 0L;
    if (stamp == mStamp) {
      return;
    }
    mStamp = stamp;
    Set<String> entries = new HashSet<String>();
    if (stamp != 0L) {
      try (ZipFile zip = new ZipFile(mFile)) {
        Enumeration<? extends ZipEntry> e = zip.entries();
        while (e.hasMoreElements()) {
          entries.add(e.nextElement().getName());
        }
      } catch (IOException e) {
        entries.clear();
      }
    }
    mEntries = entries;
  }
}
