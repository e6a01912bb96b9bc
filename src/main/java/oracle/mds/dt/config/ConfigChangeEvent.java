package oracle.mds.dt.config;

import oracle.ide.model.Workspace;
import oracle.mds.dt.config.change.CustConfigChange;

/**
 * Describes one MDS configuration change passed to ConfigChangeListener.configurationChanged.
 */
public interface ConfigChangeEvent {
  /**
   * enumeration that specifies the different type of configuration change
   *
   */
  public enum ConfigChangeType {
    /**
     * Only this type carries a CustConfigChange; for the others getCustConfigChange has nothing
     * defined to return.
     */
    CUST_CONFIG_CHANGE,
    P_CONFIG_CHANGE,
    FILETYPE_CONFIG_CHANGE,
    TYPE_CONFIG_CHANGE,
    MDS_CONFIG_CHANGE
  }

  /**
   * Returns the type of configuration change
   *
   * @return ConfigChangeType enum value that indicates
   * the type of change
   */
  public ConfigChangeType getChangeType();

  /**
   * Returns the {@code Workspace} represents the application that was
   * modified if the change was customization configuration
   *
   * @return Workspace
   */
  public Workspace getApplication();

  /**
   * Returns the object representing the customization configuration that
   * was changed, if the change type was indicated as CUST_CONFIG_CHANGE
   *
   * @return CustConfigChange object
   */
  public CustConfigChange getCustConfigChange();};
