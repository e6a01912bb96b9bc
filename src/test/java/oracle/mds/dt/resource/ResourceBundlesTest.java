package oracle.mds.dt.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Message lookup and formatting through the resource classes.
 */
public class ResourceBundlesTest
{
  @Test
  public void keyedBundlesFormatTheirTexts()
  {
    assertEquals("Found a with b as the parent node, whereas the expected parent node is c",
                 CommonArb.format(CommonArb.PARENT_NODE_NOT_MATCH, "a", "b", "c"));
    assertEquals("App - Customization Context ", CustRes.format(CustRes.CUST_DOCK_TITLE, "App"));
  }

  @Test
  public void indexedBundlesFormatTheirTexts()
  {
    assertEquals("Warning: MAR PlugIn \"P\" failed with error \"boom\", PlugIn ignored for MAR packaging.",
                 ExceptionArb.format(ExceptionArb.MAR_PLUGIN_FAILED, "P", "boom"));
    // doubled quotes stay as one quote around the argument
    assertTrue(PackagingArb.format(PackagingArb.INVALID_MDSNAME, "a b.xml", "Bad.")
               .startsWith("Warning: 'a b.xml' is excluded from MAR"));
    // a text without arguments is formatted through the argument-less form
    assertTrue(PackagingArb.format(PackagingArb.FAILED_TO_GET_WEB_APP_ROOT)
               .startsWith("MAR deployment cannot continue"));
  }
}
