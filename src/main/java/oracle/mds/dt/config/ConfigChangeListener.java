package oracle.mds.dt.config;

public abstract class ConfigChangeListener {
  /**
   * The default configurationChanged does nothing, so subclasses override only what they need.
   */
  public ConfigChangeListener() {
    super();
  }

  /**
   * Provides notification to listeners when MDS configuration changes.
   * For e.g. changes in customization settings, MetadataStoreUsage
   * definitions etc.
   *
   * @param event {@link ConfigChangeEvent} object that indicates the
   * type of configuration that was changed
   */
  public void configurationChanged(ConfigChangeEvent event) {}
};
