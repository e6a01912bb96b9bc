// Replacement for the metadata runtime's instance: a named configuration with the stores its namespaces map to, that makes sessions.
package oracle.mds.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import oracle.mds.config.FileTypeManager;
import oracle.mds.config.MDSConfig;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.config.NamespaceConfig;
import oracle.mds.config.PConfig;
import oracle.mds.config.TypeConfig;
import oracle.mds.exception.MDSRuntimeException;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.Namespace;
import oracle.mds.naming.NamespaceRestriction;
import oracle.mds.persistence.MetadataStore;
import oracle.mds.persistence.PContext;
import oracle.mds.type.TypeManager;

public final class MDSInstance {
  private static final Map<String, MDSInstance> sInstances = new HashMap<String, MDSInstance>();

  private final String mName;
  private final MDSConfig mConfig;
  // The namespaces of the persistence configuration with their stores, in configuration order.
  private final List<Namespace> mNamespaces = new ArrayList<Namespace>();
  private final List<MetadataStore> mStores = new ArrayList<MetadataStore>();
  private TypeManager mTypeManager;
  private boolean mTypeManagerMade;
  private FileTypeManager mFileTypeManager;

  private MDSInstance(String name, MDSConfig config) throws MDSConfigurationException {
    mName = name;
    mConfig = config;
    PConfig pConfig = config.getPConfig();
    List nsConfigs = pConfig == null ? null : pConfig.getNamespaceConfig();
    if (nsConfigs != null) {
      for (Object obj : nsConfigs) {
        NamespaceConfig nsConfig = (NamespaceConfig)obj;
        mNamespaces.add(nsConfig.getNamespace());
        mStores.add(nsConfig.getMetadataStore());
      }
    }
  }

  /** The instance of that name, made from the configuration when there is none. */
  public static synchronized MDSInstance getOrCreateInstance(String name, MDSConfig config)
    throws MDSConfigurationException {
    return getOrCreateInstance(name, config, false);
  }

  /**
   * The instance of that name, made from the configuration when there is none. With
   * replaceOnNewConfig, an instance of that name made from another configuration object is
   * released and replaced.
   */
  public static synchronized MDSInstance getOrCreateInstance(String name, MDSConfig config,
                                                             boolean replaceOnNewConfig)
    throws MDSConfigurationException {
    MDSInstance instance = sInstances.get(name);
    if (instance == null || (replaceOnNewConfig && instance.mConfig != config)) {
      MDSInstance old = instance;
      instance = new MDSInstance(name, config);
      sInstances.put(name, instance);
      if (old != null) {
        old.releaseStores(instance);
      }
    }
    return instance;
  }

  /** The instance of that name, or null. */
  public static synchronized MDSInstance getInstance(String name) {
    return sInstances.get(name);
  }

  /** Forgets the instance of that name and releases its stores. */
  public static synchronized void releaseInstance(String name) {
    MDSInstance instance = sInstances.remove(name);
    if (instance != null) {
      instance.releaseStores(null);
    }
  }

  // Releases each store once, except those the successor instance goes on using.
  private void releaseStores(MDSInstance successor) {
    Map<MetadataStore, Boolean> kept = new IdentityHashMap<MetadataStore, Boolean>();
    if (successor != null) {
      for (MetadataStore store : successor.mStores) {
        kept.put(store, Boolean.TRUE);
      }
    }
    for (MetadataStore store : mStores) {
      if (store != null && kept.put(store, Boolean.TRUE) == null) {
        store.release();
      }
    }
  }

  public String getName() {
    return mName;
  }

  public MDSConfig getMDSConfig() {
    return mConfig;
  }

  /** A new session; pContext groups its store operations, null for a context of its own. */
  public MDSSession createSession(SessionOptions options, PContext pContext) {
    return new MDSSession(this, options, pContext);
  }

  /** The type manager of the configuration's type configuration, or null when it has none. */
  public synchronized TypeManager getTypeManager() {
    if (!mTypeManagerMade) {
      TypeConfig typeConfig = mConfig.getTypeConfig();
      try {
        mTypeManager = typeConfig == null ? null : TypeManager.create(typeConfig);
      } catch (MDSConfigurationException e) {
        throw new MDSRuntimeException(e);
      }
      mTypeManagerMade = true;
    }
    return mTypeManager;
  }

  /** The file type manager of the configuration's file type configuration. */
  public synchronized FileTypeManager getFileTypeManager() {
    if (mFileTypeManager == null) {
      mFileTypeManager = new FileTypeManager(mConfig.getFileTypeConfig());
    }
    return mFileTypeManager;
  }

  /**
   * The store of the namespace that holds the document: the longest matching namespace path; a
   * namespace restricted to customizations matches only customization documents and one
   * restricted to base documents only the others. Null when no namespace holds it.
   */
  MetadataStore getMetadataStore(DocumentName name) {
    String abs = name.getAbsoluteName();
    int best = -1;
    int bestLength = -1;
    for (int i = 0; i < mNamespaces.size(); i++) {
      Namespace ns = mNamespaces.get(i);
      String path = ns.getPath();
      boolean under = path.equals("/") || abs.startsWith(path + "/");
      NamespaceRestriction restriction = ns.getNamespaceRestriction();
      boolean allowed = restriction == null
        || (restriction == NamespaceRestriction.CUSTOMIZATIONS) == name.isCustomizationName();
      int length = path.equals("/") ? 0 : path.length();
      if (under && allowed && (length > bestLength
                               || (length == bestLength && restriction != null))) {
        best = i;
        bestLength = length;
      }
    }
    return best < 0 ? null : mStores.get(best);
  }
}
