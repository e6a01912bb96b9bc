// Stand-in for the host IDE's archive deployer: writes the profile's module as its archive.
package oracle.jdeveloper.deploy.jar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeploymentModule;

public class ArchiveDeployer extends Deployer {
  private final DeployShell mShell;

  public ArchiveDeployer(int deploySequence, DeployShell shell) {
    super(deploySequence);
    mShell = shell;
  }

  /** The profile this deployer was made for. */
  public ArchiveProfile getProfile() {
    return (ArchiveProfile) DeployUtil.getProfile(mShell);
  }

  /** The module of this deployer's profile in the run. */
  public DeploymentModule getDeploymentModule(DeployShell shell) {
    return DeployUtil.getDeploymentModule(shell, getProfile());
  }

  /**
   * Writes the module's entries to the profile's archive (a jar file, or a folder when its URL ends
   * in "/"), then logs it through {@link #logFileWritten}.
   */
  @Override
  public void deployImpl(int deploySequence, DeployShell shell) throws DeployException {
    DeploymentModule module = getDeploymentModule(shell);
    URL jarURL = getProfile().getJarURL();
    if (jarURL == null) {
      throw new DeployException("No archive location for profile " + getProfile().getName());
    }
    File target = toFile(jarURL);
    try {
      if (jarURL.getPath().endsWith("/")) {
        writeFolder(module, target);
      } else {
        writeJar(module, target);
      }
    } catch (IOException e) {
      throw new DeployException("Cannot write " + target + ": " + e.getLocalizedMessage(), e);
    }
    logFileWritten(shell.getLogger(), jarURL);
  }

  /** Logs that the archive was written. */
  protected void logFileWritten(Logger logger, URL jarURL) {
    logger.log(Level.INFO, "Wrote archive to {0}", jarURL);
  }

  private static void writeJar(DeploymentModule module, File target) throws IOException {
    if (target.getParentFile() != null) {
      target.getParentFile().mkdirs();
    }
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(target))) {
      for (Iterator<ArchiveEntry> it = module.getArchiveEntries(); it.hasNext(); ) {
        ArchiveEntry entry = it.next();
        out.putNextEntry(new JarEntry(entry.getName()));
        try (InputStream in = module.openInputStream(entry)) {
          in.transferTo(out);
        }
        out.closeEntry();
      }
    }
  }

  private static void writeFolder(DeploymentModule module, File target) throws IOException {
    target.mkdirs();
    for (Iterator<ArchiveEntry> it = module.getArchiveEntries(); it.hasNext(); ) {
      ArchiveEntry entry = it.next();
      File file = new File(target, entry.getName());
      file.getParentFile().mkdirs();
      try (InputStream in = module.openInputStream(entry)) {
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  private static File toFile(URL url) {
    try {
      return new File(url.toURI());
    } catch (URISyntaxException | IllegalArgumentException e) {
      return new File(url.getPath());
    }
  }
}
