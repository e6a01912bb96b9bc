// Stand-in for the host IDE's static entry point: open workspaces, the active workspace and project, the product home, the main window and menu bar, command ids and IDE listeners.
package oracle.ide;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;

import oracle.ide.controller.Menubar;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.model.Workspace;
import oracle.ide.model.WorkspaceMigrator;
import oracle.ide.model.Workspaces;
import oracle.ide.navigator.ApplicationChangeEvent;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

public final class Ide {
  // System property naming the product home folder (where the global layer values file lives).
  private static final String PRODUCT_HOME_PROPERTY = "ide.product.home";

  private static final IdeArgs sIdeArgs = new IdeArgs();
  private static final Workspaces sWorkspaces = new Workspaces();
  private static JFrame sMainWindow;
  private static volatile Workspace sActiveWorkspace;
  private static volatile Project sActiveProject;
  private static final Menubar sMenubar = new Menubar();
  private static final Map<String, Integer> sCmdIds = new ConcurrentHashMap<String, Integer>();
  private static final List<IdeListener> sIdeListeners = new CopyOnWriteArrayList<IdeListener>();

  private Ide() {
  }

  public static IdeArgs getIdeArgs() {
    return sIdeArgs;
  }

  /** The host's main frame; null while no window has been built. */
  public static JFrame getMainWindow() {
    return sMainWindow;
  }

  static void setMainWindow(JFrame mainWindow) {
    sMainWindow = mainWindow;
  }

  /** The host's menu bar, which makes menu items for actions and puts them into menus. */
  public static Menubar getMenubar() {
    return sMenubar;
  }

  /**
   * The command id for the command name: a new number the first time a name is given, the same
   * number afterwards.
   */
  public static synchronized int createCmdID(String cmdName) {
    Integer id = sCmdIds.get(cmdName);
    if (id == null) {
      id = Integer.valueOf(1000 + sCmdIds.size());
      sCmdIds.put(cmdName, id);
    }
    return id.intValue();
  }

  /** The command id made for the command name, or null. */
  public static Integer findCmdID(String cmdName) {
    return cmdName == null ? null : sCmdIds.get(cmdName);
  }

  /** Adds a listener told when the add-ins are loaded and when the main window opens or closes. */
  public static void addIdeListener(IdeListener listener) {
    sIdeListeners.add(listener);
  }

  /** The IDE listeners, in the order added. */
  public static List<IdeListener> getIdeListeners() {
    return new ArrayList<IdeListener>(sIdeListeners);
  }

  public static Workspaces getWorkspaces() {
    return sWorkspaces;
  }

  public static Workspace getActiveWorkspace() {
    return sActiveWorkspace;
  }

  public static Project getActiveProject() {
    return sActiveProject;
  }

  /** The product home folder: system property "ide.product.home", or null when not set. */
  public static String getProductHomeDirectory() {
    return System.getProperty(PRODUCT_HOME_PROPERTY);
  }

  /**
   * Opens the application in folder as a workspace and makes it the active workspace, with its
   * first project as the active project. The workspace file is the folder's first "*.jws" (else
   * "&lt;folder name&gt;.jws"); its projects are every "*&#47;*.jpr" under the folder, in name
   * order. Opening a folder that is open already makes its workspace active again; a newly opened
   * one is migrated when it needs it (WorkspaceMigrator.migrateOpened).
   */
  public static synchronized Workspace openApplication(File folder) {
    File dir = folder.getAbsoluteFile();
    if (!dir.isDirectory()) {
      throw new IllegalArgumentException("Not an application folder: " + folder);
    }
    File[] jws = sorted(dir.listFiles(suffix(".jws")));
    File workspaceFile = jws.length > 0 ? jws[0] : new File(dir, dir.getName() + ".jws");
    URL workspaceURL = URLFactory.newFileURL(workspaceFile);

    Workspace workspace = findOpen(workspaceURL);
    boolean opening = workspace == null;
    if (opening) {
      workspace = (Workspace) node(Workspace.class, workspaceURL);
      List<File> projectFiles = new ArrayList<File>();
      for (File sub : sorted(dir.listFiles(File::isDirectory))) {
        projectFiles.addAll(Arrays.asList(sorted(sub.listFiles(suffix(".jpr")))));
      }
      for (File projectFile : projectFiles) {
        Project project = (Project) node(Project.class, URLFactory.newFileURL(projectFile));
        open(project);
        workspace.addProject(project);
      }
      open(workspace);
      sWorkspaces.add(workspace);
      for (Project project : workspace.projects()) {
        ProjectContent.getInstance(project);
      }
    }
    setActiveWorkspace(workspace);
    if (opening) {
      WorkspaceMigrator.migrateOpened(workspace);
    }
    return workspace;
  }

  /**
   * Makes the workspace (may be null) the active one, with its first project as the active
   * project, and tells the application navigator's listeners when it changed.
   */
  public static void setActiveWorkspace(Workspace workspace) {
    Workspace old = sActiveWorkspace;
    sActiveWorkspace = workspace;
    sActiveProject = workspace == null || workspace.projects().isEmpty()
      ? null : workspace.projects().iterator().next();
    if (old != workspace) {
      NavigatorManager.getApplicationNavigatorManager().getNavigatorWindow()
        .fireApplicationChanged(workspace, ApplicationChangeEvent.APPLICATION_SELECTED);
    }
  }

  /**
   * Called by a workspace when it has closed: it leaves the list of open workspaces, the
   * application navigator's listeners are told, and when it was active the next open workspace
   * (or none) becomes active.
   */
  public static void applicationClosed(Workspace workspace) {
    sWorkspaces.remove(workspace);
    NavigatorManager.getApplicationNavigatorManager().getNavigatorWindow()
      .fireApplicationChanged(workspace, ApplicationChangeEvent.APPLICATION_CLOSED);
    if (sActiveWorkspace == workspace) {
      Iterator<Element> open = sWorkspaces.getChildren();
      setActiveWorkspace(open.hasNext() ? (Workspace) open.next() : null);
    }
  }

  private static Workspace findOpen(URL workspaceURL) {
    for (Iterator<Element> it = sWorkspaces.getChildren(); it.hasNext(); ) {
      Element element = it.next();
      if (element instanceof Workspace
          && URLFileSystem.equals(((Workspace) element).getURL(), workspaceURL)) {
        return (Workspace) element;
      }
    }
    return null;
  }

  private static Node node(Class<?> nodeClass, URL url) {
    try {
      return NodeFactory.findOrCreate(nodeClass, url);
    } catch (IllegalAccessException | InstantiationException e) {
      throw new IllegalStateException("Cannot make a node for " + url, e);
    }
  }

  private static void open(Node node) {
    try {
      node.open();
    } catch (IOException e) {
      throw new IllegalStateException("Cannot open " + node.getURL(), e);
    }
  }

  private static FileFilter suffix(final String suffix) {
    return file -> file.isFile() && file.getName().toLowerCase().endsWith(suffix);
  }

  private static File[] sorted(File[] files) {
    if (files == null) {
      return new File[0];
    }
    Arrays.sort(files);
    return files;
  }
}
