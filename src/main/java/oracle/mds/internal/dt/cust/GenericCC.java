package oracle.mds.internal.dt.cust;

import oracle.mds.core.MetadataObject;
import oracle.mds.core.RestrictedSession;
import oracle.mds.cust.CacheHint;
import oracle.mds.cust.CustomizationClass;

/**
 *   A customization class for one layer with one fixed value, as chosen in
 *   the design time customization context.
 */
public class GenericCC
  extends CustomizationClass
{
  /**
   *   @param name       The layer name.
   *   @param value      The layer value.
   *   @param cacheHint  The cache hint of the layer's configured class.
   */
  public GenericCC(String name, String value, CacheHint cacheHint)
  {
    mName = name;
    mValue = value;
    mCacheHint = cacheHint;
  }

  @Override
  public String getName()
  {
    return mName;
  }

  @Override
  public CacheHint getCacheHint()
  {
    return mCacheHint;
  }

  /**
   *   @return the layer value, whatever the session and object.
   */
  @Override
  public String[] getValue(RestrictedSession sess, MetadataObject mo)
  {
    // Every session and object gets the same single value, in a new array on each call.
    return new String[] { mValue };
  }

  private final String mName;
  private final String mValue;
  private final CacheHint mCacheHint;
}
