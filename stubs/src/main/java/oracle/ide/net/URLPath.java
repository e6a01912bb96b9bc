// Stand-in for the host IDE's URL path: an ordered list of root URLs kept in a property list.
package oracle.ide.net;

import java.net.URL;

import oracle.javatools.data.ListStructure;

public class URLPath {
  private final ListStructure mEntries;

  public URLPath(ListStructure entries) {
    mEntries = entries;
  }

  /** The first entry, or null when the path is empty. */
  public URL getFirstEntry() {
    return mEntries.isEmpty() ? null : (URL) mEntries.get(0);
  }

  /** Replaces the entries; null leaves the path empty. */
  public void setEntries(URL[] entries) {
    mEntries.clear();
    if (entries != null) {
      for (URL entry : entries) {
        add(entry);
      }
    }
  }

  public void add(URL entry) {
    if (entry != null) {
      mEntries.add(entry);
    }
  }
}
