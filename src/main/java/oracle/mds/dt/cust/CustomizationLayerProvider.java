package oracle.mds.dt.cust;

/**
 * Provides customization layers. An instance is registered through
 * {@link CustomizationRegistry#registerCustomizationLayerProvider(CustomizationLayerProvider)}.
 *
 * Implementations return the {@link CustomizationLayerValueSet} for a given
 * name and may override the priority of the provider.
 *
 * @see CustomizationRegistry#registerCustomizationLayerProvider(CustomizationLayerProvider)
 */
public abstract class CustomizationLayerProvider
{
  /**
   * Use this method to obtain a {@link CustomizationLayerValueSet} with the
   * associated name.
   *
   * @param sName Name of the {@link CustomizationLayerValueSet}.
   *
   * @return Corresponding {@link CustomizationLayerValueSet}.
   */
  public abstract CustomizationLayerValueSet getLayerValueSet(final String sName);

  /**
   * Priority of this provider.
   *
   * @return the priority; the default is zero.
   */
  public float getPriority()
  {
    // Every provider that does not override this reports the same priority of zero, so providers
    // only differ in priority when a subclass overrides it.
    return 0.0f;
  }
}
