package oracle.mds.dt;

import oracle.ide.model.Workspace;
import oracle.mds.dt.config.ConfigChangeListener;
import oracle.mds.dt.cust.CustomizationManager;
import oracle.mds.dt.cust.CustomizationRegistry;
import oracle.mds.dt.packaging.MarPackagingRegistry;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.cust.CustRegistryImpl;
import oracle.mds.internal.dt.packaging.MarRegistryImpl;

/**
 * Represents an MDS Design Time instance within an IDE
 * and contains configuration information related to MDS.
 * <code>MDSDesignTime</code> provides access to MDS registries
 * (namely, for handling <em>cust-xml</em> elements in MAR and
 * for design-time representation of customization data).
 */
public abstract class MDSDesignTime {
  /**
   * Returns the <code>MDSDesignTime</code> singleton instance,
   * creating it on first use.
   *
   * @return        the <code>MDSDesignTime</code> instance
   */
  public static synchronized MDSDesignTime getInstance() {
    // The check and the construction run under the class lock, so concurrent first calls create
    // only one MDSDesignTimeImpl.
    if (sInstance == null) {
      sInstance = new MDSDesignTimeImpl();
    }
    return (sInstance);
  }

  /**
   * This method releases the
   * <code>MDSDesignTime</code> singleton instance.
   */
  public static void releaseInstance() {
    // Not synchronized with getInstance; the next getInstance call after this builds a fresh
    // instance with new, empty registries and a new CustomizationManager.
    sInstance = null;
  }

  /**
   * Returns true if the IDE runs in the customization role.
   *
   * @return true or false
   */
  public abstract boolean isCustomizationRole();

  /**
   * Returns true if MDX is enabled.
   *
   * @return true or false
   */
  public abstract boolean isMdxEnabled();

  /**
   * Returns true if MDX is enabled for the given workspace.
   *
   * @param workspace this tests whether MDX is enabled in this
   * workspace configuration
   *
   * @return true or false
   */
  public abstract boolean isMdxEnabled(Workspace workspace);

  /**
   * Returns true if customization is enabled for the given workspace.
   *
   * @param workspace this tests whether customization is
   * enabled in this workspace configuration
   *
   * @return true or false
   */
  public abstract boolean isCustomizationsEnabled(Workspace workspace);

  /**
   * Registers the <code>ConfigChangeListener</code> to listen for
   * MDS configuration changes
   *
   * @param listener the configuration listener to be added
   */
  public abstract void addConfigChangeListener(ConfigChangeListener listener);

  /**
   * Removes the <code>ConfigChangeListener</code> to listen for
   * MDS configuration changes
   *
   * @param listener the configuration listener to be removed
   */
  public abstract void removeConfigChangeListener(ConfigChangeListener listener);

  /**
   *
   * @return the MDS Packaging Registry
   */
  public MarPackagingRegistry getMarPackagingRegistry() {
    return mMarRegistry;
  }

  /**
   *
   * @return the MDS Customization Registry
   */
  public CustomizationRegistry getCustomizationRegistry() {
    return mCustRegistry;
  }

  /**
   *
   * @return the MDS CustomizationManager
   */
  public CustomizationManager getCustomizationManager() {
    return mCustomizationManager;
  }

  /**
   * Every instance owns its own registries, created here and never replaced, so the getters below
   * never return null.
   */
  protected MDSDesignTime() {
    mMarRegistry = new MarRegistryImpl();
    mCustRegistry = new CustRegistryImpl();
    mCustomizationManager = new CustomizationManager();
  }

  private MarRegistryImpl mMarRegistry;
  private CustRegistryImpl mCustRegistry;
  private CustomizationManager mCustomizationManager;
  private static MDSDesignTime sInstance;
}
