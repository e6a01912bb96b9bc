// Stand-in for the host IDE's main class: opens the application named on the command line, starts the add-ins of every META-INF/extension.xml, runs the workspace migrator and, with a UI, shows the main window; gives the other parts the manifests declare.
package oracle.ide;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.controller.MenuManager;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.DockableFactory;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.model.ContentSetProvider;
import oracle.ide.model.ProjectContent;
import oracle.ide.model.Workspace;
import oracle.ide.model.WorkspaceMigrator;
import oracle.ide.model.panels.ProjectSettingsTraversablePanel;
import oracle.ide.panels.Navigable;
import oracle.ide.panels.TraversableContext;
import oracle.javatools.jndi.Names;
import oracle.jdeveloper.deploy.DeployAddin;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class Main {
  private static final String EXTENSION_MANIFEST = "META-INF/extension.xml";

  private static final List<Object> sAddins = new ArrayList<Object>();
  private static boolean sStarted;

  private Main() {
  }

  /** args[0]: the application folder. */
  public static void main(String[] args) {
    if (args.length < 1) {
      System.err.println("Usage: java oracle.ide.Main <application folder>");
      System.exit(2);
    }
    start(new File(args[0]));
  }

  /**
   * The start without System.exit: opens the application in folder and makes it the active
   * workspace; the first time, also binds the host's workspace migrator, starts the add-ins named
   * in every META-INF/extension.xml on the class path (each Addin's initialize(), in manifest
   * order, then each DeployAddin's startup()), tells the IDE listeners that the add-ins are loaded,
   * runs the bound workspace migrator on the application as opening does (see
   * WorkspaceMigrator.migrateOpened) and, when a UI is wanted and there is a screen, shows the
   * main window. Otherwise it prints what it started and returns. Later calls only open the
   * application.
   */
  public static synchronized Workspace start(File folder) {
    Workspace workspace = Ide.openApplication(folder);
    if (sStarted) {
      return workspace;
    }
    sStarted = true;
    if (NodeMigrator.getNodeMigrator(WorkspaceMigrator.MIGRATOR_NAME) == null) {
      Names.bind(Names.newInitialContext(), WorkspaceMigrator.MIGRATOR_NAME, new HostWorkspaceMigrator());
    }
    for (String className : readAddinClassNames()) {
      try {
        Class<?> cls = Class.forName(className, true, loader());
        sAddins.add(cls.getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException | LinkageError e) {
        System.err.println("Cannot load add-in " + className + ": " + e);
      }
    }
    for (Object addin : sAddins) {
      if (addin instanceof Addin) {
        ((Addin) addin).initialize();
      }
    }
    for (Object addin : sAddins) {
      if (addin instanceof DeployAddin) {
        ((DeployAddin) addin).startup();
      }
    }
    IdeEvent loaded = new IdeEvent(Ide.class);
    for (IdeListener listener : Ide.getIdeListeners()) {
      listener.addinsLoaded(loaded);
    }
    WorkspaceMigrator.migrateOpened(workspace);
    if (Ide.getIdeArgs().getCreateUI() && !GraphicsEnvironment.isHeadless()) {
      showMainWindow(workspace);
    } else {
      System.out.println("Opened application " + workspace.getURL());
      for (Object addin : sAddins) {
        System.out.println("Started add-in " + addin.getClass().getName());
      }
    }
    return workspace;
  }

  /**
   * The add-in class names of every META-INF/extension.xml on the class path
   * (extension/addins/addin), in order, each once.
   */
  public static List<String> readAddinClassNames() {
    return readDeclaredClassNames("addins");
  }

  /**
   * The class names that every META-INF/extension.xml on the class path declares under
   * extension/section (the text of each child element), in order, each once.
   */
  public static List<String> readDeclaredClassNames(String section) {
    List<String> names = new ArrayList<String>();
    for (Element declaration : readDeclarations(section)) {
      String name = declaration.getTextContent().trim();
      if (!name.isEmpty() && !names.contains(name)) {
        names.add(name);
      }
    }
    return names;
  }

  /** The child elements of extension/section in every META-INF/extension.xml on the class path, in order. */
  public static List<Element> readDeclarations(String section) {
    List<Element> declarations = new ArrayList<Element>();
    try {
      Enumeration<URL> manifests = loader().getResources(EXTENSION_MANIFEST);
      while (manifests.hasMoreElements()) {
        URL manifest = manifests.nextElement();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc;
        try (InputStream in = manifest.openStream()) {
          doc = factory.newDocumentBuilder().parse(in);
        }
        NodeList sections = doc.getElementsByTagNameNS("*", section);
        for (int i = 0; i < sections.getLength(); i++) {
          for (Node child = sections.item(i).getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
              declarations.add((Element) child);
            }
          }
        }
      }
    } catch (Exception e) {
      throw new IllegalStateException("Cannot read " + EXTENSION_MANIFEST, e);
    }
    return declarations;
  }

  /** A new instance of each class declared under extension/section, in order. */
  public static <T> List<T> newDeclared(String section, Class<T> type) {
    List<T> parts = new ArrayList<T>();
    for (String className : readDeclaredClassNames(section)) {
      parts.add(newInstance(className, type));
    }
    return parts;
  }

  /** A new instance of the named class, made with its no-argument constructor. */
  public static <T> T newInstance(String className, Class<T> type) {
    try {
      return type.cast(Class.forName(className, true, loader()).getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make " + className, e);
    }
  }

  /** The pages of the host's application settings dialog: a new one of each declared page. */
  public static List<ProjectSettingsTraversablePanel> newApplicationSettingsPages() {
    return newDeclared("application-settings-pages", ProjectSettingsTraversablePanel.class);
  }

  /** The pages of the host's project settings dialog: a new one for each content set provider's entry. */
  public static List<ProjectSettingsTraversablePanel> newProjectSettingsPages() {
    List<ProjectSettingsTraversablePanel> pages = new ArrayList<ProjectSettingsTraversablePanel>();
    for (ContentSetProvider provider : ProjectContent.getContentSetProviders()) {
      Navigable navigable = provider.getNavigable();
      if (navigable != null) {
        pages.add(newInstance(navigable.getPageClass().getName(), ProjectSettingsTraversablePanel.class));
      }
    }
    return pages;
  }

  private static ClassLoader loader() {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    return loader != null ? loader : Main.class.getClassLoader();
  }

  // The main window: the View menu in its menu bar and the dock station as its content; the
  // registered dockable factories dock their windows.
  private static void showMainWindow(final Workspace workspace) {
    Runnable show = new Runnable() {
      public void run() {
        for (DockableFactory factory : DockStation.getDockStation().getDockableFactories().values()) {
          factory.install();
        }
        JFrame frame = new JFrame("Application: " + workspace.getShortLabel());
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(MenuManager.getJMenu("View"));
        frame.setJMenuBar(menuBar);
        frame.getContentPane().add(DockStation.getDockStation().getComponent(), BorderLayout.CENTER);
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
          @Override
          public void windowClosing(WindowEvent e) {
            IdeEvent closing = new IdeEvent(Ide.class);
            for (IdeListener listener : Ide.getIdeListeners()) {
              listener.mainWindowClosing(closing);
            }
          }
        });
        frame.setSize(1000, 700);
        Ide.setMainWindow(frame);
        frame.setVisible(true);
        IdeEvent opened = new IdeEvent(Ide.class);
        for (IdeListener listener : Ide.getIdeListeners()) {
          listener.mainWindowOpened(opened);
        }
      }
    };
    try {
      SwingUtilities.invokeAndWait(show);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    } catch (InvocationTargetException e) {
      throw new IllegalStateException("Cannot show the main window", e.getCause());
    }
  }

  /** The host's own workspace migrator: migration goes ahead without pages of its own. */
  public static final class HostWorkspaceMigrator extends WorkspaceMigrator {
    @Override
    protected MigrationInfo.MigrationStatus invokeWizard(TraversableContext context, List pages,
                                                          MigrationInfo[] infos) {
      return MigrationInfo.MIGRATION_PENDING;
    }
  }
}
