/*
 * Tests NamespaceConfigBuilder on an in-memory PersistenceConfigType, which it edits directly.
 * Adding a list keeps only the outermost distinct paths and refuses a namespace nested in, or
 * enclosing, one mapped to another store usage. It also refuses an unrestricted namespace under a
 * restricted one and keeps the restriction of a mapping. Deleting removes every element with the
 * path and returns the usage it belonged to.
 */
package oracle.mds.internal.dt.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import oracle.mds.config.MDSConfigurationException;
import oracle.mds.internal.config.jaxb.NamespaceElem;
import oracle.mds.internal.config.jaxb.PersistenceConfigType;
import oracle.mds.internal.config.jaxb.RestrictionType;
import oracle.mds.naming.Namespace;
import oracle.mds.naming.NamespaceRestriction;

import org.junit.Test;

/**
 * The rules of namespace mappings in a persistence config.
 */
public class NamespaceConfigBuilderTest
{
  /**
   * Reads the live list of namespace elements; the metadata namespaces element must already exist,
   * as it does after an add or when set by hand.
   */
  private static List<NamespaceElem> mappings(PersistenceConfigType pConfig)
  {
    return pConfig.getMetadataNamespaces().getNamespace();
  }

  @Test
  public void addsOnlyTheOutermostNamespaces() throws Exception
  {
    PersistenceConfigType pConfig = new PersistenceConfigType();
    NamespaceConfigBuilder builder = new NamespaceConfigBuilder(pConfig);
    // /a/b lies inside /a and the second /a repeats it, so only /a and /c are added, in that
    // order.
    assertTrue(builder.addNamespaces(Arrays.asList(Namespace.create("/a/b"), Namespace.create("/a"),
                                                   Namespace.create("/c"), Namespace.create("/a")),
                                     "store1", "MAR"));
    assertEquals(2, mappings(pConfig).size());
    assertEquals("/a", mappings(pConfig).get(0).getPath());
    assertEquals("/c", mappings(pConfig).get(1).getPath());
    // The builder lists the namespaces of one usage as Namespace values equal to freshly created
    // ones.
    assertEquals(Arrays.asList(Namespace.create("/a"), Namespace.create("/c")),
                 builder.getNamespaces("store1"));

    // a namespace inside a mapped one adds nothing
    assertFalse(builder.addNamespaces(Arrays.asList(Namespace.create("/a/x")), "store1", "MAR"));
    // The refused /a/x left the config untouched.
    assertEquals(2, mappings(pConfig).size());
  }

  @Test
  public void keepsTheRestrictionOfAMapping() throws Exception
  {
    PersistenceConfigType pConfig = new PersistenceConfigType();
    NamespaceConfigBuilder builder = new NamespaceConfigBuilder(pConfig);
    builder.addNamespaces(Arrays.asList(Namespace.create("/r", NamespaceRestriction.CUSTOMIZATIONS)),
                          "store1", "MAR");
    // The restriction is stored in the JAXB element as a RestrictionType.
    assertEquals(RestrictionType.CUSTOMIZATIONS,
                 mappings(pConfig).get(0).getNamespaceRestriction().getType());
    // A new builder over the same config finds the mapping, so lookups read the stored elements
    // and the restriction is part of the match.
    assertTrue(new NamespaceConfigBuilder(pConfig)
               .doesNamespaceExists(Namespace.create("/r", NamespaceRestriction.CUSTOMIZATIONS)));
  }

  @Test
  public void refusesNestedNamespacesOfAnotherStore() throws Exception
  {
    PersistenceConfigType pConfig = new PersistenceConfigType();
    NamespaceConfigBuilder builder = new NamespaceConfigBuilder(pConfig);
    builder.addNamespaces(Arrays.asList(Namespace.create("/a")), "store1", "MAR");
    try
    {
      // /a/b lies inside /a, which belongs to store1; the refusal names the offending path.
      builder.addNamespaces(Arrays.asList(Namespace.create("/a/b")), "store2", "MAR");
      fail("nested namespace of another store accepted");
    }
    catch (MDSConfigurationException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("/a/b"));
    }
    try
    {
      // "/" encloses store1's /a, while /q alone would be allowed.
      builder.addNamespaces(Arrays.asList(Namespace.create("/"),
                                          Namespace.create("/q")), "store2", "OTHERS");
      fail("enclosing namespace of another store accepted");
    }
    catch (MDSConfigurationException e)
    {
      // /q was not added either, so a refused list adds none of its namespaces.
      assertEquals(1, mappings(pConfig).size());
    }
  }

  @Test
  public void refusesAnUnrestrictedNamespaceUnderARestrictedOne() throws Exception
  {
    PersistenceConfigType pConfig = new PersistenceConfigType();
    NamespaceConfigBuilder builder = new NamespaceConfigBuilder(pConfig);
    builder.addNamespaces(Arrays.asList(Namespace.create("/a", NamespaceRestriction.BASE)),
                          "store1", "MAR");
    try
    {
      // Same usage, but /a/b has no restriction under the BASE-restricted /a; the message names
      // the restriction.
      builder.addNamespaces(Arrays.asList(Namespace.create("/a/b")), "store1", "MAR");
      fail("unrestricted namespace under a restricted one accepted");
    }
    catch (MDSConfigurationException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("BASE"));
    }
  }

  @Test
  public void deletesEveryMappingOfTheNamespace() throws Exception
  {
    PersistenceConfigType pConfig = new PersistenceConfigType();
    // The elements are added by hand, skipping the builder's checks, so the container must be
    // created first; this is how a duplicate /a gets in.
    pConfig.setMetadataNamespaces(new PersistenceConfigType.MetadataNamespaces());
    for (String path : new String[] { "/a", "/a", "/b" })
    {
      NamespaceElem elem = new NamespaceElem();
      elem.setPath(path);
      elem.setMetadataStoreUsage("store1");
      mappings(pConfig).add(elem);
    }
    NamespaceConfigBuilder builder = new NamespaceConfigBuilder(pConfig);
    // Both /a elements go, and the usage they pointed to is returned.
    assertEquals("store1", builder.deleteNamespace(Namespace.create("/a")));
    assertEquals(1, mappings(pConfig).size());
    assertEquals("/b", mappings(pConfig).get(0).getPath());
    assertFalse(builder.doesNamespaceExists(Namespace.create("/a")));
    // store1 is still used by /b, so deleting one mapping does not make the usage unused.
    assertTrue(builder.isMSUsageUsed("store1"));
  }
}
