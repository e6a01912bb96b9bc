package oracle.mds.internal.dt;

/**
 * Registration information for a data type
 * (like customization or MAR packaging).
 */
public enum FeatureRegistrationInfo {
  /**
   * Data type is not registered.
   */
  NOT_REGISTERED,
  /**
   * Data type is registered.
   */
  REGISTERED,
  /**
   * Data type is registered for static
   * customization only.
   */
  REGISTERED_AS_STATIC_ONLY;

}
