// Stand-in for the host IDE's compiler file storage: a source file named in build messages.
package oracle.ojc.storage;

import java.io.File;

public class FileStorage {
  private final File mFile;

  public FileStorage(File file) {
    mFile = file;
  }

  @Override
  public String toString() {
    return mFile.getPath();
  }
}
