/*
 * Asks the public customization manager about one application: the current customization context,
 * present only in the customization role and listing site then user, the customization libraries
 * kept in the workspace properties, and whether the customization config is valid.
 */
package oracle.mds.dt.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.util.Arrays;

import oracle.ide.model.Workspace;
import oracle.mds.cust.CustClassList;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.internal.dt.AppFixture;
import oracle.mds.internal.dt.ide.MDSWorkspaceProperties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The customization manager of the public API over an application (J7).
 */
public class CustomizationManagerTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  @Test
  public void answersTheContextLibrariesAndConfigValidity() throws Exception
  {
    AppFixture.designTime(false);
    File app = mTmp.newFolder("app");
    Workspace ws = AppFixture.open(app);
    CustomizationManager manager = MDSDesignTime.getInstance().getCustomizationManager();
    // outside the customization role there is no context
    assertNull(manager.getCurrentCustomizationContext(ws));

    // From here on the manager of a design time in the customization role is used.
    manager = AppFixture.designTime(true).getCustomizationManager();
    CustClassList context = manager.getCurrentCustomizationContext(ws);
    assertEquals(2, context.size());
    assertEquals("site", context.item(0).getName());
    assertEquals("user", context.item(1).getName());

    URL lib = new File(app, "libs/cust.jar").toURI().toURL();
    // Libraries written through the workspace properties must come back unchanged from the
    // manager.
    new MDSWorkspaceProperties(ws).setCustomizationLibraries(new URL[] { lib });
    assertEquals(Arrays.asList(lib), manager.getCustomizationLibraries(ws));

    assertTrue(manager.isCustConfigValid(ws));
    // Blanking every name attribute of adf-config.xml, customization class names included, must
    // make the config invalid.
    AppFixture.write(app, ".adf/META-INF/adf-config.xml",
                     AppFixture.ADF_CONFIG.replaceAll("name=\"[^\"]*\"", "name=\"\""));
    assertFalse(manager.isCustConfigValid(ws));
  }
}
