// Replacement for the metadata runtime's JAXB object factory of the mds-config namespace.
package oracle.mds.internal.config.jaxb;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
  static final String NS = "http://xmlns.oracle.com/mds/config";

  private static final QName MDS_CONFIG = new QName(NS, "mds-config");
  private static final QName METADATA_STORE = new QName(NS, "metadata-store");

  @XmlElementDecl(namespace = NS, name = "mds-config")
  public JAXBElement<MdsConfigType> createMdsConfig(MdsConfigType value) {
    return new JAXBElement<MdsConfigType>(MDS_CONFIG, MdsConfigType.class, null, value);
  }

  @XmlElementDecl(namespace = NS, name = "metadata-store")
  public JAXBElement<MetadataStoreType> createMetadataStore(MetadataStoreType value) {
    return new JAXBElement<MetadataStoreType>(METADATA_STORE, MetadataStoreType.class, null, value);
  }
}
