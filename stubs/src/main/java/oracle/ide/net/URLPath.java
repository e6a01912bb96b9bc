// Stand-in for the host IDE's URL path: an ordered list of root URLs, kept in a property list or on its own.
package oracle.ide.net;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class URLPath {
  private final List<Object> mEntries;

  /** An empty path of its own. */
  public URLPath() {
    mEntries = new ArrayList<Object>();
  }

  /** A path of its own holding entry. */
  public URLPath(URL entry) {
    this();
    add(entry);
  }

  /** A path whose entries are kept in entries (e.g. a ListStructure of a project's properties). */
  public URLPath(List<Object> entries) {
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

  /** Appends the entry unless it is null or already on the path. */
  public void add(URL entry) {
    if (entry != null && !mEntries.contains(entry)) {
      mEntries.add(entry);
    }
  }

  /** Appends the entries of path that are not on this path yet. */
  public void add(URLPath path) {
    if (path != null) {
      for (URL entry : path.asList()) {
        add(entry);
      }
    }
  }

  /** The entries in order, as a new array. */
  public URL[] getEntries() {
    return asList().toArray(new URL[0]);
  }

  /** The entries in order, as a new list. */
  public List<URL> asList() {
    List<URL> list = new ArrayList<URL>(mEntries.size());
    for (Object entry : mEntries) {
      list.add((URL) entry);
    }
    return list;
  }
}
