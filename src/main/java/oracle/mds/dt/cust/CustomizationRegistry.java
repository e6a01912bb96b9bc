package oracle.mds.dt.cust;

/**
 * Registry for customization related registrations of a technology.
 */
public interface CustomizationRegistry
{
  /**
   * Register a file type that can have metadata path registered.
   *
   * @param type the type of file to be registered.
   *
   * @deprecated
   */
  @Deprecated
  public void registerFileType(String type);

  /**
   * If the file type is registered.
   *
   * @param type the type of file to check for registration.
   *
   * @return true if the file type is registered.
   */
  public boolean isFileTypeRegistered(String type);

  /**
   * Register file types by filter or wildcard.
   *
   * @param filterOrWildcard string filter to match that metadata path can
   * be associated with
   *
   * @param matchesFileName set to true if this wildcard or filter corresponds
   * to a match in a file name, or set to false if it corresponds to a match
   * with a path name.
   */
  public void registerFileType(String filterOrWildcard, boolean matchesFileName);

  /**
   * Register a node type that can have metadata paths. These paths are
   * registered against the file containing the node.
   *
   * @param nodeType the node type to be registered.
   *
   * @deprecated
   */
  @Deprecated
  public void registerNodeType(Class nodeType);

  /**
   * Checks if the node type is registered with this provider.
   *
   * @param nodeType the node type to check for registration.
   *
   * @return true if the node type is registered with this provider.
   */
  public boolean isNodeTypeRegistered(Class nodeType);

  /**
   * Register a node type that can have metadata paths.
   *
   * @param nodeType the node type to be registered.
   * @param flag additional registration flag.
   */
  public void registerNodeType(Class nodeType, boolean flag);

  /**
   * Register a file name or a node type name that should be exempted from
   * the read only check.
   *
   * @param wildcard the name or pattern to be exempted.
   */
  public void registerReadOnlyExemption(String wildcard);

  /**
   * Registers a layer provider instance with the registry. The provider
   * registered with the method can provide {@link CustomizationLayerValueSet}
   * objects that in turn return a set of CustomizationLayerValue(s).
   *
   * @param provider A CustomizationLayerProvider instance representing a layer.
   * @return true if the registration was successful, otherwise false.
   */
  public boolean registerCustomizationLayerProvider(final CustomizationLayerProvider provider);
}
