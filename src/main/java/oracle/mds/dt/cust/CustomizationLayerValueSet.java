package oracle.mds.dt.cust;

import java.util.Iterator;

/**
 * Represents a customization layer value set.
 */
public abstract class CustomizationLayerValueSet
{
  /**
   * Return name of this {@link CustomizationLayerValueSet}.
   *
   * @return name of this {@link CustomizationLayerValueSet}.
   */
  public abstract String getName();

  /**
   * Return sequence of {@link CustomizationLayerValue} with no specific order.
   *
   * @return sequence of {@link CustomizationLayerValue} with no specific order.
   */
  public abstract Iterator<CustomizationLayerValue> getValues();

  /**
   * Return a filtered sequence of {@link CustomizationLayerValue} with no
   * specific order.
   *
   * @param criteria the filtering string for the associated layer
   *
   * @param filterType whether filtering is done by value or by display name
   *
   * @return sequence of {@link CustomizationLayerValue} with no specific order.
   *
   */
  public abstract Iterator<CustomizationLayerValue> getValues(final String criteria, FilterType filterType);

  /**
   * Returns an indication on the size of this set of values.
   *
   * @return an indication on the size of this set of values.
   */
  public abstract ValueSetSize getValueSetSize();

  /**
   * Returns the suggested prefix for the id of the layer name. Child classes
   * can override this method.
   *
   * @return the suggested prefix; the default is an empty string.
   */
  public String getSuggestedLayerNameIdPrefix()
  {
    // An empty prefix is the default, so the layer name id gets no prefix unless a subclass
    // overrides this.
    return "";
  }
}
