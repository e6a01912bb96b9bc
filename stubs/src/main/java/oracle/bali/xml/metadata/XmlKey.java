// Stand-in for the host IDE's key of XML metadata (a namespace, or an item within one).
package oracle.bali.xml.metadata;

public interface XmlKey {
  String getNamespace();
}
