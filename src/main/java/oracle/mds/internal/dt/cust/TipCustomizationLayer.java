package oracle.mds.internal.dt.cust;

import oracle.bali.xml.dom.CustomizationLayer;

/**
 *   The tip customization layer of the current customization context, where
 *   the edits of a customized document are recorded.
 */
public class TipCustomizationLayer
  implements CustomizationLayer
{
  /**
   *   @param tipLayerData The tip layer with its value.
   */
  public TipCustomizationLayer(CustLayerData tipLayerData)
  {
    mTipLayerData = tipLayerData;
  }

  @Override
  public String getName()
  {
    // Name and value are read through on each call, so a later setValue on the layer data shows
    // here without a new instance.
    return mTipLayerData.getName();
  }

  @Override
  public String getValue()
  {
    return mTipLayerData.getValue();
  }

  private final CustLayerData mTipLayerData;
}
