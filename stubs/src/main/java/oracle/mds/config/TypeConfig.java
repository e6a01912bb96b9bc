// Replacement for the metadata runtime's type configuration: the XML schemas and standalone metadata files of the metadata types.
package oracle.mds.config;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.metadata.MetadataProvider;
import oracle.mds.type.GrammarProvider;

import org.w3c.dom.Element;

public class TypeConfig {
  private final List<URL> mXSDs;
  private final List<URL> mStandAloneFiles;
  private final GrammarProvider mGrammarProvider;
  private final MetadataProvider mMetadataProvider;

  /**
   * Reads {@code <type-config><xsd location="..."/>...<standalone-file location="..."/>...</type-config>}.
   * A location is an absolute URL, else a class path resource, else a path relative to the
   * configuration file.
   */
  public TypeConfig(Element typeConfigElem) throws MDSConfigurationException {
    this(locations(typeConfigElem, "xsd"), locations(typeConfigElem, "standalone-file"), null, null);
  }

  public TypeConfig(List<URL> xsds, List<URL> standAloneFiles, GrammarProvider grammarProvider,
                    MetadataProvider metadataProvider) {
    mXSDs = xsds == null ? new ArrayList<URL>() : new ArrayList<URL>(xsds);
    mStandAloneFiles = standAloneFiles == null ? new ArrayList<URL>() : new ArrayList<URL>(standAloneFiles);
    mGrammarProvider = grammarProvider;
    mMetadataProvider = metadataProvider;
  }

  public TypeConfig(GrammarProvider grammarProvider, MetadataProvider metadataProvider) {
    this(null, null, grammarProvider, metadataProvider);
  }

  public List<URL> getXSDs() {
    return Collections.unmodifiableList(mXSDs);
  }

  public List<URL> getStandAloneFiles() {
    return Collections.unmodifiableList(mStandAloneFiles);
  }

  public GrammarProvider getGrammarProvider() {
    return mGrammarProvider;
  }

  public MetadataProvider getMetadataProvider() {
    return mMetadataProvider;
  }

  private static List<URL> locations(Element typeConfigElem, String localName) throws MDSConfigurationException {
    List<URL> urls = new ArrayList<URL>();
    String base = typeConfigElem.getOwnerDocument().getDocumentURI();
    for (Element elem : ConfigElements.children(typeConfigElem, localName)) {
      String location = elem.hasAttribute("location") ? elem.getAttribute("location") : elem.getTextContent();
      urls.add(resolve(location.trim(), base));
    }
    return urls;
  }

  private static URL resolve(String location, String base) throws MDSConfigurationException {
    if (location.length() == 0) {
      throw new MDSConfigurationException("A type-config entry has no location.");
    }
    try {
      URI uri = new URI(location);
      if (uri.isAbsolute()) {
        return uri.toURL();
      }
      ClassLoader loader = Thread.currentThread().getContextClassLoader();
      URL resource = loader == null ? null : loader.getResource(location.startsWith("/") ? location.substring(1) : location);
      if (resource != null) {
        return resource;
      }
      if (base != null) {
        return new URI(base).resolve(uri).toURL();
      }
    } catch (Exception ex) {
      MDSConfigurationException cex = new MDSConfigurationException("Invalid type-config location " + location);
      cex.initCause(ex);
      throw cex;
    }
    throw new MDSConfigurationException("The type-config location " + location + " was not found.");
  }
}
