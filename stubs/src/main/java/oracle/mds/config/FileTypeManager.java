// Replacement for the metadata runtime's file type manager, over the file type configuration of an instance.
package oracle.mds.config;

public class FileTypeManager {
  private final FileTypeConfig mConfig;

  public FileTypeManager(FileTypeConfig config) {
    mConfig = config;
  }
}
