// Replacement for the metadata runtime's file helpers.
package oracle.mds.internal.util;

import java.io.File;

import oracle.mds.persistence.stores.file.FileMetadataStore;

public final class FileUtils {
  private FileUtils() {
  }

  /** Deletes the folder with everything in it (a file: the file); true when it is gone. */
  public static boolean deleteDirectory(File dir) {
    File[] children = dir.isDirectory() ? dir.listFiles() : null;
    if (children != null) {
      for (File child : children) {
        deleteDirectory(child);
      }
    }
    return dir.delete() || !dir.exists();
  }

  /** The store's "metadata-path" as configured (folders joined by the path separator). */
  public static String getMetadataPathAsString(FileMetadataStore store) {
    return store.getMetadataPathAsString();
  }
}
