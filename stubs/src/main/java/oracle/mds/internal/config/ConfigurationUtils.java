// Replacement for the metadata runtime's configuration helpers: JAXB beans of mds-config elements.
package oracle.mds.internal.config;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;

import oracle.mds.config.MDSConfigurationException;
import oracle.mds.internal.config.jaxb.MdsConfigType;

import org.w3c.dom.Element;

public final class ConfigurationUtils {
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
