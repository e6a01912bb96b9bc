package oracle.mds.dt.cust;

/**
 * Provides an indication on the size of a value set.
 *
 * @see CustomizationLayerValueSet#getValueSetSize()
 */
public enum ValueSetSize
{
  /**
   * The set is small.
   */
  SMALL,
  /**
   * The set is large.
   */
  LARGE,
  /**
   * There are no values for this layer value set.
   */
  NO_VALUES
}
