// Replacement for the metadata runtime's file helpers.
package oracle.mds.internal.util;

import oracle.mds.persistence.stores.file.FileMetadataStore;

public final class FileUtils {
  private FileUtils() {
  }

  /** The store's "metadata-path" as configured (folders joined by the path separator). */
  public static String getMetadataPathAsString(FileMetadataStore store) {
    return store.getMetadataPathAsString();
  }
}
