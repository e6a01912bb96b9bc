package oracle.mds.internal.dt.config;

import java.lang.ref.WeakReference;

import oracle.ide.model.Workspace;
import oracle.mds.config.CustConfig;
import oracle.mds.dt.config.ConfigChangeEvent;
import oracle.mds.dt.config.change.CustConfigChange;

/**
 * ConfigChangeEvent which implements getChangeType, getApplication, 
 * getCustConfigChange, addCustConfigChange
 */
public class ConfigChangeEventImpl implements ConfigChangeEvent 
{
  /**
   * Type of change for this event
   */
  private ConfigChangeType mChangeType;
  
  /**
   * The customization config change for this event
   */
  private CustConfigChange mCustConfigChange;
  
  /**
   * The application this event belongs to
   */
  private WeakReference<Workspace> mApplication;

  /**
   * Creates a ConfigChangeEvent
   * @param app Workspace
   * @param changeType ConfigChangeType
   */
  public ConfigChangeEventImpl( WeakReference<Workspace> app,
                            ConfigChangeType changeType )
  {
    // A null reference is replaced by an empty one so the field is never null and getApplication
    // returns null instead of failing.
    mApplication = app == null ? new WeakReference<Workspace>(null) : app;
    mChangeType = changeType;
  }

  /**
   * Returns the type of the config change event. 
   * @return The type of the config change event. 
   * @see ConfigChangeType
   */
  public ConfigChangeType getChangeType()
  {
    return mChangeType;
  }
  
  /**
   * The application of this event.
   * @return The application of this event, or null if it is no longer available.
   */
  public Workspace getApplication()
  {
    Workspace ws = null;
    
    if (mApplication != null)
      ws = mApplication.get();
      
    return ws;
  }            

  /**
   * Get the customization config change
   * @return CustConfigChange
   */
  public CustConfigChange getCustConfigChange()         
  {
    return mCustConfigChange;
  }  

  /**
   * Add the customization config change (internal use only)
   *
   * @param oldConfig CustConfig old state
   * @param newConfig CustConfig new state
   */
  public void addCustConfigChange(CustConfig oldConfig, CustConfig newConfig)         
  {
    // Each call replaces the previous change; only the latest old/new pair is kept.
    mCustConfigChange = new CustConfigChange(oldConfig, newConfig);      
  }     
}
