/*
 * Checks that closing a workspace in the customization role drops the MDS session of its project,
 * the application config and the cached layer values, so the next lookup reads the values file
 * again. The cache is exposed by rewriting the file while keeping its old modification time.
 * Before the close the old value s1 still shows; after the close the new value s0 does.
 */
package oracle.mds.internal.dt.ide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.mds.dt.MDSDesignTimeAddin;
import oracle.mds.internal.dt.AppFixture;
import oracle.mds.internal.dt.MDSDesignTimeImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Closing a project and its application in the customization role (J18).
 */
public class ProjectChangeHandlerTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  /**
   * Takes the value of the first entry in the site layer's value set for the workspace. With the
   * fixture's file this is s1.
   */
  private static String siteValues(MDSDesignTimeImpl dt, Workspace ws)
  {
    return dt.getCustLayerValueSet("site", ws).getValues().next().getValue();
  }

  @Test
  public void closingReleasesTheSessionTheConfigAndTheLayerValues() throws Exception
  {
    MDSDesignTimeImpl dt = AppFixture.designTime(true);
    File app = mTmp.newFolder("app");
    Workspace ws = AppFixture.open(app);
    Project project = ws.projects().iterator().next();
    new MDSDesignTimeAddin().initialize();
    MDSSessionFactory sessions = MDSSessionFactory.getInstance();
    sessions.getOrCreateMDSSession(ws, project, true);
    assertNotNull(sessions.getMDSSession(project));
    assertNotNull(dt.getApplicationConfig(ws, true));
    assertEquals("s1", siteValues(dt, ws));

    // the layer values file changes but keeps its time: only a dropped cache reads it again
    File values = new File(app, ".mds/dt/customizationLayerValues/CustomizationLayerValues.xml");
    long time = values.lastModified();
    AppFixture.write(app, ".mds/dt/customizationLayerValues/CustomizationLayerValues.xml",
                     AppFixture.LAYER_VALUES.replace("\"s1\"", "\"s0\""));
    // Putting the old time back keeps a timestamp check from noticing the change, so the s1 read
    // below must come from the cache.
    values.setLastModified(time);
    assertEquals("s1", siteValues(dt, ws));

    ws.close();
    assertNull(sessions.getMDSSession(project));
    assertNull(dt.getApplicationConfig(ws, true));
    // s0 after the close shows the cached values were dropped and the file was read again.
    assertEquals("s0", siteValues(dt, ws));
  }
}
