// Replacement for the metadata runtime's persistence configuration: namespaces mapped to metadata stores.
package oracle.mds.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.mds.exception.InvalidNamespaceException;
import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.naming.Namespace;
import oracle.mds.naming.NamespaceRestriction;
import oracle.mds.persistence.MetadataStore;

import org.w3c.dom.Element;

public class PConfig {
  private final List<NamespaceConfig> mNamespaceConfigs = new ArrayList<NamespaceConfig>();

  /** Every document ("/") in the one store. */
  public PConfig(MetadataStore store) {
    try {
      mNamespaceConfigs.add(new NamespaceConfig(Namespace.create("/"), store));
    } catch (InvalidNamespaceException ex) {
      throw new IllegalStateException(ex);
    }
  }

  /**
   * Reads a persistence-config element: each metadata-namespaces/namespace (path,
   * metadata-store-usage, optional namespace-restriction type BASE or CUSTOMIZATIONS) mapped to the
   * metadata-store of the metadata-store-usages/metadata-store-usage of that id. Each usage's store
   * is made once and shared by its namespaces.
   */
  PConfig(Element persistenceConfigElem) throws MDSConfigurationException {
    Map<String, Element> usages = new HashMap<String, Element>();
    Element usagesElem = ConfigElements.child(persistenceConfigElem, "metadata-store-usages");
    if (usagesElem != null) {
      for (Element usage : ConfigElements.children(usagesElem, "metadata-store-usage")) {
        usages.put(usage.getAttribute("id"), usage);
      }
    }
    Map<String, MetadataStore> stores = new HashMap<String, MetadataStore>();
    Element namespacesElem = ConfigElements.child(persistenceConfigElem, "metadata-namespaces");
    if (namespacesElem == null) {
      return;
    }
    for (Element ns : ConfigElements.children(namespacesElem, "namespace")) {
      String path = ns.getAttribute("path");
      String usageId = ns.getAttribute("metadata-store-usage");
      MetadataStore store = stores.get(usageId);
      if (store == null) {
        Element usage = usages.get(usageId);
        Element storeElem = usage == null ? null : ConfigElements.child(usage, "metadata-store");
        if (storeElem == null) {
          throw new MDSConfigurationException(MDSExceptionKey.CONFIG_NO_STORE_FOR_NAMESPACE, path);
        }
        store = createStore(new MetadataStoreConfig(storeElem));
        stores.put(usageId, store);
      }
      mNamespaceConfigs.add(new NamespaceConfig(createNamespace(ns, path), store));
    }
  }

  /** The namespace configurations in the order configured. */
  public List<NamespaceConfig> getNamespaceConfig() {
    return Collections.unmodifiableList(mNamespaceConfigs);
  }

  private static Namespace createNamespace(Element ns, String path) throws MDSConfigurationException {
    NamespaceRestriction restriction = null;
    Element restrictionElem = ConfigElements.child(ns, "namespace-restriction");
    if (restrictionElem != null) {
      String type = restrictionElem.getAttribute("type");
      if ("BASE".equals(type)) {
        restriction = NamespaceRestriction.BASE;
      } else if ("CUSTOMIZATIONS".equals(type)) {
        restriction = NamespaceRestriction.CUSTOMIZATIONS;
      } else {
        throw new MDSConfigurationException("Invalid namespace-restriction type " + type + " of " + path);
      }
    }
    try {
      return Namespace.create(path, restriction);
    } catch (InvalidNamespaceException ex) {
      throw new MDSConfigurationException(ex);
    }
  }

  private static MetadataStore createStore(MetadataStoreConfig config) throws MDSConfigurationException {
    try {
      return MetadataStore.create(config);
    } catch (MDSConfigurationException ex) {
      throw ex;
    } catch (MDSException ex) {
      throw new MDSConfigurationException(ex, MDSExceptionKey.CONFIG_STORE_CREATE_FAILED, config.getClassName());
    }
  }
}
