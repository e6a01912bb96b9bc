// Replacement for the metadata runtime's configuration of an instance: types, persistence, customization and file types.
package oracle.mds.config;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.metadata.MetadataProvider;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.internal.util.xml.DOMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MDSConfig {
  private final TypeConfig mTypeConfig;
  private final PConfig mPConfig;
  private final CustConfig mCustConfig;
  private final FileTypeConfig mFileTypeConfig;
  private final DependencyConfig mDependencyConfig;
  private final EventNotificationConfig mEventNotificationConfig;

  /** The configuration of these parts, without file type configuration. */
  public MDSConfig(TypeConfig typeConfig, PConfig pConfig, CustConfig custConfig) {
    this(typeConfig, pConfig, custConfig, null);
  }

  public MDSConfig(TypeConfig typeConfig, PConfig pConfig, CustConfig custConfig, FileTypeConfig fileTypeConfig) {
    mTypeConfig = typeConfig;
    mPConfig = pConfig;
    mCustConfig = custConfig;
    mFileTypeConfig = fileTypeConfig;
    mDependencyConfig = null;
    mEventNotificationConfig = null;
  }

  /**
   * The configuration of the (first) mds-config element of that file, an adf-config.xml or an
   * mds-config.xml: its type-config, persistence-config, cust-config, file-type-config,
   * dependency-config and event-notification-config; each may be missing (null). A null URL, or
   * a file without an mds-config element, is an invalid configuration.
   */
  public MDSConfig(URL configURL) throws MDSConfigurationException {
    if (configURL == null) {
      throw new MDSConfigurationException(MDSExceptionKey.CONFIG_INVALID_DOCUMENT, (Object)null);
    }
    Element mdsConfig;
    try {
      mdsConfig = findMdsConfig(DOMUtil.parse(configURL));
    } catch (IOException ex) {
      throw new MDSConfigurationException(ex, MDSExceptionKey.CONFIG_INVALID_DOCUMENT, configURL);
    } catch (SAXException ex) {
      throw new MDSConfigurationException(ex, MDSExceptionKey.CONFIG_INVALID_DOCUMENT, configURL);
    }
    if (mdsConfig == null) {
      throw new MDSConfigurationException(MDSExceptionKey.CONFIG_INVALID_DOCUMENT, configURL);
    }
    mTypeConfig = typeConfig(mdsConfig);
    Element pConfig = ConfigElements.child(mdsConfig, "persistence-config");
    mPConfig = pConfig == null ? null : new PConfig(pConfig);
    Element custConfig = ConfigElements.child(mdsConfig, "cust-config");
    mCustConfig = custConfig == null ? null : new CustConfig(custConfig);
    mFileTypeConfig = fileTypeConfig(mdsConfig);
    mDependencyConfig = dependencyConfig(mdsConfig);
    mEventNotificationConfig = eventNotificationConfig(mdsConfig);
  }

  /**
   * The application configuration (may be null) merged with component configurations: persistence
   * and customization come from the application; schemas and standalone files of all are joined
   * (the application's first); for a file extension the application's setting wins, then the
   * first component's.
   */
  public MDSConfig(MDSConfig appConfig, List<MDSComponentConfig> componentConfigs) throws MDSConfigurationException {
    List<TypeConfig> typeConfigs = new ArrayList<TypeConfig>();
    List<FileTypeConfig> fileTypeConfigs = new ArrayList<FileTypeConfig>();
    List<DependencyConfig> dependencyConfigs = new ArrayList<DependencyConfig>();
    List<EventNotificationConfig> eventConfigs = new ArrayList<EventNotificationConfig>();
    if (appConfig != null) {
      typeConfigs.add(appConfig.mTypeConfig);
      fileTypeConfigs.add(appConfig.mFileTypeConfig);
      dependencyConfigs.add(appConfig.mDependencyConfig);
      eventConfigs.add(appConfig.mEventNotificationConfig);
    }
    if (componentConfigs != null) {
      for (MDSComponentConfig comp : componentConfigs) {
        typeConfigs.add(comp.getTypeConfig());
        fileTypeConfigs.add(comp.getFileTypeConfig());
        dependencyConfigs.add(comp.getDependencyConfig());
        eventConfigs.add(comp.getEventNotificationConfig());
      }
    }
    mTypeConfig = mergeTypeConfigs(typeConfigs);
    mPConfig = appConfig == null ? null : appConfig.mPConfig;
    mCustConfig = appConfig == null ? null : appConfig.mCustConfig;
    mFileTypeConfig = FileTypeConfig.merge(fileTypeConfigs);
    mDependencyConfig = DependencyConfig.merge(dependencyConfigs);
    mEventNotificationConfig = EventNotificationConfig.merge(eventConfigs);
  }

  public TypeConfig getTypeConfig() {
    return mTypeConfig;
  }

  public PConfig getPConfig() {
    return mPConfig;
  }

  public CustConfig getCustConfig() {
    return mCustConfig;
  }

  public FileTypeConfig getFileTypeConfig() {
    return mFileTypeConfig;
  }

  public DependencyConfig getDependencyConfig() {
    return mDependencyConfig;
  }

  public EventNotificationConfig getEventNotificationConfig() {
    return mEventNotificationConfig;
  }

  /** The mds-config element: the document element itself or the first one inside it. */
  static Element findMdsConfig(Document doc) {
    Element root = doc.getDocumentElement();
    if (root != null && ConfigElements.NS.equals(root.getNamespaceURI()) && "mds-config".equals(root.getLocalName())) {
      return root;
    }
    NodeList found = doc.getElementsByTagNameNS(ConfigElements.NS, "mds-config");
    return found.getLength() == 0 ? null : (Element)found.item(0);
  }

  static TypeConfig typeConfig(Element mdsConfig) throws MDSConfigurationException {
    Element elem = ConfigElements.child(mdsConfig, "type-config");
    return elem == null ? null : new TypeConfig(elem);
  }

  static FileTypeConfig fileTypeConfig(Element mdsConfig) throws MDSConfigurationException {
    Element elem = ConfigElements.child(mdsConfig, "file-type-config");
    return elem == null ? null : new FileTypeConfig(elem);
  }

  static DependencyConfig dependencyConfig(Element mdsConfig) {
    List<Element> elems = ConfigElements.children(mdsConfig, "dependency-config");
    return elems.isEmpty() ? null : new DependencyConfig(elems);
  }

  static EventNotificationConfig eventNotificationConfig(Element mdsConfig) {
    List<Element> elems = ConfigElements.children(mdsConfig, "event-notification-config");
    return elems.isEmpty() ? null : new EventNotificationConfig(elems);
  }

  private static TypeConfig mergeTypeConfigs(List<TypeConfig> configs) {
    // keyed by the URL text: URL.equals may resolve host names
    Map<String, URL> xsds = new LinkedHashMap<String, URL>();
    Map<String, URL> standAloneFiles = new LinkedHashMap<String, URL>();
    MetadataProvider metadataProvider = null;
    boolean any = false;
    for (TypeConfig config : configs) {
      if (config != null) {
        any = true;
        addAll(xsds, config.getXSDs());
        addAll(standAloneFiles, config.getStandAloneFiles());
        if (config.getGrammarProvider() != null) {
          // the schemas a provider carries are joined like configured ones
          addAll(xsds, config.getGrammarProvider().getSchemas());
        }
        if (metadataProvider == null) {
          metadataProvider = config.getMetadataProvider();
        }
      }
    }
    return any ? new TypeConfig(new ArrayList<URL>(xsds.values()), new ArrayList<URL>(standAloneFiles.values()),
                                null, metadataProvider) : null;
  }

  private static void addAll(Map<String, URL> urls, List<URL> more) {
    for (URL url : more) {
      if (!urls.containsKey(url.toExternalForm())) {
        urls.put(url.toExternalForm(), url);
      }
    }
  }
}
