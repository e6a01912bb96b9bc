// Replacement for the metadata runtime's configuration helpers: JAXB beans of mds-config elements.
package oracle.mds.internal.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;

import oracle.mds.config.MDSConfigurationException;
import oracle.mds.config.MetadataStoreConfig;
import oracle.mds.internal.config.jaxb.MdsConfigType;
import oracle.mds.internal.persistence.db.JDBCContextImpl;
import oracle.mds.internal.persistence.db.JNDIContextImpl;
import oracle.mds.persistence.stores.db.DBMetadataStore;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class ConfigurationUtils {
  private static final String NS = "http://xmlns.oracle.com/mds/config";
  private static final Map<String, JAXBContext> sContexts = new HashMap<String, JAXBContext>();

  private ConfigurationUtils() {
  }

  public static String getPackageName(Class<?> cls) {
    String name = cls.getName();
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(0, dot);
  }

  /** The JAXB bean of an mds-config element (an MdsConfigType) or of another element of that namespace. */
  public static Object getBeanFromElement(Element elem) throws MDSConfigurationException {
    try {
      return JAXBIntrospector.getValue(getContext().createUnmarshaller().unmarshal(elem));
    } catch (JAXBException ex) {
      throw new MDSConfigurationException(ex);
    }
  }

  /**
   * The database stores of the mds-config element reached by JDBC (a jdbc-url and no
   * jndi-datasource), in the order of their metadata-store-usage elements; each one's properties
   * hold its usage id as "msu-id" besides its own.
   */
  public static List<MetadataStoreConfig> getJDBCBasedDBStores(Element mdsConfig)
    throws MDSConfigurationException {
    List<MetadataStoreConfig> stores = new ArrayList<MetadataStoreConfig>();
    for (Element usage : elements(mdsConfig, "metadata-store-usage")) {
      for (Element store : elements(usage, "metadata-store")) {
        if (DBMetadataStore.class.getName().equals(store.getAttribute("class-name").trim())) {
          Element copy = (Element)store.cloneNode(true);
          Element msuId = copy.getOwnerDocument().createElementNS(NS, "property");
          msuId.setAttribute("name", "msu-id");
          msuId.setAttribute("value", usage.getAttribute("id"));
          copy.appendChild(msuId);
          MetadataStoreConfig config = new MetadataStoreConfig(copy);
          Map<String, String> props = config.getProperties();
          if (props.get(JDBCContextImpl.URL) != null && props.get(JNDIContextImpl.JNDI_LOCATION) == null) {
            stores.add(config);
          }
        }
      }
    }
    return stores;
  }

  // The child elements of that name in the mds-config namespace, at any depth below parent.
  private static List<Element> elements(Element parent, String localName) {
    List<Element> found = new ArrayList<Element>();
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element) {
        if (NS.equals(child.getNamespaceURI()) && localName.equals(child.getLocalName())) {
          found.add((Element)child);
        } else {
          found.addAll(elements((Element)child, localName));
        }
      }
    }
    return found;
  }

  private static JAXBContext getContext() throws JAXBException {
    String pkg = getPackageName(MdsConfigType.class);
    synchronized (sContexts) {
      JAXBContext context = sContexts.get(pkg);
      if (context == null) {
        context = JAXBContext.newInstance(pkg, MdsConfigType.class.getClassLoader());
        sContexts.put(pkg, context);
      }
      return context;
    }
  }
}
