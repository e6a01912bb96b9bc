// Stand-in for the host IDE's deployment helpers.
package oracle.jdeveloper.deploy;

import java.io.File;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.ide.Context;
import oracle.ide.model.DataContainer;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.deploy.common.FileGroup;
import oracle.jdeveloper.deploy.common.PackagingFileGroup;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.ear.EarProfile;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.model.ApplicationContent;

public final class DeployUtil {
  private static final Map<Context, Profile> sContextProfiles = new WeakHashMap<Context, Profile>();
  private static final Map<Context, DataContainer> sContextDataContainers =
    new WeakHashMap<Context, DataContainer>();

  private DeployUtil() {
  }

  /** The run's profile: the one set on the run's context, else the profile the run was made for. */
  public static Profile getProfile(DeployShell shell) {
    if (shell == null) {
      return null;
    }
    synchronized (sContextProfiles) {
      Profile profile = sContextProfiles.get(shell.getContext());
      if (profile != null) {
        return profile;
      }
    }
    return shell.mProfile;
  }

  /** Makes the profile the context's profile (and so the profile of the run owning the context). */
  public static void setProfile(Context context, Profile profile) {
    synchronized (sContextProfiles) {
      sContextProfiles.put(context, profile);
    }
  }

  /** The profile of that name owned by the workspace or one of its projects, or null. */
  public static Profile getProfile(Workspace workspace, String name) {
    if (workspace == null || name == null) {
      return null;
    }
    List<DataContainer> owners = new ArrayList<DataContainer>();
    owners.add(workspace);
    owners.addAll(workspace.projects());
    for (DataContainer owner : owners) {
      for (Profile profile : Deployment.getProfiles(owner)) {
        if (name.equals(profile.getName())) {
          return profile;
        }
      }
    }
    return null;
  }

  public static DataContainer getProfileDataContainer(DeployShell shell) {
    return shell == null ? null : shell.mDataContainer;
  }

  /** Sets the project or workspace that a profile made in this context belongs to. */
  public static void setProfileDataContainer(Context context, DataContainer dataContainer) {
    synchronized (sContextDataContainers) {
      sContextDataContainers.put(context, dataContainer);
    }
  }

  /**
   * The project or workspace a profile made in this context belongs to: the one set on it, else its
   * project, else its workspace.
   */
  public static DataContainer getProfileDataContainer(Context context) {
    synchronized (sContextDataContainers) {
      DataContainer dataContainer = sContextDataContainers.get(context);
      if (dataContainer != null) {
        return dataContainer;
      }
    }
    return context.getProject() != null ? context.getProject() : context.getWorkspace();
  }

  /** The profile's dependables of the given type, in order. */
  @SuppressWarnings("unchecked")
  public static <T> T[] getDependables(Profile profile, Class<T> type) {
    List<T> found = new ArrayList<T>();
    if (profile != null) {
      for (Object dependable : profile.getDependables()) {
        if (type.isInstance(dependable)) {
          found.add(type.cast(dependable));
        }
      }
    }
    return found.toArray((T[]) Array.newInstance(type, found.size()));
  }

  /**
   * The module of the profile in the run, built on first use from the profile's file groups: the
   * files under each group's contributors and, for the profile's kind, under the folders of the
   * registered contributor provider, that the group's rules select and the kind's registered file
   * selector keeps. An entry's name is the file's path below its contributor folder. An EAR
   * profile of an application also holds the application's ".adf" folder under "adf/".
   */
  public static DeploymentModule getDeploymentModule(DeployShell shell, Profile profile) {
    DeploymentModule module = shell.getModule(profile);
    if (module == null) {
      module = new DeploymentModule();
      if (profile instanceof ArchiveProfile) {
        addFileGroups(module, (ArchiveProfile) profile, shell);
      }
      if (profile instanceof EarProfile && profile.getDataContainer() instanceof Workspace) {
        addApplicationADFContent(module, (Workspace) profile.getDataContainer());
      }
      shell.putModule(profile, module);
    }
    return module;
  }

  // An application's EAR holds its ".adf" folder (adf-config.xml, connections.xml) under "adf/".
  private static void addApplicationADFContent(DeploymentModule module, Workspace workspace) {
    ApplicationContent content = ApplicationContent.getInstance(workspace);
    URL adfSource = content == null ? null : content.getADFSourceURL();
    File root = adfSource == null ? null : toFile(adfSource);
    if (root != null && root.isDirectory()) {
      addFiles(module, new PackagingFileGroup("adf"), null, null, root, "adf/");
    }
  }

  private static void addFileGroups(DeploymentModule module, ArchiveProfile profile,
                                    DeployShell shell) {
    List<URL> provided = new ArrayList<URL>();
    ContribProvider provider = OrappUtil.getContribProvider(profile.getClass());
    if (provider != null) {
      Workspace workspace = shell.getContext().getWorkspace();
      DataContainer owner = profile.getDataContainer();
      List<Project> projects = new ArrayList<Project>();
      if (owner instanceof Project) {
        projects.add((Project) owner);
      } else if (workspace != null) {
        projects.addAll(workspace.projects());
      }
      for (Project project : projects) {
        URL[] urls = provider.getContributors(workspace, project);
        if (urls != null) {
          for (URL url : urls) {
            provided.add(url);
          }
        }
      }
    }
    OrappFileSelector selector = OrappUtil.getFileSelector(profile.getClass());
    for (FileGroup group : profile.getFileGroups().getGroups()) {
      if (!(group instanceof PackagingFileGroup)) {
        continue;
      }
      PackagingFileGroup packagingGroup = (PackagingFileGroup) group;
      List<URL> dirs = new ArrayList<URL>(packagingGroup.getContributors());
      for (URL url : provided) {
        if (!dirs.contains(url)) {
          dirs.add(url);
        }
      }
      for (URL dir : dirs) {
        File root = toFile(dir);
        if (root != null && root.isDirectory()) {
          addFiles(module, packagingGroup, selector, profile, root, "");
        }
      }
    }
  }

  private static void addFiles(DeploymentModule module, PackagingFileGroup group,
                               OrappFileSelector selector, ArchiveProfile profile, File dir,
                               String prefix) {
    File[] files = dir.listFiles();
    if (files == null) {
      return;
    }
    java.util.Arrays.sort(files);
    for (File file : files) {
      String name = prefix + file.getName();
      if (file.isDirectory()) {
        addFiles(module, group, selector, profile, file, name + "/");
        continue;
      }
      if (!group.getFilters().isSelected(name)) {
        continue;
      }
      URL url;
      try {
        url = file.toURI().toURL();
      } catch (MalformedURLException e) {
        continue;
      }
      if (selector == null || !selector.excludeFile(url, profile)) {
        module.addContents(new ArchiveEntry(name, url));
      }
    }
  }

  private static File toFile(URL url) {
    if (!"file".equals(url.getProtocol())) {
      return null;
    }
    try {
      return new File(url.toURI());
    } catch (URISyntaxException | IllegalArgumentException e) {
      return new File(url.getPath());
    }
  }
}
