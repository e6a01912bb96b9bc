package oracle.mds.internal.dt.cust;

import oracle.mds.dt.cust.CustomizationLayerValue;

/**
 *   A value of a customization layer, as read from a layer values file or
 *   offered in the customization context's choices.
 */
public class CustLayerValueImpl
  extends CustomizationLayerValue
{
  /**
   *   @param value        The layer value.
   *   @param displayName  Its display name; the value is shown when null.
   *   @param idPrefix     The suggested id prefix of the value.
   */
  public CustLayerValueImpl(String value, String displayName, String idPrefix)
  {
    mValue = value;
    // A null display name makes toString show the value instead.
    mDisplayName = displayName;
    mIdPrefix = idPrefix;
  }

  @Override
  public String getValue()
  {
    return mValue;
  }

  @Override
  public String getDisplayName()
  {
    return mDisplayName;
  }

  @Override
  public String getSuggestedLayerValueIdPrefix()
  {
    return mIdPrefix;
  }

  /**
   *   @return the display text: the display name, or the value without one.
   */
  @Override
  public String toString()
  {
    return (mDisplayName != null) ? mDisplayName : mValue;
  }

  /**
   * Every field is set once in the constructor and never changes.
   */
  private final String mValue;
  private final String mDisplayName;
  private final String mIdPrefix;
}
