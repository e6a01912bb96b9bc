// Replacement for the metadata runtime's JAXB bean of the persistence-config element of mds-config.
package oracle.mds.internal.config.jaxb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "persistence-configType", propOrder = { "metadataNamespaces", "metadataStoreUsages", "any" })
@XmlRootElement(name = "persistence-config")
public class PersistenceConfigType {
  @XmlElement(name = "metadata-namespaces")
  protected PersistenceConfigType.MetadataNamespaces metadataNamespaces;
  @XmlElement(name = "metadata-store-usages")
  protected PersistenceConfigType.MetadataStoreUsages metadataStoreUsages;
  // Children this bean does not model, kept as read.
  @XmlAnyElement
  protected List<Element> any = new ArrayList<Element>();
  @XmlAnyAttribute
  protected Map<QName, String> otherAttributes = new HashMap<QName, String>();

  public PersistenceConfigType.MetadataNamespaces getMetadataNamespaces() {
    return metadataNamespaces;
  }

  public void setMetadataNamespaces(PersistenceConfigType.MetadataNamespaces value) {
    this.metadataNamespaces = value;
  }

  public PersistenceConfigType.MetadataStoreUsages getMetadataStoreUsages() {
    return metadataStoreUsages;
  }

  public void setMetadataStoreUsages(PersistenceConfigType.MetadataStoreUsages value) {
    this.metadataStoreUsages = value;
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "namespace", "any" })
  public static class MetadataNamespaces {
    @XmlElement(name = "namespace")
    protected List<NamespaceElem> namespace;
    @XmlAnyElement
    protected List<Element> any = new ArrayList<Element>();
    @XmlAnyAttribute
    protected Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /** The live list: changes to it are changes to this element. */
    public List<NamespaceElem> getNamespace() {
      if (namespace == null) {
        namespace = new ArrayList<NamespaceElem>();
      }
      return this.namespace;
    }
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "metadataStoreUsage", "any" })
  public static class MetadataStoreUsages {
    @XmlElement(name = "metadata-store-usage")
    protected List<MetadataStoreUsage> metadataStoreUsage;
    @XmlAnyElement
    protected List<Element> any = new ArrayList<Element>();
    @XmlAnyAttribute
    protected Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /** The live list: changes to it are changes to this element. */
    public List<MetadataStoreUsage> getMetadataStoreUsage() {
      if (metadataStoreUsage == null) {
        metadataStoreUsage = new ArrayList<MetadataStoreUsage>();
      }
      return this.metadataStoreUsage;
    }
  }
}
