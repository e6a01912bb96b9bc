// Stand-in for the host IDE's deployment module: the contents of one profile's archive in a run.
package oracle.jdeveloper.deploy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DeploymentModule extends Archive {
  /** Reads the entry's contents. */
  public InputStream openInputStream(ArchiveEntry entry) throws IOException {
    return entry.getURL().openStream();
  }

  /**
   * Writes new contents for the entry. The source file is left alone: the contents go to a temporary
   * file that the module's entry of that name points at from now on.
   */
  public OutputStream openOutputStream(ArchiveEntry entry) throws IOException {
    String name = entry.getName();
    String simpleName = name.substring(name.lastIndexOf('/') + 1);
    File file = File.createTempFile("module", "_" + simpleName);
    file.deleteOnExit();
    replaceEntry(new ArchiveEntry(name, file.toURI().toURL()));
    return new FileOutputStream(file);
  }
}
