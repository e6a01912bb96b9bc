// Stand-in for the host IDE's lookup of the preferred prefix of a namespace.
package oracle.bali.xml.util;

public interface DefaultPrefixLookup {
  /** The prefix to use for namespace, or null when there is none. */
  String getDefaultPrefix(String namespace);
}
