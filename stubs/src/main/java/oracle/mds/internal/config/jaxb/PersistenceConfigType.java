// Replacement for the metadata runtime's JAXB bean of the persistence-config element of mds-config.
package oracle.mds.internal.config.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "persistence-configType", propOrder = { "metadataNamespaces" })
public class PersistenceConfigType {
  @XmlElement(name = "metadata-namespaces")
  protected PersistenceConfigType.MetadataNamespaces metadataNamespaces;

  public PersistenceConfigType.MetadataNamespaces getMetadataNamespaces() {
    return metadataNamespaces;
  }

  public void setMetadataNamespaces(PersistenceConfigType.MetadataNamespaces value) {
    this.metadataNamespaces = value;
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "namespace" })
  public static class MetadataNamespaces {
    @XmlElement(name = "namespace")
    protected List<NamespaceElem> namespace;

    /** The live list: changes to it are changes to this element. */
    public List<NamespaceElem> getNamespace() {
      if (namespace == null) {
        namespace = new ArrayList<NamespaceElem>();
      }
      return this.namespace;
    }
  }
}
