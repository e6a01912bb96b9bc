/*
 * Tests WSLevelLayerProvider, which gives customization layer value sets for a layer name. It
 * reads the current application's layer values file, or the global file under the ide.product.home
 * folder when no application is current. Sets report a size and an id prefix, filter by value or
 * display name with % as a wildcard, and reflect a changed application file.
 */
package oracle.mds.internal.dt.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.model.Workspace;
import oracle.mds.dt.cust.CustomizationLayerValue;
import oracle.mds.dt.cust.CustomizationLayerValueSet;
import oracle.mds.dt.cust.FilterType;
import oracle.mds.dt.cust.ValueSetSize;
import oracle.mds.internal.dt.AppFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Layer values from the application's and the global layer values files (J14).
 */
public class WSLevelLayerProviderTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  /**
   * Drains the iterator into value strings in iteration order, so results compare as text like
   * "[s1, s2]".
   */
  private static List<String> values(Iterator<CustomizationLayerValue> it)
  {
    List<String> values = new ArrayList<String>();
    while (it.hasNext())
    {
      values.add(it.next().getValue());
    }
    return values;
  }

  @Test
  public void applicationFileOverridesTheGlobalOne() throws Exception
  {
    File home = mTmp.newFolder("home");
    // The global file has site value g1 and a "global" layer that the application's file lacks.
    AppFixture.write(home, "CustomizationLayerValues.xml",
                     "<cust-layers xmlns=\"http://xmlns.oracle.com/mds/dt\">" +
                     "<cust-layer name=\"site\"><cust-layer-value value=\"g1\"/></cust-layer>" +
                     "<cust-layer name=\"global\"><cust-layer-value value=\"g2\"/></cust-layer>" +
                     "</cust-layers>");
    // Points the global lookup at the temporary folder; cleared in the finally block so later
    // tests do not inherit it.
    System.setProperty("ide.product.home", home.getPath());
    File app = mTmp.newFolder("app");
    // The site values s1 and s2 and the user values expected below come from the application's own
    // layer values file.
    Workspace ws = AppFixture.open(app);
    WSLevelLayerProvider provider = WSLevelLayerProvider.getInstance();
    try
    {
      provider.setCurrentApplication(ws);
      CustomizationLayerValueSet site = provider.getLayerValueSet("site");
      assertEquals("[s1, s2]", values(site.getValues()).toString());
      assertEquals(ValueSetSize.SMALL, site.getValueSetSize());
      assertEquals("s", site.getSuggestedLayerNameIdPrefix());
      // A layer with no values reports NO_VALUES. A layer missing from the application file gives
      // null rather than falling back to the global file.
      assertEquals(ValueSetSize.NO_VALUES, provider.getLayerValueSet("runtime").getValueSetSize());
      assertNull(provider.getLayerValueSet("global"));

      CustomizationLayerValueSet user = provider.getLayerValueSet("user");
      assertEquals(ValueSetSize.LARGE, user.getValueSetSize());
      // "%" matches every value, and "al%" matches display names starting with "al". The bare "u"
      // matches nothing, so a pattern without % must match the whole value.
      assertEquals("[u1, u2, u3]", values(user.getValues("%", FilterType.FILTER_BY_VALUE)).toString());
      assertEquals("[u1, u3]", values(user.getValues("al%", FilterType.FILTER_BY_DISPLAY_NAME)).toString());
      assertEquals("[u2]", values(user.getValues("u2", FilterType.FILTER_BY_VALUE)).toString());
      assertEquals("[]", values(user.getValues("u", FilterType.FILTER_BY_VALUE)).toString());

      // a changed application file is read again
      File file = AppFixture.write(app, ".mds/dt/customizationLayerValues/CustomizationLayerValues.xml",
                                   AppFixture.LAYER_VALUES.replace("\"s2\"", "\"s9\""));
      // Moving the modification time ahead makes the rewrite look newer than the earlier read even
      // where file timestamps are coarse.
      file.setLastModified(file.lastModified() + 5000);
      assertEquals("[s1, s9]", values(provider.getLayerValueSet("site").getValues()).toString());

      // With no application current, both layers come from the global file.
      provider.setCurrentApplication(null);
      assertEquals("[g1]", values(provider.getLayerValueSet("site").getValues()).toString());
      assertEquals("[g2]", values(provider.getLayerValueSet("global").getValues()).toString());
    }
    finally
    {
      // Drops what was cached for this workspace even when an assertion fails.
      provider.removeCachedProvider(ws);
      System.clearProperty("ide.product.home");
    }
  }
}
