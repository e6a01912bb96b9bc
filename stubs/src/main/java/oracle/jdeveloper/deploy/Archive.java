// Stand-in for the host IDE's archive contents: named entries in order, and the collisions met.
package oracle.jdeveloper.deploy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Archive {
  private final Map<String, ArchiveEntry> mEntries = new LinkedHashMap<String, ArchiveEntry>();
  private final ArrayList<ArchiveEntry[]> mCollisions = new ArrayList<ArchiveEntry[]>();

  /**
   * Adds the entry. When an entry of that name is already there, the archive keeps the existing one
   * and records the collision as {duplicate, original}.
   */
  public void addContents(ArchiveEntry entry) {
    ArchiveEntry existing = mEntries.get(entry.getName());
    if (existing != null) {
      mCollisions.add(new ArchiveEntry[] { entry, existing });
    } else {
      mEntries.put(entry.getName(), entry);
    }
  }

  /** Adds each entry in order, as {@link #addContents(ArchiveEntry)}. */
  public void addContents(Collection<ArchiveEntry> entries) {
    for (ArchiveEntry entry : entries) {
      addContents(entry);
    }
  }

  /** The collisions recorded so far, each {duplicate, original}; the caller may clear the list. */
  public ArrayList<ArchiveEntry[]> getCollisions() {
    return mCollisions;
  }

  /** The entries in the order they were added (a snapshot: the archive may change meanwhile). */
  public Iterator<ArchiveEntry> getArchiveEntries() {
    return new ArrayList<ArchiveEntry>(mEntries.values()).iterator();
  }

  public ArchiveEntry getEntryByName(String name) {
    return mEntries.get(name);
  }

  public boolean containsEntry(String name) {
    return mEntries.containsKey(name);
  }

  public void removeEntry(String name) {
    mEntries.remove(name);
  }

  /** Puts the entry in place of the one with its name (or adds it), without a collision. */
  protected void replaceEntry(ArchiveEntry entry) {
    mEntries.put(entry.getName(), entry);
  }
}
