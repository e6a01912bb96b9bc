package oracle.mds.dt.cust;

/**
 * Represents a value within a {@link CustomizationLayerValueSet}.
 */
public abstract class CustomizationLayerValue
{
  /**
   * Obtain a user-friendly name for this value, to be displayed in UI where the
   * value is to be chosen from.
   *
   * @return user-friendly name to be displayed in UI.
   */
  public abstract String getDisplayName();

  /**
   * Obtain the value of this value object.
   *
   * @return the value.
   */
  public abstract String getValue();

  /**
   * Returns a string representation of the object.
   *
   * @return a string representation of the object.
   */
  public abstract String toString();

  /**
   * Returns the suggested prefix for the id of this layer value. Child
   * classes can override this method.
   *
   * @return the suggested prefix; the default is an empty string.
   */
  public String getSuggestedLayerValueIdPrefix()
  {
    // An empty prefix is the default, so callers that join the prefix to an id get the bare id
    // unless a subclass supplies one.
    return "";
  }
}
