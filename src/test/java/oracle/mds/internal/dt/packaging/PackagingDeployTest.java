/*
 * Deploys MAR, EAR and WAR profiles through the host's deployment manager on the AppFixture
 * application, then checks the archives and the logged messages. openApp sets up a default-role
 * design time in which xml files and the project's source content set can be packaged into a MAR,
 * and starts the packaging add-in. profile builds a profile with one file group of include rules,
 * and deploy runs a shell while collecting its formatted log messages. entries and read open the
 * produced archive. The tests cover what a MAR contains and where its customizations go, which
 * content it refuses, where MARs sit in an EAR and how their namespaces are mapped, the MAR
 * generated automatically for a deploy target, and the WAR's web.xml for a platform and for an
 * ADRS shell.
 */
package oracle.mds.internal.dt.packaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.Context;
import oracle.ide.model.ContentSet;
import oracle.ide.model.DataContainer;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.common.PackagingFileGroup;
import oracle.jdeveloper.deploy.common.ProfileDependable;
import oracle.jdeveloper.deploy.common.SelectionRule;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.ear.EarProfile;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.deploy.mar.MetadataProfile;
import oracle.jdeveloper.deploy.meta.Platform;
import oracle.jdeveloper.deploy.meta.PlatformType;
import oracle.jdeveloper.deploy.shell.JeeDeployment;
import oracle.jdeveloper.deploy.war.WarProfile;
import oracle.mds.dt.packaging.MDSPackagingAddin;
import oracle.mds.dt.packaging.MetadataContentSetProvider;
import oracle.mds.dt.resource.PackagingArb;
import oracle.mds.dt.samples.SampleTransferListener;
import oracle.mds.internal.dt.AppFixture;
import oracle.mds.internal.dt.MDSDesignTimeImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * MAR, EAR and WAR packaging as the host deploys profiles (J26, J27, J28, J29).
 */
