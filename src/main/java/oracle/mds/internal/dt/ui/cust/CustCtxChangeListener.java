package oracle.mds.internal.dt.ui.cust;

/**
 * A listener when the {@link oracle.mds.dt.cust.CustomizationContext} values changes
 * due to user modification of tag values.
 *
 */

public interface CustCtxChangeListener
{

  /**
   * Notify the listener that the customization context has been updated.
   * 
   * @param changeType One of {@link CustLayersPanel#CUST_LAYERS_CHANGED} or 
   * {@link CustLayersPanel#CUST_FLAG_CHANGED}.
   */
  public void custContextUpdated(int changeType); 
}
