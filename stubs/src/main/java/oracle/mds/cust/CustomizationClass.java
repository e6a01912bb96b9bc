// Replacement for the metadata runtime's customization class: names a layer and gives its values for a session.
package oracle.mds.cust;

import oracle.mds.core.MetadataObject;
import oracle.mds.core.RestrictedSession;

public abstract class CustomizationClass {
  public abstract String getName();

  public abstract CacheHint getCacheHint();

  public abstract String[] getValue(RestrictedSession sess, MetadataObject mo);
}
