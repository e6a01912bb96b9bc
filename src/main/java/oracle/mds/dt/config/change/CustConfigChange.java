package oracle.mds.dt.config.change;

import oracle.mds.config.CustConfig;

/**
 * Change object to track modifications to the customization configuration.
 * It holds the customization configuration before and after the change.
 */
public final class CustConfigChange
{
  /**
   * Construct a customization configuration change object.
   *
   * @param oldConfig the old customization configuration.
   * @param newConfig the new customization configuration.
   */
  public CustConfigChange(CustConfig oldConfig, CustConfig newConfig)
  {
    // Both references are stored as given, without copying or null checks, so later changes to
    // either CustConfig object show through this change object.
    mOldCustConfig = oldConfig;
    mNewCustConfig = newConfig;
  }

  /**
   * Get the old customization configuration.
   *
   * @return the old customization configuration.
   */
  public CustConfig getOldConfig()
  {
    return mOldCustConfig;
  }

  /**
   * Get the new customization configuration.
   *
   * @return the new customization configuration.
   */
  public CustConfig getNewConfig()
  {
    return mNewCustConfig;
  }

  /**
   * The fields are never reassigned after construction, but the objects they refer to may still
   * change.
   */
  private CustConfig mOldCustConfig;
  private CustConfig mNewCustConfig;
}