public class PackagingDeployTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  /** Marks the project's source content set as holding metadata for MAR packaging. */
  static final class SourceContentSetProvider implements MetadataContentSetProvider
  {
    public String getContentSetName()
    {
      return "oracle.ide.model.ProjectContent/sourceContentSet";
    }

    /**
     * Returns true for any arguments, so the named content set always counts as holding metadata.
     */
    public boolean canContainMetadata(Workspace context, Project currentProject, ContentSet profile)
    {
      return true;
    }
  }

  /**
   * Opens the application of AppFixture (plus the files given as path, text pairs) in a new
   * default-role design time with "xml" MAR-packageable and the source content set contributing
   * metadata, and starts the deploy add-in.
   */
  public static Workspace openApp(File app, String... files) throws IOException
  {
    MDSDesignTimeImpl dt = AppFixture.designTime(false);
    Workspace ws = AppFixture.open(app);
    // files holds path and text pairs, so i steps by two. An odd length makes files[i + 1] throw
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < files.length; i += 2)
    {
      AppFixture.write(app, files[i], files[i + 1]);
    }
    dt.getMarPackagingRegistry().registerFileType("xml");
    dt.getMarPackagingRegistry().registerContentSetProvider(new SourceContentSetProvider());
    new MDSPackagingAddin().startup();
    return ws;
  }

  /**
   * A profile made as the host makes it, owned by owner, with one file group including the
   * patterns (over the contributor folder, if given, and the contributor provider's folders).
   */
  public static <T extends ArchiveProfile> T profile(DataContainer owner, String name, Class<T> kind,
                                                     URL contributor, String... includes)
  {
    // The owner is set on a fresh IDE context, so the created profile belongs to the workspace or
    // project passed in.
    Context context = Context.newIdeContext();
    DeployUtil.setProfileDataContainer(context, owner);
    T profile = kind.cast(Deployment.createDeploymentProfile(context, name, kind));
    PackagingFileGroup group = new PackagingFileGroup("files");
    if (contributor != null)
    {
      group.getContributors().add(contributor);
    }
    for (String include : includes)
    {
      // Each include becomes one rule in the group's filters, in the given order. For example,
      // "a/" selects folder a, which in the first test yields a/Page.xml and its customization.
      group.getFilters().addRule(new SelectionRule(0, include));
    }
    profile.getFileGroups().add(group);
    return profile;
  }

  /** Deploys the run as the host does; returns the messages it logged. */
  public static List<String> deploy(DeployShell shell) throws DeployException
  {
    final List<String> log = new ArrayList<String>();
    // Turning off parent handlers keeps the messages off the console. The handler's formatMessage
    // substitutes the parameters, so tests can compare entries with PackagingArb.format output.
    shell.getLogger().setUseParentHandlers(false);
    shell.getLogger().addHandler(new Handler()
    {
      public void publish(LogRecord record)
      {
        log.add(new SimpleFormatter().formatMessage(record));
      }

      public void flush()
      {
      }

      public void close()
      {
      }
    });
    // A failing deploy throws DeployException out of here; deployFailure catches it.
    DeploymentManager.deploy(shell);
    return log;
  }

  /** The entry names of the archive, in order. */
  public static List<String> entries(URL archive) throws IOException
  {
    List<String> names = new ArrayList<String>();
    // archive.getPath() is used directly as a file path, so the URL must be a file URL with no
    // escaped characters in its path.
    try (JarFile jar = new JarFile(new File(archive.getPath())))
    {
      // Collections.list copies the enumeration into a list in the order the jar enumerates its
      // entries.
      for (JarEntry entry : Collections.list(jar.entries()))
      {
        names.add(entry.getName());
      }
    }
    return names;
  }

  /**
   * Namespace of the mds config elements that are looked up in the EAR's adf-config.
   */
  private static final String M = "http://xmlns.oracle.com/mds/config";
  /**
   * A customization for layer site, value s1, of a/Page.xml under the project sources.
   */
  private static final String CUST_PAGE = "Proj/src/a/mdssys/cust/site/s1/Page.xml";
  private static final String CUST_TEXT = "<page xmlns=\"urn:p\" id=\"p\"/>";

  /**
   * Returns the message of the DeployException the deploy must throw, and fails the test if the
   * deploy succeeds. fail always throws, so the final return is never reached, but Java still
   * requires it because fail is an ordinary void method.
   */
  private static String deployFailure(Profile profile, DataContainer owner)
  {
    try
    {
      deploy(DeploymentManager.newDeployShell(profile, owner));
    }
    catch (DeployException ex)
    {
      return ex.getMessage();
    }
    fail("deployed " + profile);
    return null;
  }

  @Test
  public void marDeployWritesRenamesForTheWebAppRootAndRefusesConfigAndLoneMdx() throws Exception
  {
    File app = mTmp.newFolder("app");
    // Besides the customization, the sources hold a text file, a config under META-INF and an mdx
    // rdf with no document beside it. Only folder a is included at first.
    Workspace ws = openApp(app, CUST_PAGE, CUST_TEXT, "Proj/src/a/notes.txt", "n",
                           "Proj/src/META-INF/adf-config.xml", AppFixture.ADF_CONFIG,
                           "Proj/src/c/mdssys/mdx/Other.xml.rdf", "<rdf/>");
    MetadataProfile mar = profile(ws, "Mar", MetadataProfile.class, null, "a/");

    deploy(DeploymentManager.newDeployShell(mar, ws));
    // notes.txt is absent since only the xml file type was registered for MAR packaging.
    assertEquals(List.of("a/Page.xml", "a/mdssys/cust/site/s1/Page.xml"), entries(mar.getJarURL()));
    // with a web-app-root, the customization whose base (/a/Page) is not in the MAR goes under it
    AppFixture.write(app, "Proj/public_html/META-INF/adf-settings.xml",
                     "<adf-settings><web-app-root>shop</web-app-root></adf-settings>");
    deploy(DeploymentManager.newDeployShell(mar, ws));
    assertEquals(List.of("a/Page.xml", "shop/a/mdssys/cust/site/s1/Page.xml"), entries(mar.getJarURL()));

    URL config = new File(app, "Proj/src/META-INF/adf-config.xml").toURI().toURL();
    // The refusal message is compared whole, with the config's file URL as its argument.
    assertEquals(PackagingArb.format(8, new Object[] { config }),
                 deployFailure(profile(ws, "Config", MetadataProfile.class, null, "META-INF/"), ws));
    // The lone rdf under c/mdssys/mdx is refused, named by its path from the source root.
    assertEquals(PackagingArb.format(15, "/c/mdssys/mdx/Other.xml.rdf"),
                 deployFailure(profile(ws, "Mdx", MetadataProfile.class, null, "c/"), ws));

    // a transfer listener's documents are packaged, also with a temporary folder ending in a separator
    File services = mTmp.newFolder("services");
    AppFixture.write(services, "META-INF/services/oracle.mds.transfer.TransferListener",
                     SampleTransferListener.class.getName());
    // The tmpdir property and the context class loader are saved so the finally can restore both
    // even if the deploy throws.
    String tmpdir = System.getProperty("java.io.tmpdir");
    Thread thread = Thread.currentThread();
    ClassLoader loader = thread.getContextClassLoader();
    System.setProperty("java.io.tmpdir", mTmp.newFolder("tmp").getPath() + File.separator);
    // A class loader over the services folder exposes the META-INF/services entry naming
    // SampleTransferListener to a service lookup through the thread's context class loader.
    thread.setContextClassLoader(new URLClassLoader(new URL[] { services.toURI().toURL() }, loader));
    try
    {
      deploy(DeploymentManager.newDeployShell(mar, ws));
    }
    finally
    {
      thread.setContextClassLoader(loader);
      System.setProperty("java.io.tmpdir", tmpdir);
    }
    // No file of this name was written into the application, so this entry must come from the
    // sample listener.
    assertTrue(entries(mar.getJarURL()).contains("oracle/portal/PortalCombinedMO.xml"));
  }

  /** The text of the archive's entry. */
  public static String read(URL archive, String entry) throws IOException
  {
    // A missing entry makes getEntry return null, and getInputStream then throws instead of
    // returning empty text.
    try (JarFile jar = new JarFile(new File(archive.getPath())))
    {
      return new String(jar.getInputStream(jar.getEntry(entry)).readAllBytes(), "UTF-8");
    }
  }

  @Test
  public void earDeployPutsTheMarFirstAndMapsItsNamespaces() throws Exception
  {
    File app = mTmp.newFolder("app");
    Workspace ws = openApp(app, CUST_PAGE, CUST_TEXT, "Proj/public_html/index.html", "<html/>");
    Project proj = ws.projects().iterator().next();
    URL html = new File(app, "Proj/public_html").toURI().toURL();
    // The EAR's group has no include rules; here its content comes from the dependencies added
    // next.
    EarProfile ear = profile(ws, "App", EarProfile.class, null);
    // The WAR is added before the MAR, so the order check below shows the MAR was placed ahead of
    // it.
    ear.addDependency(profile(proj, "Web", WarProfile.class, html));
    ear.addDependency(profile(ws, "Mar", MetadataProfile.class, null, "a/"));

    deploy(DeploymentManager.newDeployShell(ear, ws));
    List<String> names = entries(ear.getEarURL());
    assertTrue(names.toString(), names.indexOf("Mar.mar") >= 0 && names.indexOf("Mar.mar") < names.indexOf("Web.war"));
    // The builder is namespace-aware, which getElementsByTagNameNS needs to match elements in the
    // M namespace.
    Document config = DocumentBuilderFactory.newNSInstance().newDocumentBuilder()
      .parse(new InputSource(new StringReader(read(ear.getEarURL(), "adf/META-INF/adf-config.xml"))));
    // Only the first namespace and usage are checked. Namespace /a, the MAR's include folder, maps
    // to usage MAR_TargetRepos, which is marked as deploy target.
    Element ns = (Element) config.getElementsByTagNameNS(M, "namespace").item(0);
    assertEquals("/a", ns.getAttribute("path"));
    assertEquals("MAR_TargetRepos", ns.getAttribute("metadata-store-usage"));
    Element usage = (Element) config.getElementsByTagNameNS(M, "metadata-store-usage").item(0);
    assertEquals("MAR_TargetRepos", usage.getAttribute("id"));
    assertEquals("true", usage.getAttribute("deploy-target"));

    // the root folder as a MAR namespace is vetoed; an empty MAR is left out of the EAR
    EarProfile rootEar = profile(ws, "Root", EarProfile.class, null);
    rootEar.addDependency(profile(ws, "All", MetadataProfile.class, null, "/"));
    // Including "/" makes the root folder the MAR's namespace; the expected message takes no
    // arguments.
    assertEquals(PackagingArb.format(20, null), deployFailure(rootEar, ws));
    EarProfile emptyEar = profile(ws, "Empty", EarProfile.class, null);
    emptyEar.addDependency(profile(ws, "None", MetadataProfile.class, null, "x/"));
    // x/ matches no file, so None.mar would be empty. The deploy still succeeds and logs that the
    // MAR was left out.
    List<String> log = deploy(DeploymentManager.newDeployShell(emptyEar, ws));
    assertTrue(log.contains(PackagingArb.format(16, new Object[] { "None.mar" })));
    assertFalse(entries(emptyEar.getEarURL()).contains("None.mar"));

    // each of two MAR profiles listed after the WAR goes into the EAR
    AppFixture.write(app, "Proj/src/b/Other.xml", CUST_TEXT);
    EarProfile twoMars = profile(ws, "Two", EarProfile.class, null);
    twoMars.addDependency(profile(proj, "Web", WarProfile.class, html));
    twoMars.addDependency(profile(ws, "MarA", MetadataProfile.class, null, "a/"));
    twoMars.addDependency(profile(ws, "MarB", MetadataProfile.class, null, "b/"));
    deploy(DeploymentManager.newDeployShell(twoMars, ws));
    // Only the presence of the three archives is checked, not their order.
    assertTrue(entries(twoMars.getEarURL()).containsAll(List.of("MarA.mar", "Web.war", "MarB.mar")));
  }

  @Test
  public void earDeployMakesTheAutomaticMarFirstWhenAPlugInRequiresOne() throws Exception
  {
    File app = mTmp.newFolder("app");
    // Adds a usage Repo with deploy-target true to the application's config. The only
    // customization sits in the web content, under b.
    String deployTarget = AppFixture.ADF_CONFIG.replace("</mds-config>",
      "<persistence-config><metadata-store-usages><metadata-store-usage id=\"Repo\" deploy-target=\"true\"/>" +
      "</metadata-store-usages></persistence-config></mds-config>");
    Workspace ws = openApp(app, ".adf/META-INF/adf-config.xml", deployTarget,
                           "Proj/public_html/b/mdssys/cust/site/s1/View.xml", CUST_TEXT);
    EarProfile ear = profile(ws, "App", EarProfile.class, null);
    ear.addDependency(profile(ws.projects().iterator().next(), "Web", WarProfile.class,
                              new File(app, "Proj/public_html").toURI().toURL()));

    List<String> log = deploy(DeploymentManager.newDeployShell(ear, ws));
    ProfileDependable[] deps = DeployUtil.getDependables(ear, ProfileDependable.class);
    // The generated profile is looked up as the last of the EAR's profile dependables, after the
    // WAR.
    assertEquals("AutoGeneratedMar", deps[deps.length - 1].getProfile().getName());
    assertTrue(log.contains(PackagingArb.getString(17)));
    // the WAR, deployed after the automatic MAR, had its customization namespace recorded
    assertTrue(log.toString(), log.contains(PackagingArb.format(14, new Object[] { "/b" })));
  }

  @Test
  public void warListenerRecordsWebNamespacesAndConfiguresWebXml() throws Exception
  {
    File app = mTmp.newFolder("app");
    // web.xml already names the MDS JSP provider as a context parameter before deploying.
    Workspace ws = openApp(app, "Proj/public_html/a/View.xml", CUST_TEXT, "Proj/public_html/WEB-INF/web.xml",
                           "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\"><context-param>" +
                           "<param-name>oracle.adf.jsp.provider.0</param-name>" +
                           "<param-value>oracle.mds.jsp.MDSJSPProviderHelper</param-value></context-param></web-app>");
    WarProfile war = profile(ws.projects().iterator().next(), "Web", WarProfile.class,
                             new File(app, "Proj/public_html").toURI().toURL());
    EarProfile ear = profile(ws, "App", EarProfile.class, null);
    ear.addDependency(war);
    ear.addDependency(profile(ws, "Mar", MetadataProfile.class, null, "a/"));

    DeployShell shell = DeploymentManager.newDeployShell(ear, ws);
    // The platform is set to WebSphere on the shell before deploying; the web.xml checks below are
    // made for this platform.
    JeeDeployment.getInstance(shell).setPlatform(new Platform(PlatformType.WEBSPHERE));
    List<String> log = deploy(shell);
    // the WAR's namespace /a was recorded and found to overlap the MAR's
    assertTrue(log.toString(), log.contains(PackagingArb.format(13, new Object[] { "/a" })));
    String webXml = read(war.getJarURL(), "WEB-INF/web.xml");
    assertTrue(webXml, webXml.contains("oracle.mds.lcm.webapp.MdsServletContextListener"));
    // The EAR deploy does not add the developermode parameter; only the ADRS run below does.
    assertFalse(webXml.contains("oracle.mds.jsp.developermode"));

    // A second shell deploys the WAR alone to its own data container with setAdrs(true). It
    // rewrites the same WAR archive, so web.xml is read again.
    DeployShell adrs = DeploymentManager.newDeployShell(war, war.getDataContainer());
    adrs.setAdrs(true);
    deploy(adrs);
    webXml = read(war.getJarURL(), "WEB-INF/web.xml");
    // The parameter is matched with no whitespace between its elements, so the exact written form
    // matters.
    assertTrue(webXml, webXml.contains("<param-name>oracle.mds.jsp.developermode</param-name><param-value>true</param-value>"));
  }
}
