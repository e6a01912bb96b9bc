// Replacement for the metadata runtime's component configuration: the META-INF/mds-config.xml files on the class path.
package oracle.mds.config;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.internal.util.xml.DOMUtil;
import oracle.mds.persistence.MDSIOException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class MDSComponentConfig {
  private static final String RESOURCE = "META-INF/mds-config.xml";

  private final TypeConfig mTypeConfig;
  private final FileTypeConfig mFileTypeConfig;
  private final DependencyConfig mDependencyConfig;
  private final EventNotificationConfig mEventNotificationConfig;

  public MDSComponentConfig(TypeConfig typeConfig, FileTypeConfig fileTypeConfig,
                            DependencyConfig dependencyConfig, EventNotificationConfig eventNotificationConfig) {
    mTypeConfig = typeConfig;
    mFileTypeConfig = fileTypeConfig;
    mDependencyConfig = dependencyConfig;
    mEventNotificationConfig = eventNotificationConfig;
  }

  /**
   * The configuration of every META-INF/mds-config.xml resource of the context class loader, in
   * class path order: the type-config, file-type-config, dependency-config and
   * event-notification-config of its mds-config element.
   */
  public static List<MDSComponentConfig> getMDSComponentConfigList() throws MDSIOException {
    List<MDSComponentConfig> configs = new ArrayList<MDSComponentConfig>();
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    if (loader == null) {
      loader = MDSComponentConfig.class.getClassLoader();
    }
    Enumeration<URL> resources;
    try {
      resources = loader.getResources(RESOURCE);
    } catch (IOException ex) {
      throw new MDSIOException(ex, MDSExceptionKey.CONFIG_INVALID_DOCUMENT, null, RESOURCE);
    }
    while (resources.hasMoreElements()) {
      URL url = resources.nextElement();
      try {
        Element mdsConfig = MDSConfig.findMdsConfig(DOMUtil.parse(url));
        if (mdsConfig != null) {
          configs.add(new MDSComponentConfig(MDSConfig.typeConfig(mdsConfig), MDSConfig.fileTypeConfig(mdsConfig),
                                             MDSConfig.dependencyConfig(mdsConfig),
                                             MDSConfig.eventNotificationConfig(mdsConfig)));
        }
      } catch (IOException ex) {
        throw new MDSIOException(ex, MDSExceptionKey.CONFIG_INVALID_DOCUMENT, null, url);
      } catch (SAXException ex) {
        throw new MDSIOException(ex, MDSExceptionKey.CONFIG_INVALID_DOCUMENT, null, url);
      } catch (MDSConfigurationException ex) {
        throw new MDSIOException(ex, MDSExceptionKey.CONFIG_INVALID_DOCUMENT, null, url);
      }
    }
    return configs;
  }

  TypeConfig getTypeConfig() {
    return mTypeConfig;
  }

  FileTypeConfig getFileTypeConfig() {
    return mFileTypeConfig;
  }

  DependencyConfig getDependencyConfig() {
    return mDependencyConfig;
  }

  EventNotificationConfig getEventNotificationConfig() {
    return mEventNotificationConfig;
  }
}
