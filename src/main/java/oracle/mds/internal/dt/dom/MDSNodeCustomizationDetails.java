/*
 * Reports a customization layer fixed at construction as the current layer, and answers tip-layer
 * queries by type alone.
 */
package oracle.mds.internal.dt.dom;

import oracle.bali.xml.dom.CustomizationLayer;
import oracle.bali.xml.dom.NodeCustomizationDetails;
import oracle.mds.internal.dt.cust.TipCustomizationLayer;

public class MDSNodeCustomizationDetails extends NodeCustomizationDetails {

  public MDSNodeCustomizationDetails(CustomizationLayer custLayer)
  {
    mCustLayer = custLayer;
  }

  @Override
  public CustomizationLayer getCurrentLayer() {
    return this.mCustLayer;
  }

  @Override
  public boolean isTipLayer(CustomizationLayer custLayer) {
    // Only the argument's runtime type decides this, not the stored current layer; a null argument
    // fails instanceof and so yields false.
    if(custLayer instanceof TipCustomizationLayer) {
      return true;
    }
    return false;
  }
  
  private CustomizationLayer mCustLayer;
}
