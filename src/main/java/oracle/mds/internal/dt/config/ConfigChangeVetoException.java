/*
 * Checked exception that configurationWillChange may throw, carrying a message and the
 * ConfigChangeEvent it concerns so the catcher can read which change was refused.
 */
package oracle.mds.internal.dt.config;

import oracle.mds.dt.config.ConfigChangeEvent;

public class ConfigChangeVetoException extends Exception 
{
  /**
   * A ConfigChangeEvent
   */
  private ConfigChangeEvent mConfigChangeEevent;

  /**
   * Creates an ConfigChangeVetoException.
   * @param mess
   * @param evt
   */
  public ConfigChangeVetoException( String mess,
                                ConfigChangeEvent evt )
  {
    super(mess);
    // Stored as given, even if null, and returned unchanged by getConfigChangeEvent.
    mConfigChangeEevent = evt;
  }

  /**
   * @return ConfigChangeEvent
   */
  public ConfigChangeEvent getConfigChangeEvent()
  {
    return mConfigChangeEevent;
  }
}
