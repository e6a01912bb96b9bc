// Replacement for the metadata runtime's database settings of a store reached through a JNDI data source.
package oracle.mds.internal.persistence.db;

public class JNDIContextImpl extends DatabaseContext {
  public static final String JNDI_LOCATION = "jndi-datasource";

  public JNDIContextImpl(String jndiLocation) {
    setProperty(JNDI_LOCATION, jndiLocation);
  }
}
