// Replacement for the metadata runtime's customization configuration: the cust-config element of mds-config.
package oracle.mds.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.mds.cust.CustClassList;
import oracle.mds.cust.CustomizationClass;

import org.w3c.dom.Element;

public class CustConfig {
  private final CustClassListMapping[] mMappings;

  /**
   * Reads {@code <cust-config><match path="/"><customization-class name="a.B"/>...</match>...</cust-config>}:
   * each named class is loaded through the context class loader and made with its no-argument
   * constructor; a class named in several matches is made once. No match gives no mappings.
   */
  public CustConfig(Element custConfigElem) throws MDSConfigurationException {
    List<CustClassListMapping> mappings = new ArrayList<CustClassListMapping>();
    Map<String, CustomizationClass> made = new HashMap<String, CustomizationClass>();
    for (Element match : ConfigElements.children(custConfigElem, "match")) {
      List<CustomizationClass> classes = new ArrayList<CustomizationClass>();
      for (Element cc : ConfigElements.children(match, "customization-class")) {
        String name = cc.getAttribute("name").trim();
        CustomizationClass instance = made.get(name);
        if (instance == null) {
          instance = newCustomizationClass(name);
          made.put(name, instance);
        }
        classes.add(instance);
      }
      String path = match.hasAttribute("path") ? match.getAttribute("path").trim() : "/";
      mappings.add(new CustClassListMapping(path, null, null,
                                            new CustClassList(classes.toArray(new CustomizationClass[0]))));
    }
    mMappings = checked(mappings.toArray(new CustClassListMapping[0]));
  }

  /** A configuration of the given mappings (at least one). */
  public CustConfig(CustClassListMapping[] mappings) throws MDSConfigurationException {
    if (mappings == null || mappings.length == 0) {
      throw new MDSConfigurationException("A customization configuration needs at least one match.");
    }
    mMappings = checked(mappings.clone());
  }

  public CustClassListMapping[] getMappings() {
    return mMappings.clone();
  }

  private static CustClassListMapping[] checked(CustClassListMapping[] mappings)
    throws MDSConfigurationException {
    Set<String> paths = new HashSet<String>();
    for (CustClassListMapping mapping : mappings) {
      if (mapping.getPath() == null || !mapping.getPath().startsWith("/")) {
        throw new MDSConfigurationException("Invalid customization match path: " + mapping.getPath());
      }
      if (!paths.add(mapping.getPath())) {
        throw new MDSConfigurationException("Customization match path given twice: " + mapping.getPath());
      }
    }
    return mappings;
  }

  private static CustomizationClass newCustomizationClass(String className) throws MDSConfigurationException {
    if (className.length() == 0) {
      throw new MDSConfigurationException("A customization-class element has no name.");
    }
    try {
      ClassLoader loader = Thread.currentThread().getContextClassLoader();
      if (loader == null) {
        loader = CustConfig.class.getClassLoader();
      }
      Class<?> cls = Class.forName(className, true, loader);
      if (!CustomizationClass.class.isAssignableFrom(cls)) {
        throw new MDSConfigurationException(className + " is not a customization class.");
      }
      return (CustomizationClass)cls.getDeclaredConstructor().newInstance();
    } catch (MDSConfigurationException ex) {
      throw ex;
    } catch (Exception | LinkageError ex) {
      MDSConfigurationException cex =
        new MDSConfigurationException("Could not make the customization class " + className + ": " + ex);
      cex.initCause(ex);
      throw cex;
    }
  }
}
