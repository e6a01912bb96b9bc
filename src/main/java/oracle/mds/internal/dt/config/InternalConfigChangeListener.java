package oracle.mds.internal.dt.config;

import oracle.mds.dt.config.ConfigChangeEvent;
import oracle.mds.dt.config.ConfigChangeListener;

/**
 * Internal config change listener which implements methods from the external 
 * version and adds configurationWillChange
 */
public abstract class InternalConfigChangeListener 
    extends ConfigChangeListener
{
  /**
   * Internal use only.
   * @param evt
   * @throws ConfigChangeVetoException
   */
  public void configurationWillChange( ConfigChangeEvent evt ) 
    throws ConfigChangeVetoException
  {
    // Do nothing
  }
}
