package oracle.mds.internal.dt;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.ide.model.Node;
import oracle.ide.model.Workspace;
import oracle.mds.config.CustConfig;
import oracle.mds.config.FileTypeConfig;
import oracle.mds.config.MDSComponentConfig;
import oracle.mds.config.MDSConfig;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.config.PConfig;
import oracle.mds.config.TypeConfig;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.config.ConfigChangeEvent;
import oracle.mds.dt.config.ConfigChangeListener;
import oracle.mds.dt.cust.CustomizationLayerProvider;
import oracle.mds.dt.cust.CustomizationLayerValueSet;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.internal.dt.config.ApplicationConfig;
import oracle.mds.internal.dt.config.ConfigChangeVetoException;
import oracle.mds.internal.dt.config.InternalConfigChangeListener;
import oracle.mds.internal.dt.cust.CustRegistryImpl;
import oracle.mds.internal.dt.cust.WSLevelLayerProvider;
import oracle.mds.persistence.MDSIOException;
import oracle.mds.type.TypeManager;

public class MDSDesignTimeImpl extends MDSDesignTime {

    public MDSDesignTimeImpl() {
        // Packaging is on unless the system property is set to something other than the true
        // value. The result is fixed for the lifetime of this instance.
        String mdxFlg = System.getProperty("oracle.mds.dt.mdx.enabled", MDSDTConstants.ATTR_VAL_TRUE);

        mIsMdxEnabled = MDSDTConstants.ATTR_VAL_TRUE.equals(mdxFlg);

        // One recognizer chain answers customization questions, built on the customization
        // registry. The other answers packaging questions, built on the packaging registry.
        mCustRecognizer = new ChainedMDSRecognizer(getCustomizationRegistry());
        mMdxRecognizer = new ChainedMDSRecognizer(getMarPackagingRegistry());
    }

    /**
     * Should return if we are testing the customization role for MDS-DT
     * @return
     */
    @Override
    public boolean isCustomizationRole() {
        return mIsCustRole;
    }

