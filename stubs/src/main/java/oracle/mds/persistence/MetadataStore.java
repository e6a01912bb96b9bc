// Replacement for the metadata runtime's metadata store: where documents are kept, reached through a connection.
package oracle.mds.persistence;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import oracle.mds.config.MetadataStoreConfig;
import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;

public abstract class MetadataStore {
  private final boolean mCustomizationsOnly;

  protected MetadataStore() {
    this(false);
  }

  /**
   * customizationsOnly: the store keeps the base documents read-only; a session writes only
   * documents derived from them (customization and extended metadata documents) to it.
   */
  protected MetadataStore(boolean customizationsOnly) {
    mCustomizationsOnly = customizationsOnly;
  }

  /**
   * The store a metadata-store definition describes: its class, loaded by name, made by its
   * constructor that takes the property map.
   */
  public static MetadataStore create(MetadataStoreConfig config) throws MDSException {
    String className = config.getClassName();
    Map<String, String> props = config.getProperties();
    try {
      Class<?> cls = loadClass(className);
      Constructor<?> ctor = cls.getConstructor(Map.class);
      return (MetadataStore)ctor.newInstance(props == null ? new HashMap<String, String>() : props);
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof MDSException) {
        throw (MDSException)e.getCause();
      }
      throw new MDSException(e.getCause(), MDSExceptionKey.CONFIG_STORE_CREATE_FAILED, className);
    } catch (ReflectiveOperationException | ClassCastException e) {
      throw new MDSException(e, MDSExceptionKey.CONFIG_STORE_CREATE_FAILED, className);
    }
  }

  public abstract MetadataStoreConnection getConnection() throws MDSIOException;

  public boolean isCustomizationsOnly() {
    return mCustomizationsOnly;
  }

  /** Called when the instance that uses the store is released; a store frees what it holds. */
  public void release() {
  }

  private static Class<?> loadClass(String className) throws ClassNotFoundException {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    if (loader != null) {
      try {
        return Class.forName(className, true, loader);
      } catch (ClassNotFoundException e) {
        // fall back to the loader of the runtime
      }
    }
    return Class.forName(className);
  }
}
