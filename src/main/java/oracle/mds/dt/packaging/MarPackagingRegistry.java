package oracle.mds.dt.packaging;

/**
 * Registry for MAR packaging related registrations of a technology.
 */
public interface MarPackagingRegistry
{
  /**
   * Register a file type that can have metadata path registered.
   *
   * @param type the type of file to be registered.
   */
  public void registerFileType(String type);

  /**
   * Register a node type that can have metadata paths. These paths are
   * registered against the file containing the node.
   *
   * @param nodeType the node type to be registered.
   */
  public void registerNodeType(Class nodeType);

  /**
   * Registers a mar packaging plug-in instance with the registry.
   *
   * @param marPlugIn The mar packaging plug-in to register.
   */
  public void registerMarPlugin(MDSMarPlugIn marPlugIn);

  /**
   * Register a content set provider that helps MAR packaging decide which
   * content sets should be included in the MAR.
   *
   * @param packagingProvider the content set provider to register.
   */
  public void registerContentSetProvider(MetadataContentSetProvider packagingProvider);
}
