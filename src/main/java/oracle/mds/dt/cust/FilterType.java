package oracle.mds.dt.cust;

/**
 * FilterType definition that supports value set filtering.
 *
 * @see CustomizationLayerValueSet#getValues(String, FilterType)
 */
public enum FilterType
{
  /**
   * Filter by value of layer.
   */
  FILTER_BY_VALUE,
  /**
   * Filter by the display name of a layer value.
   */
  FILTER_BY_DISPLAY_NAME
}