    /**
     * Determines if customizations are enabled for the configured customization
     * role and application.
     *
     * @param workspace physical application.
     * @return true if customizations are enabled; false otherwise.
     */
    @Override
    public boolean isCustomizationsEnabled(Workspace workspace) {
        // Outside the customization role, customizations are always reported disabled, and no
        // application config is created.
        if (isCustomizationRole()) {
            try {
                ApplicationConfig appConfig = getOrCreateApplicationConfig(workspace, true);

                // This is true only when a config exists, customization is enabled in it, and it
                // has a customization configuration.
                return ((appConfig != null) && appConfig.isCustEnabled() && (appConfig.getCustConfig() != null));
            } catch (MDSConfigurationException ex) {
                MDSDTLogger.log(ExceptionArb.ERROR_READING_APPCONFIG,  workspace.getURL().toString(), ex);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Determines if MDS Packaging is enabled for the configured customization
     * role and application.
     *
     * @param workspace physical application.
     * @return true if MDS Packaging is enabled; false otherwise.
     */
    @Override
    public boolean isMdxEnabled(Workspace workspace) {
        return isMdxEnabled();
    }

    /**
     * Adds the ConfigChangeListener to this MDSDesignTime instance, unless it
     * is already registered.
     *
     * @param listener
     */
    @Override
    public void addConfigChangeListener(ConfigChangeListener listener) {
        // Listeners are kept in registration order without duplicates. The list is not
        // synchronized.
        if (!mConfigChangeListeners.contains(listener)) {
            mConfigChangeListeners.add(listener);
        }
    }

    /**
     * Removes the ConfigChangeListener from this MDSDesignTime instance
     *
     * @param listener
     */
    @Override
    public void removeConfigChangeListener(ConfigChangeListener listener) {
        if (mConfigChangeListeners.contains(listener)) {
            mConfigChangeListeners.remove(listener);
        }
    }

    /**
     * Returns the MDS Application Configuration for a corresponding application,
     * or null if none has been created yet.
     *
     * @param app
     */
    public synchronized ApplicationConfig getApplicationConfig(Workspace app, boolean configureCustomizations)
        throws MDSConfigurationException {
        return getOrCreateApplicationConfig(app, configureCustomizations, false);
    }

    /**
     * Returns the MDS Application Configuration for a corresponding application.
     * If one has not been created, then it will be created at this point. No
     * configuration will be loaded until needed in either case.
     *
     * @param app
     */
    public synchronized ApplicationConfig getOrCreateApplicationConfig(Workspace app, boolean configureCustomizations)
        throws MDSConfigurationException {
        return getOrCreateApplicationConfig(app, configureCustomizations, true);
    }


    /**
     * Removes the MDS Application Configuration for a corresponding application.
     *
     * @param app
     */
    public synchronized void removeApplicationConfig(Workspace app, boolean areCustomizationsConfigured) {
        if (app != null) {
            // Must build the key the same way as getOrCreateApplicationConfig, or the entry is
            // never found and stays cached.
            String appKey = app.getURL() + "_" + areCustomizationsConfigured;
            mAppConfigMap.remove(appKey);
        }
    }

    /**
     * Looks through the list of Application Configs, to find the application
     * which is associated with WorkspaceLevel layer values file specified.
     *
     * @param wsLayerValueFile
     * @return
     */
    public synchronized Workspace getAppForWSLayerValuesFile(URL wsLayerValueFile) {
        // This returns the first cached config whose workspace-level layer values file equals the
        // given URL, or null if none matches. HashMap order makes the choice arbitrary when
        // several match.
        Collection<ApplicationConfig> appConfigList = this.mAppConfigMap.values();
        for (ApplicationConfig appConfig: appConfigList) {
            if (appConfig.getApplication() != null) {
                URL appConfigLayerValuesFile =
                    IdeUtils.getWorkspaceLevelLayersFile(appConfig.getApplication());
                if (appConfigLayerValuesFile != null &&
                    appConfigLayerValuesFile.equals(wsLayerValueFile))  {
                    return appConfig.getApplication();
                }
            }
        }
        return null;
    }

    /**
     * Builds the effective configuration. The application's type configuration is merged with the
     * component TypeManager, then the result is merged with the component configuration.
     * Customization config is only included when configureCustomizations is true.
     */
    public MDSConfig getMDSConfig(Workspace app, PConfig pConfig, boolean configureCustomizations) throws MDSConfigurationException {

        ApplicationConfig appConfig = getOrCreateApplicationConfig(app, configureCustomizations);
        MDSComponentConfig compConfig = getMDSComponentConfig();

        TypeConfig appTypeConfig = null;
        CustConfig appCustConfig = null;
        FileTypeConfig appFileTypeConfig = null;

        if (appConfig != null) {
            appTypeConfig = appConfig.getTypeConfig();
            appCustConfig = configureCustomizations ? appConfig.getCustConfig() : null;
            appFileTypeConfig = appConfig.getFileTypeConfig();
        }

        // Either side may be null. If both are null the merged type configuration is null too.
        TypeConfig mergedTypeConfig = mergeTypeConfig(appTypeConfig, getMDSCompConfigTypeManager());

        MDSConfig appMDSConfig = new MDSConfig(mergedTypeConfig, pConfig, appCustConfig, appFileTypeConfig);

        return mergeMDSConfig(appMDSConfig, compConfig);
    }

    public boolean isCustomizable(Node node) {
        // Only cache the result for loaded nodes
        Map transProps = null;
        // Only loaded nodes have their answer cached in transient properties. Unloaded nodes are
        // asked of the recognizer on every call.
        if (node.isLoaded()) {
            transProps = node.getTransientProperties();
            Boolean isCustomizable = (Boolean)transProps.get("MDS.isCustomizableNode");
            if (isCustomizable != null) {
                return isCustomizable.booleanValue();
            }
        }

        // The result is unboxed below, so the recognizer's answer must not be null.
        Boolean isCustomizable = mCustRecognizer.isCustomizable(node.getURL(), node, null);
        if (transProps != null) {
            if (isCustomizable.booleanValue()) {
                transProps.put("MDS.isCustomizableNode", Boolean.TRUE);
            } else {
                transProps.put("MDS.isCustomizableNode", Boolean.FALSE);
            }
        }
        return isCustomizable;
    }

    public boolean isStaticCustomizableOnly(Node node) {
        return mCustRecognizer.isStaticCustomizableOnly(node.getURL(), node, null);
    }

    public boolean isCurrentCustContextStatic(Workspace workspace){
        try {
            ApplicationConfig appConfig = getOrCreateApplicationConfig(workspace, true);
            return ((appConfig != null) && appConfig.isCurrentCustContextStatic());
        } catch (MDSConfigurationException ex) {
            MDSDTLogger.log(ExceptionArb.ERROR_READING_APPCONFIG, workspace.getURL().toString(), ex);
            return false;
        }
    }

    /**
     * Determines if MDS Packaging is enabled for the configured customization
     * role.
     *
     * @return true if MDS Packaging is enabled.
     */
    @Override
    public boolean isMdxEnabled() {
        return mIsMdxEnabled;
    }

    public boolean isMdxAllowed(Node node) {
        return mMdxRecognizer.isMdxAllowed(node.getURL(), node, null);
    }

    public boolean isMetadata(Node node) {
        // This gives the same answer as isMdxAllowed.
        return mMdxRecognizer.isMdxAllowed(node.getURL(), node, null);
    }

    /**
     * A node is registered with MDS when the customization role is active and
     * the node is customizable.
     */
    public boolean isRegisteredWithMDS(Node node) {
        if (isCustomizationRole())
        {
           if (isCustomizable(node)) {
               return true;
           }
        }
        return false;
    }

    public CustomizationLayerValueSet getCustLayerValueSet(String layerName, Workspace app) {
        Iterator<CustomizationLayerProvider> providersList = 
                           ((CustRegistryImpl) getCustomizationRegistry()).getCustLayerProviders();
        // The workspace-level provider reads the current application, so it must be set before the
        // providers are asked. The first provider that returns a non-null value set wins.
        WSLevelLayerProvider.getInstance().setCurrentApplication(app);

        while (providersList.hasNext()) {
            CustomizationLayerProvider provider = providersList.next();
            CustomizationLayerValueSet valueSet = provider.getLayerValueSet(layerName);
            
            if (valueSet != null) {
                return valueSet;
            }
        }

        return null;
    }

    public MDSRecognizer getCustRecognizer() {
        return mCustRecognizer;
    }

    public MDSRecognizer getMdxRecognizer() {
        return mMdxRecognizer;
    }

    public List<ConfigChangeListener> getConfigChangeListeners() {
        return mConfigChangeListeners;
    }

    /**
     * Only InternalConfigChangeListener instances can veto. The first veto stops notification of
     * the remaining listeners and makes this return false.
     */
    public boolean fireConfigWillChange(ConfigChangeEvent configChangeEvent) {
        List<ConfigChangeListener> listenersList = getConfigChangeListeners();
        for (ConfigChangeListener listener: listenersList) {
            try {
                if (listener instanceof InternalConfigChangeListener) {
                    InternalConfigChangeListener internalListener = (InternalConfigChangeListener)listener;
                    internalListener.configurationWillChange(configChangeEvent);
                }
            } catch (ConfigChangeVetoException vetoEx) {
                MDSDTLogger.log(ExceptionArb.ERROR_HANDLING_CONFIG_WILL_CHANGE, null, vetoEx);
                return false;
            }
        }
        return true;
    }

    /**
     * A failing listener is logged and skipped, so one listener's error cannot keep the others
     * from being notified.
     */
    public void fireConfigChange(ConfigChangeEvent configChangeEvent) {
        List<ConfigChangeListener> listenersList = getConfigChangeListeners();
        for (ConfigChangeListener listener: listenersList) {
            try {
                listener.configurationChanged(configChangeEvent);
            } catch(Throwable t) {
                MDSDTLogger.log(ExceptionArb.ERROR_HANDLING_CONFIG_CHANGED, null, t);
            }
        }
    }

    private MDSComponentConfig getMDSComponentConfig() throws MDSConfigurationException {
        loadMDSComponentConfig();
        return mMDSComponentConfig;
    }

    private TypeManager getMDSCompConfigTypeManager() throws MDSConfigurationException {
        loadMDSComponentConfig();
        return mTypeManager;
    }

    /**
     * Combines the application specific MDSConfig with the MDSComponentConfig.
     * If there is no component config, the application MDSConfig is returned
     * as is.
     *
     * @param appMDSConfig
     * @param compConfig
     * @return
     * @throws MDSConfigurationException
     */
    private MDSConfig mergeMDSConfig(MDSConfig appMDSConfig, MDSComponentConfig compConfig)
        throws MDSConfigurationException {
        MDSConfig mdsConfig = null;

        if (compConfig != null) {
            ArrayList<MDSComponentConfig> compConfigList = new ArrayList<MDSComponentConfig>();
            compConfigList.add(compConfig);

            mdsConfig = new MDSConfig(appMDSConfig, compConfigList);
        } else {
            mdsConfig = appMDSConfig;
        }

        return mdsConfig;
    }

    /**
     * Combines the XSDs and standalone files of the application TypeConfig
     * with the grammar and metadata providers of the MDSComponentConfig-based
     * TypeManager. If only one of them is present, that one is used.
     *
     * @param appTypeConfig
     * @param compConfigTypeManager
     * @return
     */
    private TypeConfig mergeTypeConfig(TypeConfig appTypeConfig, TypeManager compConfigTypeManager) {
        TypeConfig mergedTypeConfig = null;

        // Both present: the XSDs and standalone files come from the application, and the grammar
        // and metadata providers come from the component TypeManager.
        if (appTypeConfig != null && compConfigTypeManager != null) {
            mergedTypeConfig =
                new TypeConfig(appTypeConfig.getXSDs(), appTypeConfig.getStandAloneFiles(),
                               compConfigTypeManager.getGrammarProvider(), compConfigTypeManager.getMetadataProvider());
        } else if (compConfigTypeManager != null) {
            mergedTypeConfig =
                new TypeConfig(compConfigTypeManager.getGrammarProvider(),
                                   compConfigTypeManager.getMetadataProvider());
        } else if (appTypeConfig != null) {
            mergedTypeConfig = appTypeConfig;
        }

        return mergedTypeConfig;
    }

    private synchronized ApplicationConfig getOrCreateApplicationConfig(Workspace app,
                                                                        boolean configureCustomizations,
                                                                        boolean create) throws MDSConfigurationException {
        ApplicationConfig appConfig = null;

        if (app != null) {
            // The cache key pairs the workspace URL with the customization flag, so one workspace
            // can hold two separate configs, e.g. "file:/app.jws_true" and "file:/app.jws_false".
            String appKey = app.getURL() + "_" + configureCustomizations;

            // retrieve the application config, and exit immediately if no need to create one
            appConfig = mAppConfigMap.get(appKey);
            // With create false this is a pure lookup and returns null for an unknown key. A null
            // workspace always yields null.
            if ((appConfig == null) && create) {
                appConfig = new ApplicationConfig(app, configureCustomizations);

                // cache application config
                mAppConfigMap.put(appKey, appConfig);
            }
        }

        return appConfig;
     }

    /**
     * Loads the component configuration at most once, and only when the customization role or MDS
     * packaging is active. The flag is set in finally, so a failed load is never retried. The
     * stored exception is rethrown on every later call, so callers keep seeing the same failure.
     */
    private void loadMDSComponentConfig() throws MDSConfigurationException {
        if (!mIsCompConfigLoaded && (isCustomizationRole() || isMdxEnabled())) {
            try {
                List<MDSComponentConfig> configList = MDSComponentConfig.getMDSComponentConfigList();

                if (configList.isEmpty() == false) {
                    // An MDSConfig built from the component configurations alone (no application
                    // part) merges their file type, dependency, event and type settings into one
                    // view.
                    MDSConfig config = new MDSConfig(null, configList);

                    mMDSComponentConfig =
                            new MDSComponentConfig(null, config.getFileTypeConfig(), config.getDependencyConfig(),
                                                   config.getEventNotificationConfig());

                    TypeConfig typeConfig = config.getTypeConfig();

                    if (typeConfig != null) {
                        // The TypeManager is only created when the merged component configuration
                        // has a type configuration, so mTypeManager can stay null even after a
                        // successful load.
                        mTypeManager = TypeManager.create(typeConfig);
                    }
                }
            } catch (MDSIOException ioe) {
                MDSDTLogger.log(ExceptionArb.ERROR_READING_COMPCONFIG, null, ioe);
                this.mMDSConfigException =  new MDSConfigurationException(ioe,
                                                           MDSExceptionKey.CONFIG_INVALID_DOCUMENT,
                                                           new String[] {"META-INF/mds-config.xml"});
                throw mMDSConfigException;
            } finally {
                mIsCompConfigLoaded = true;
            }
        }
        // Reached on each call after the first failure, so getMDSConfig keeps throwing rather than
        // quietly running with no component configuration.
        if (mMDSConfigException != null) {
            throw mMDSConfigException;
        }
    }

    private Map<String, ApplicationConfig> mAppConfigMap = new HashMap<String, ApplicationConfig>();
    private List<ConfigChangeListener> mConfigChangeListeners = new ArrayList<ConfigChangeListener>();
    /**
     * This is read once when the instance is created. It is true only if the system property
     * equals "true", ignoring case.
     */
    private boolean mIsCustRole = Boolean.getBoolean("oracle.mds.dt.cust.enabled");
    private boolean mIsMdxEnabled;
    private MDSRecognizer mCustRecognizer;
    private MDSRecognizer mMdxRecognizer;

    // Configuration of MDS component
    private MDSComponentConfig mMDSComponentConfig;
    private TypeManager mTypeManager;
    private boolean mIsCompConfigLoaded;
    private MDSConfigurationException mMDSConfigException;
}
