/*
 * Checks how the customization registry, and the recognizer built over it, decide whether a URL is
 * customizable, customizable statically only, or exempt from read-only. File types match on the
 * suffix regardless of case and of a leading star. An MDS name given with the URL takes precedence
 * over the URL, static-only registration carries over to the recognizer, and documents under
 * mdssys are refused. Node types match through subclasses, either from the node given or from a
 * host recognizer for the URL. Layer providers come back by priority, highest first, ending with
 * the application-level provider.
 */
package oracle.mds.internal.dt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.Iterator;

import oracle.ide.model.Node;
import oracle.ide.model.Recognizer;
import oracle.mds.dt.cust.CustomizationLayerProvider;
import oracle.mds.dt.cust.CustomizationLayerValueSet;
import oracle.mds.internal.dt.cust.CustRegistryImpl;
import oracle.mds.internal.dt.cust.WSLevelLayerProvider;

import org.junit.Test;

/**
 * The registries and the recognizers built over them (J5).
 */
public class ChainedMDSRecognizerTest
{
  /**
   * Empty node classes, a type and its subtype, for the subclass matching.
   */
  public static class PageNode extends Node
  {
  }

  public static class SubPageNode extends PageNode
  {
  }

  private static URL url(String path) throws Exception
  {
    // Builds a file URL under a fixed project source path; nothing on disk is read.
    return new URL("file:/app/Proj/src" + path);
  }

  @Test
  public void fileTypesMatchBySuffixWithOrWithoutLeadingStar() throws Exception
  {
    CustRegistryImpl reg = new CustRegistryImpl();
    reg.registerFileType("*.jspx");
    // Registers the same suffix again with a dot and in upper case; the lookups below match in any
    // case.
    reg.registerFileType(".JSPX");
    ChainedMDSRecognizer rec = new ChainedMDSRecognizer(reg);

    assertTrue(reg.isFileTypeRegistered(".jspx"));
    // An upper-case .JSPX URL still matches.
    assertTrue(rec.isCustomizable(url("/a/B.JSPX"), null, null));
    assertFalse(rec.isCustomizable(url("/a/B.xml"), null, null));
    // the MDS name decides when it is given
    assertTrue(rec.isCustomizable(url("/a/B.xml"), null, "/a/B.jspx"));
    // Registered without the static-only flag, so this check is false.
    assertFalse(rec.isStaticCustomizableOnly(url("/a/B.jspx"), null, null));
  }

  @Test
  public void staticOnlyTypesAreCustomizableOnlyStatically() throws Exception
  {
    CustRegistryImpl cust = new CustRegistryImpl();
    // The second argument marks the type as customizable statically only; the suffix is given
    // without a dot.
    cust.registerFileType("xsl", true);
    ChainedMDSRecognizer custRec = new ChainedMDSRecognizer(cust);
    assertTrue(custRec.isCustomizable(url("/a/t.xsl"), null, null));
    assertTrue(custRec.isStaticCustomizableOnly(url("/a/t.xsl"), null, null));
  }

  @Test
  public void mdssysDocumentsAreNeverCustomizable() throws Exception
  {
    CustRegistryImpl cust = new CustRegistryImpl();
    cust.registerFileType("xml");
    ChainedMDSRecognizer custRec = new ChainedMDSRecognizer(cust);
    assertTrue(custRec.isCustomizable(url("/a/Page.xml"), null, null));
    // xml is registered, yet a path through mdssys, where customization documents sit under
    // cust/<layer>/<value>, is refused.
    assertFalse(custRec.isCustomizable(url("/a/mdssys/cust/site/s1/Page.xml"), null, null));
  }

  @Test
  public void nodeTypesMatchTheirSubclassesAndRecognizedUrls() throws Exception
  {
    CustRegistryImpl cust = new CustRegistryImpl();
    cust.registerNodeType(PageNode.class, true);
    ChainedMDSRecognizer custRec = new ChainedMDSRecognizer(cust);
    // SubPageNode extends the registered PageNode, so the subclass matches, while a plain Node
    // does not.
    assertTrue(custRec.isCustomizable(url("/a/P.page"), new SubPageNode(), null));
    assertTrue(custRec.isStaticCustomizableOnly(url("/a/P.page"), new SubPageNode(), null));
    assertFalse(custRec.isCustomizable(url("/a/P.page"), new Node(), null));

    // With no node given, the recognizer asks the host's recognizers which node class the URL
    // gets; this one maps .page paths to SubPageNode.
    Recognizer.registerRecognizer(new Recognizer()
    {
      public Class<? extends Node> recognize(URL u)
      {
        return u.getPath().endsWith(".page") ? SubPageNode.class : null;
      }
    });
    assertTrue(custRec.isCustomizable(url("/a/Q.page"), null, null));
  }

  @Test
  public void readOnlyExemptionsMatchWildcardsOnNameOrPath() throws Exception
  {
    CustRegistryImpl reg = new CustRegistryImpl();
    reg.registerReadOnlyExemption("*.properties");
    reg.registerReadOnlyExemption("*/WEB-INF/*");
    assertTrue(reg.isExemptedFromReadOnly(url("/a/Bundle.properties")));
    assertTrue(reg.isExemptedFromReadOnly(url("/WEB-INF/web.xml")));
    assertFalse(reg.isExemptedFromReadOnly(url("/a/Page.xml")));
  }

  @Test
  public void layerProvidersAreAskedByPriority()
  {
    CustRegistryImpl reg = new CustRegistryImpl();
    CustomizationLayerProvider low = provider(1.0f);
    CustomizationLayerProvider high = provider(5.0f);
    assertTrue(reg.registerCustomizationLayerProvider(low));
    assertTrue(reg.registerCustomizationLayerProvider(high));
    // A second registration of the same provider, or of null, returns false and adds nothing, as
    // the iteration below shows.
    assertFalse(reg.registerCustomizationLayerProvider(low));
    assertFalse(reg.registerCustomizationLayerProvider(null));

    Iterator<CustomizationLayerProvider> it = reg.getCustLayerProviders();
    // Descending priority: 5.0 before 1.0, then the application-level provider that a new registry
    // already holds.
    assertEquals(high, it.next());
    assertEquals(low, it.next());
    // the application level provider has the default priority
    assertEquals(WSLevelLayerProvider.getInstance(), it.next());
    assertFalse(it.hasNext());
  }

  /**
   * Builds a provider with the given priority and no layer value sets.
   */
  private static CustomizationLayerProvider provider(final float priority)
  {
    return new CustomizationLayerProvider()
    {
      public CustomizationLayerValueSet getLayerValueSet(String sName)
      {
        return null;
      }

      public float getPriority()
      {
        return priority;
      }
    };
  }
}
