// Stand-in for the host IDE's provider of XML metadata: items (by name) attached to XML keys.
package oracle.bali.xml.metadata;

public interface MetadataProvider {
  /** The item itemKey (usually a QualifiedName) given for key (an XmlKey), or null. */
  Object getMetadataItem(Object key, Object itemKey);
}
