/*
 * Builds a test application on disk and starts design times for the tests. open writes the
 * workspace and project files, an adf-config.xml that names three customization classes and a
 * schema, the schema itself, a layer values file and one page, and then opens the folder through
 * the IDE. The three customization classes differ only in the layer name they pass to a shared
 * base, which returns no values. designTime sets the customization role property before it
 * replaces the singleton.
 */
package oracle.mds.internal.dt;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.Ide;
import oracle.ide.model.Workspace;
import oracle.mds.core.MetadataObject;
import oracle.mds.core.RestrictedSession;
import oracle.mds.cust.CacheHint;
import oracle.mds.cust.CustomizationClass;
import oracle.mds.dt.MDSDesignTime;

/**
 * An application folder as the stand-in host opens it: adf-config.xml naming the site, user and
 * runtime customization classes, an application layer values file and one project whose content
 * root holds a/Page.xml.
 */
public final class AppFixture
{
  /** A customization class an application provides, named after its layer. */
  public abstract static class LayerCC extends CustomizationClass
  {
    /**
     * The layer name that getName returns; each subclass fixes it in its constructor.
     */
    private final String mName;

    protected LayerCC(String name)
    {
      mName = name;
    }

    public String getName()
    {
      return mName;
    }

    public CacheHint getCacheHint()
    {
      return CacheHint.ALL_USERS;
    }

    public String[] getValue(RestrictedSession sess, MetadataObject mo)
    {
      // Returns null for every session and object; the layer values the tests see come from
      // LAYER_VALUES through the design time.
      return null;
    }
  }

  public static class SiteCC extends LayerCC
  {
    public SiteCC()
    {
      super("site");
    }
  }

  public static class UserCC extends LayerCC
  {
    public UserCC()
    {
      super("user");
    }
  }

  public static class RuntimeCC extends LayerCC
  {
    public RuntimeCC()
    {
      super("runtime");
    }
  }

  /**
   * Lists the classes in the order site, runtime, user. Tests splice other config in front of the
   * exact <cust-config> text with a string replace, so that tag must stay as written. The page.xsd
   * location refers to the schema file that open writes next to this file.
   */
  public static final String ADF_CONFIG =
    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
    "<adf-config xmlns=\"http://xmlns.oracle.com/adf/config\">\n" +
    "  <adf-mds-config xmlns=\"http://xmlns.oracle.com/adf/mds/config\">\n" +
    "    <mds-config xmlns=\"http://xmlns.oracle.com/mds/config\" version=\"11.1.1.000\">\n" +
    "      <cust-config>\n" +
    "        <match path=\"/\">\n" +
    "          <customization-class name=\"" + SiteCC.class.getName() + "\"/>\n" +
    "          <customization-class name=\"" + RuntimeCC.class.getName() + "\"/>\n" +
    "          <customization-class name=\"" + UserCC.class.getName() + "\"/>\n" +
    "        </match>\n" +
    "      </cust-config>\n" +
    "      <type-config>\n" +
    "        <xsd location=\"page.xsd\"/>\n" +
    "      </type-config>\n" +
    "    </mds-config>\n" +
    "  </adf-mds-config>\n" +
    "</adf-config>\n";

  /**
   * Allows a page with any number of item children, both with xs:ID ids; elements outside this
   * schema, such as bogus, fail validation in the audit test.
   */
  public static final String PAGE_XSD =
    "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"urn:p\"\n" +
    "           elementFormDefault=\"qualified\">\n" +
    "  <xs:element name=\"page\"><xs:complexType><xs:sequence>\n" +
    "    <xs:element name=\"item\" minOccurs=\"0\" maxOccurs=\"unbounded\">\n" +
    "      <xs:complexType><xs:attribute name=\"id\" type=\"xs:ID\"/></xs:complexType>\n" +
    "    </xs:element>\n" +
    "  </xs:sequence><xs:attribute name=\"id\" type=\"xs:ID\"/></xs:complexType></xs:element>\n" +
    "</xs:schema>\n";

  /**
   * Site has two values and user has three; the first value of each is the default context.
   * Runtime declares no values, so the design time leaves it out of the layer context, which gives
   * two pairs.
   */
  public static final String LAYER_VALUES =
    "<cust-layers xmlns=\"http://xmlns.oracle.com/mds/dt\">\n" +
    "  <cust-layer name=\"site\" id-prefix=\"s\" value-set-size=\"small\">\n" +
    "    <cust-layer-value value=\"s1\" display-name=\"Site One\" id-prefix=\"1\"/>\n" +
    "    <cust-layer-value value=\"s2\" display-name=\"Site Two\"/>\n" +
    "  </cust-layer>\n" +
    "  <cust-layer name=\"user\" value-set-size=\"large\">\n" +
    "    <cust-layer-value value=\"u1\" display-name=\"Alice\"/>\n" +
    "    <cust-layer-value value=\"u2\" display-name=\"Bob\"/>\n" +
    "    <cust-layer-value value=\"u3\" display-name=\"Alan\"/>\n" +
    "  </cust-layer>\n" +
    "  <cust-layer name=\"runtime\" value-set-size=\"no_values\"/>\n" +
    "</cust-layers>\n";

  private AppFixture()
  {
  }

  /** Writes a file under the folder, with its parent folders. */
  public static File write(File folder, String path, String text) throws IOException
  {
    // Parent folders are created first because paths such as .adf/META-INF/... go into an empty
    // folder; an existing file is overwritten, which lets tests replace adf-config.xml after open.
    File file = new File(folder, path);
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return file;
  }

  /** Lays out the application in the folder and opens it as the active workspace. */
  public static Workspace open(File app) throws IOException
  {
    // Every file is written before the IDE opens the folder, so the application is complete when
    // it is read.
    write(app, "app.jws", "<workspace/>");
    write(app, ".adf/META-INF/adf-config.xml", ADF_CONFIG);
    write(app, ".adf/META-INF/page.xsd", PAGE_XSD);
    write(app, ".mds/dt/customizationLayerValues/CustomizationLayerValues.xml", LAYER_VALUES);
    write(app, "Proj/Proj.jpr", "<project/>");
    write(app, "Proj/src/a/Page.xml", "<page xmlns=\"urn:p\" id=\"p\"><item id=\"i1\"/></page>");
    return Ide.openApplication(app);
  }

  /** Starts a new design time in the given role. */
  public static MDSDesignTimeImpl designTime(boolean custRole)
  {
    // The role property is set first and the old instance is released, so getInstance builds a new
    // design time while the property already holds the requested role.
    System.setProperty("oracle.mds.dt.cust.enabled", String.valueOf(custRole));
    MDSDesignTime.releaseInstance();
    // The cast holds as long as the singleton is this package's implementation.
    return (MDSDesignTimeImpl) MDSDesignTime.getInstance();
  }
}
