// Replacement for the metadata runtime's read-only store whose documents are read from URLs, given as a map from document names to URLs or in a map file.
package oracle.mds.internal.persistence.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.ReferenceException;
import oracle.mds.persistence.MDSIOException;
import oracle.mds.persistence.MetadataStore;
import oracle.mds.persistence.MetadataStoreConnection;

public class URLMetadataStore extends MetadataStore {
  private static final String URL_MAP_FILE = "url-map-file";
  private static final String WRITE_DIR = "write-dir";

  private final Map<String, String> mProperties = new HashMap<String, String>();
  // Document name to URL; read from the map file on first use when the store has one.
  private Map<DocumentName, URL> mUrlMap;

  /**
   * Properties as in the store's configuration: "url-map-file", the path of a map file in the
   * JDK's properties XML format (each entry's key a document name, its value the document's URL,
   * relative to the map file or absolute), and "write-dir", kept as given.
   */
  public URLMetadataStore(Map propertyMap) throws MDSException {
    Object mapFile = propertyMap == null ? null : propertyMap.get(URL_MAP_FILE);
    if (mapFile == null || mapFile.toString().trim().isEmpty()) {
      throw new MDSException(null, MDSExceptionKey.CONFIG_MISSING_PROPERTY, URL_MAP_FILE);
    }
    mProperties.put(URL_MAP_FILE, mapFile.toString());
    Object writeDir = propertyMap.get(WRITE_DIR);
    if (writeDir != null) {
      mProperties.put(WRITE_DIR, writeDir.toString());
    }
  }

  /** A store over these documents; writeDir may be null. */
  public URLMetadataStore(Map<DocumentName, URL> urlMap, String writeDir) throws MDSException {
    if (urlMap == null) {
      throw new MDSException(null, MDSExceptionKey.CONFIG_MISSING_PROPERTY, URL_MAP_FILE);
    }
    mUrlMap = new LinkedHashMap<DocumentName, URL>(urlMap);
    if (writeDir != null) {
      mProperties.put(WRITE_DIR, writeDir);
    }
  }

  /** The value of a configuration property ("url-map-file", "write-dir"), or null. */
  public Object getProperty(String name) {
    return mProperties.get(name);
  }

  public MetadataStoreConnection getConnection() throws MDSIOException {
    return new URLMetadataStoreConnection(this);
  }

  synchronized Map<DocumentName, URL> getUrlMap() throws MDSIOException {
    if (mUrlMap == null) {
      mUrlMap = readMapFile(mProperties.get(URL_MAP_FILE));
    }
    return mUrlMap;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof URLMetadataStore)) {
      return false;
    }
    URLMetadataStore other = (URLMetadataStore)obj;
    // Stores of a map file are the same when their properties are; others by their maps.
    return mProperties.equals(other.mProperties)
      && (mProperties.containsKey(URL_MAP_FILE) || Objects.equals(mUrlMap, other.mUrlMap));
  }

  @Override
  public int hashCode() {
    return mProperties.hashCode();
  }

  private static Map<DocumentName, URL> readMapFile(String path) throws MDSIOException {
    Map<DocumentName, URL> map = new LinkedHashMap<DocumentName, URL>();
    Properties entries = new Properties();
    try {
      URL base = new File(path).toURI().toURL();
      try (InputStream in = base.openStream()) {
        entries.loadFromXML(in);
      }
      for (String name : entries.stringPropertyNames()) {
        map.put(DocumentName.create(name), new URL(base, entries.getProperty(name)));
      }
    } catch (IOException | ReferenceException e) {
      throw new MDSIOException(e, MDSExceptionKey.PM_FILESTORE_READ_FAILED, null, path);
    }
    return map;
  }
}
