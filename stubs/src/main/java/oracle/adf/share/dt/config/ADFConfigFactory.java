// Stand-in for the host IDE's adf-config.xml factory: keeps the schemas registered for the namespaces of adf-config.xml sections.
package oracle.adf.share.dt.config;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ADFConfigFactory {
  private static final Map<String, URL> sSchemas = new LinkedHashMap<String, URL>();

  private ADFConfigFactory() {
  }

  /** Registers the schema (may be null when it was not found) of the section namespace. */
  public static synchronized void registerSchema(String namespace, URL schema) {
    sSchemas.put(namespace, schema);
  }

  /** The schema registered for the namespace, or null. */
  public static synchronized URL getSchema(String namespace) {
    return sSchemas.get(namespace);
  }
}
