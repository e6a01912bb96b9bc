package oracle.mds.internal.dt.cust;

import oracle.mds.dt.cust.CustomizationLayerValue;

/**
 *   A customization layer with its chosen value, as it is shown in the
 *   customization context and kept in the workspace properties.
 */
public class CustLayerData
  extends CustomizationLayerValue
{
  /**
   *   @param name               The layer name.
   *   @param value              The layer value.
   *   @param displayName        The display name of the value.
   *   @param layerNameIdPrefix  The suggested id prefix of the layer name.
   *   @param layerValueIdPrefix The suggested id prefix of the layer value.
   */
  public CustLayerData(String name, String value, String displayName,
                       String layerNameIdPrefix, String layerValueIdPrefix)
  {
    mName = name;
    mValue = value;
    mDisplayName = displayName;
    mLayerNameIdPrefix = layerNameIdPrefix;
    mLayerValueIdPrefix = layerValueIdPrefix;
  }

  /**
   *   @return the layer name.
   */
  public String getName()
  {
    return mName;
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

  /**
   *   @return the suggested id prefix of the layer name.
   */
  public String getSuggestedLayerNameIdPrefix()
  {
    return mLayerNameIdPrefix;
  }

  @Override
  public String getSuggestedLayerValueIdPrefix()
  {
    return mLayerValueIdPrefix;
  }

  /**
   *   @param displayName The new display name of the value.
   */
  public void setDisplayName(String displayName)
  {
    mDisplayName = displayName;
  }

  /**
   *   Sets the layer value together with its id prefix.
   *
   *   @param value      The new layer value.
   *   @param idPrefix   The suggested id prefix of the new value.
   */
  public void setValue(String value, String idPrefix)
  {
    // The value and its id prefix always change together, so the suggested prefix never belongs to
    // an earlier value.
    mValue = value;
    mLayerValueIdPrefix = idPrefix;
  }

  @Override
  public String toString()
  {
    // The display name is shown when set; otherwise the raw value is, so the context never shows
    // an empty label for a value that has one.
    return (mDisplayName != null) ? mDisplayName : mValue;
  }

  /**
   * The name and its id prefix are final: after construction only the value side of a layer can
   * change.
   */
  private final String mName;
  private String mValue;
  private String mDisplayName;
  private final String mLayerNameIdPrefix;
  private String mLayerValueIdPrefix;
}
