/*
 * Checks the design-time singleton over an opened test application. Registries decide which nodes
 * are customizable and packageable, and the role the design time starts in decides whether
 * anything counts as registered with MDS. The application config derives its customization classes
 * and tip layer from the layer values file and the saved context, and it is cached per application
 * and customization flag. Config changes reach public listeners only if no internal listener
 * vetoes them. A saved context with an unknown value or tip is corrected or turns customizations
 * off.
 */
package oracle.mds.internal.dt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.mds.config.MDSConfig;
import oracle.mds.cust.CustClassList;
import oracle.mds.dt.config.ConfigChangeEvent;
import oracle.mds.dt.config.ConfigChangeListener;
import oracle.mds.internal.dt.config.ApplicationConfig;
import oracle.mds.internal.dt.config.ConfigChangeVetoException;
import oracle.mds.internal.dt.config.InternalConfigChangeListener;
import oracle.mds.internal.dt.cust.CustLayerData;
import oracle.mds.internal.dt.cust.GenericCC;
import oracle.mds.internal.dt.ide.MDSWorkspaceProperties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The design-time singleton over an application: registries, config change listeners and the
 * application config (J5, J6, J8).
 */
public class MDSDesignTimeImplTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  private static Node node(File app, String path) throws Exception
  {
    // Finds or creates the host node for a path in the application; several paths used here are
    // never written, so the file need not exist.
    return NodeFactory.findOrCreate(URLFactory.newFileURL(new File(app, path)));
  }

  @Test
  public void registriesDecideWhatIsCustomizableAndPackageable() throws Exception
  {
    // The registries are filled after the design time starts in the customization role and the
    // application opens.
    MDSDesignTimeImpl dt = AppFixture.designTime(true);
    File app = mTmp.newFolder("app");
    AppFixture.open(app);
    dt.getCustomizationRegistry().registerFileType("xml");
    dt.getMarPackagingRegistry().registerFileType("xml");

    Node page = node(app, "Proj/src/a/Page.xml");
    assertTrue(dt.isCustomizable(page));
    assertTrue(dt.isRegisteredWithMDS(page));
    assertTrue(dt.isMdxAllowed(page));
    // Same page name, but under mdssys/cust, so it is neither customizable nor allowed an mdx.
    Node cust = node(app, "Proj/src/a/mdssys/cust/site/s1/Page.xml");
    assertFalse(dt.isCustomizable(cust));
    assertFalse(dt.isMdxAllowed(cust));
    // The MAR registry has only xml registered, yet an .rdf under mdssys/mdx is packageable.
    assertTrue(new ChainedMDSRecognizer(dt.getMarPackagingRegistry())
               .isMarPackageable(URLFactory.newFileURL(new File(app, "Proj/src/a/mdssys/mdx/Page.rdf")), null));

    // outside the customization role nothing is registered with MDS
    MDSDesignTimeImpl defaultRole = AppFixture.designTime(false);
    defaultRole.getCustomizationRegistry().registerFileType("xml");
    assertFalse(defaultRole.isRegisteredWithMDS(node(app, "Proj/src/a/Other.xml")));
  }

  @Test
  public void applicationConfigGivesTheFirstValuesOfTheDesignTimeLayers() throws Exception
  {
    MDSDesignTimeImpl dt = AppFixture.designTime(true);
    Workspace ws = AppFixture.open(mTmp.newFolder("app"));

    assertTrue(dt.isCustomizationsEnabled(ws));
    ApplicationConfig appConfig = dt.getOrCreateApplicationConfig(ws, true);
    // The first mapping, the match on path / from the test adf-config.xml.
    CustClassList ccList = appConfig.getCustConfig().getMappings()[0].getCustClassList();
    // the runtime-only layer has no values and is left out
    assertEquals(2, appConfig.getDefaultLayerNameValuePairs().length);
    // Only site and user remain. Each becomes a GenericCC, not the application's class, holding
    // the first value of its layer, s1 and u1.
    assertEquals(2, ccList.size());
    assertTrue(ccList.item(0) instanceof GenericCC);
    assertEquals("site", ccList.item(0).getName());
    assertEquals("s1", ccList.item(0).getValue(null, null)[0]);
    assertEquals("user", ccList.item(1).getName());
    assertEquals("u1", ccList.item(1).getValue(null, null)[0]);
    // The tip defaults to user, the last of the kept layers.
    assertEquals("user", appConfig.getTipCustomizationLayerData().getName());
    assertNotNull(appConfig.getTypeConfig());

    // the component mds-config.xml on the class path brings its file types
    assertNull(appConfig.getFileTypeConfig());
    MDSConfig mdsConfig = dt.getMDSConfig(ws, null, true);
    // getMDSConfig adds that file type config, while the cust-config stays the application
    // config's own.
    assertNotNull(mdsConfig.getFileTypeConfig());
    assertEquals(appConfig.getCustConfig(), mdsConfig.getCustConfig());
  }

  @Test
  public void listenersHearAndInternalOnesCanVetoAContextChange() throws Exception
  {
    MDSDesignTimeImpl dt = AppFixture.designTime(true);
    Workspace ws = AppFixture.open(mTmp.newFolder("app"));
    ApplicationConfig appConfig = dt.getOrCreateApplicationConfig(ws, true);

    // Collects the events the public listener hears; the internal listener refuses every change.
    final List<ConfigChangeEvent> heard = new ArrayList<ConfigChangeEvent>();
    ConfigChangeListener listener = new ConfigChangeListener()
    {
      public void configurationChanged(ConfigChangeEvent event)
      {
        heard.add(event);
      }
    };
    InternalConfigChangeListener veto = new InternalConfigChangeListener()
    {
      public void configurationWillChange(ConfigChangeEvent evt) throws ConfigChangeVetoException
      {
        throw new ConfigChangeVetoException("no", evt);
      }
    };
    dt.addConfigChangeListener(listener);
    dt.addConfigChangeListener(veto);
    CustLayerData[] layers = {
      new CustLayerData("site", "s2", "Site Two", "s", null),
      new CustLayerData("user", "u2", "Bob", null, null) };

    // The veto makes the call return false; no public listener hears anything, and site keeps s1.
    assertFalse(appConfig.setLayerNameValuePairs(layers, "user"));
    assertTrue(heard.isEmpty());
    assertEquals("s1", appConfig.getCustConfig().getMappings()[0].getCustClassList().item(0).getValue(null, null)[0]);

    dt.removeConfigChangeListener(veto);
    // With the veto gone, the change is accepted and heard once, as a customization config change
    // for this workspace.
    assertTrue(appConfig.setLayerNameValuePairs(layers, "site"));
    assertEquals(1, heard.size());
    assertEquals(ConfigChangeEvent.ConfigChangeType.CUST_CONFIG_CHANGE, heard.get(0).getChangeType());
    assertEquals(ws, heard.get(0).getApplication());
    CustClassList ccList = appConfig.getCustConfig().getMappings()[0].getCustClassList();
    // layers after the tip are not applied
    assertEquals(1, ccList.size());
    assertEquals("s2", ccList.item(0).getValue(null, null)[0]);
  }

  @Test
  public void configsAreCachedPerApplicationAndCustomizationFlag() throws Exception
  {
    MDSDesignTimeImpl dt = AppFixture.designTime(true);
    Workspace ws = AppFixture.open(mTmp.newFolder("app"));
    ApplicationConfig withCust = dt.getOrCreateApplicationConfig(ws, true);
    ApplicationConfig withoutCust = dt.getOrCreateApplicationConfig(ws, false);
    // Configs with and without customization are separate objects under separate keys.
    assertTrue(withCust != withoutCust);
    assertEquals(withCust, dt.getApplicationConfig(ws, true));
    // A config made without customization has no cust-config at all.
    assertNull(withoutCust.getCustConfig());

    dt.removeApplicationConfig(ws, true);
    // Removing one key leaves the other one cached.
    assertNull(dt.getApplicationConfig(ws, true));
    assertEquals(withoutCust, dt.getApplicationConfig(ws, false));
  }

  @Test
  public void savedContextIsValidatedAgainstTheLayerValues() throws Exception
  {
    MDSDesignTimeImpl dt = AppFixture.designTime(true);
    Workspace ws = AppFixture.open(mTmp.newFolder("app"));
    // Saves a context in the workspace properties: site s2 is a known value, but user zz is not
    // among u1 to u3.
    MDSWorkspaceProperties props = new MDSWorkspaceProperties(ws);
    props.setCustEnabled(true);
    props.setLayerNameValuePairs(new CustLayerData[] {
      new CustLayerData("site", "s2", "Site Two", null, null),
      new CustLayerData("user", "zz", "Nobody", null, null) }, "user");

    // a listener of the started add-ins may have read the config when the application opened
    dt.removeApplicationConfig(ws, true);
    // The config is rebuilt from the saved properties just written.
    ApplicationConfig appConfig = dt.getOrCreateApplicationConfig(ws, true);
    CustLayerData[] context = appConfig.getDefaultLayerNameValuePairs();
    // A known saved value is kept as it is.
    assertEquals("s2", context[0].getValue());
    // an unknown saved value falls back to the first value, is saved again and disables
    // customizations until the user enables them
    assertEquals("u1", context[1].getValue());
    assertEquals("u1", props.getLayerNameValuePairs()[1].getValue());
    assertFalse(props.isCustEnabled());
    assertFalse(dt.isCustomizationsEnabled(ws));

    // Turning customizations back on and dropping the cached config makes the check read the saved
    // state again, which is now valid.
    props.setCustEnabled(true);
    dt.removeApplicationConfig(ws, true);
    assertTrue(dt.isCustomizationsEnabled(ws));

    // a saved tip that is no layer any more disables customizations
    dt.removeApplicationConfig(ws, true);
    // The saved values stay, and only the tip is changed, to a name that has no layer.
    props.setLayerNameValuePairs(props.getLayerNameValuePairs(), "gone");
    assertFalse(dt.isCustomizationsEnabled(ws));
  }
}
