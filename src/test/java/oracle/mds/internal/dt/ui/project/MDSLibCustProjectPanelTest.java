/*
 * Checks the library customization settings in one ordered run over one workspace. It covers the
 * content set made for the project, the project settings page that stores the library
 * customization folder, the build's copy of customization files into the project's classes folder,
 * and the application settings page that takes customization libraries. Later steps rely on the
 * earlier ones, for example the build copies from the folder the page stored.
 */
package oracle.mds.internal.dt.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import oracle.ide.Main;
import oracle.ide.compiler.Compiler;
import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.model.panels.ProjectSettingsTraversablePanel;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLTextField;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.mds.dt.MDSDesignTimeAddin;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.dt.AppFixture;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.ide.MDSLibraryCustCSProvider;
import oracle.mds.internal.dt.ui.cust.CustLayersPanelTest;
import oracle.mds.internal.dt.ui.workspace.CustomizationLibrariesPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Library customizations: the project and application settings pages, the content set and the
 * copy at build (J16).
 */
public class MDSLibCustProjectPanelTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  /** Enters the page, types text into its field and leaves it; the refusal's message, or null. */
  private static String enterTypeAndExit(ProjectSettingsTraversablePanel page, TraversableContext context,
                                         String text)
  {
    // Only the first URL text field on the page receives the text. onExit validates the value: a
    // TraversalException gives its message, and any other exception reaches the test.
    page.onProjectPanelEntry(context);
    CustLayersPanelTest.find(page, URLTextField.class).get(0).setText(text);
    try
    {
      page.onExit(context);
      return null;
    }
    catch (TraversalException e)
    {
      return e.getMessage();
    }
  }

  @Test
  public void settingsPagesStoreTheFoldersAndTheBuildCopiesNewerFiles() throws Exception
  {
    AppFixture.designTime(true);
    File app = mTmp.newFolder("app");
    Workspace ws = AppFixture.open(app);
    // The first project of the fixture's workspace, in the folder Proj.
    Project project = ws.projects().iterator().next();
    // The content set, both settings pages and the build copy checked below are expected to be in
    // place once the add-in is initialized.
    new MDSDesignTimeAddin().initialize();

    // the content set the provider made: libraryCustomizations with the include patterns
    ContentSet set = ContentSet.getInstance(project, MDSLibraryCustCSProvider.MDS_CONTENT_SET_KEY);
    // The set's root is Proj/libraryCustomizations; a file under mdssys/cust may be a member,
    // while one directly under a/ may not.
    assertEquals(URLFactory.newDirURL(new File(app, "Proj/libraryCustomizations").getPath()),
                 set.getURLPath().getFirstEntry());
    assertTrue(set.canHaveMember(URLFactory.newFileURL(new File(app, "Proj/libraryCustomizations/a/mdssys/cust/x.xml"))));
    assertFalse(set.canHaveMember(URLFactory.newFileURL(new File(app, "Proj/libraryCustomizations/a/x.xml"))));

    // the host's project settings pages include the page
    TraversableContext context = new TraversableContext();
    context.put("Project", project);
    // The add-in's page must be the first of the host's project settings pages.
    ProjectSettingsTraversablePanel page = Main.newProjectSettingsPages().get(0);
    assertTrue(page instanceof MDSLibCustProjectPanel);
    // An unusable URL is refused with the message ExceptionArb formats from 42 with no argument.
    assertEquals(ExceptionArb.format(42, null), enterTypeAndExit(page, context, "nosuch://x"));
    File custs = new File(app, "Proj/custs");
    assertEquals(null, enterTypeAndExit(page, context, custs.getPath()));
    // The accepted path is stored as the project's library customization directory, as a directory
    // URL.
    assertEquals(URLFactory.newDirURL(custs.getPath()), IdeUtils.getLibraryCustDirectory(project));

    // the build copies a newer file to the output folder and leaves an older one
    File newer = AppFixture.write(custs, "mdssys/cust/site/s1/Page.xml", "new");
    File older = AppFixture.write(custs, "mdssys/cust/site/s1/Old.xml", "older");
    // Old.xml is set back 60000 ms, one minute, and its copy in classes is written after it. The
    // build therefore has to leave "kept" alone, while Page.xml, which has no copy yet, is copied.
    older.setLastModified(older.lastModified() - 60000);
    File kept = AppFixture.write(app, "Proj/classes/mdssys/cust/site/s1/Old.xml", "kept");
    Compiler.getCompiler().build(project);
    assertEquals("new", new String(Files.readAllBytes(new File(app, "Proj/classes/mdssys/cust/site/s1/Page.xml").toPath()),
                                   StandardCharsets.UTF_8));
    assertEquals("kept", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
    // The source file is still there after the build, so the build copied it rather than moving
    // it.
    assertTrue(newer.exists());

    // the host's application settings pages include the page; it takes an archive only
    context.put("Application", ws);
    // Both files are empty, so they differ only in name: the .txt is refused with the message
    // formatted from 49 and the .jar is accepted.
    File notes = AppFixture.write(app, "libs/notes.txt", "");
    File jar = AppFixture.write(app, "libs/cust.jar", "");
    ProjectSettingsTraversablePanel libs = Main.newApplicationSettingsPages().get(0);
    assertTrue(libs instanceof CustomizationLibrariesPanel);
    assertEquals(ExceptionArb.format(49, null), enterTypeAndExit(libs, context, notes.getPath()));
    assertEquals(null, enterTypeAndExit(libs, context, jar.getPath()));
    // The workspace's customization libraries become exactly the jar's file URL.
    assertEquals(Arrays.asList(URLFactory.newFileURL(jar)), IdeUtils.getCustomizationLibraries(ws));
  }
}
