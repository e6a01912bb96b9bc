// Stand-in for the host IDE's provider of XML metadata.
package oracle.bali.xml.metadata;

public interface MetadataProvider {
}
