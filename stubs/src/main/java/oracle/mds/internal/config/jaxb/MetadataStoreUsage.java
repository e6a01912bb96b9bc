// Replacement for the metadata runtime's JAXB bean of a metadata-store-usage element of mds-config.
package oracle.mds.internal.config.jaxb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "metadata-store-usageType", propOrder = { "metadataStore", "any" })
public class MetadataStoreUsage {
  @XmlElement(name = "metadata-store")
  protected MetadataStoreType metadataStore;
  @XmlAnyElement
  protected List<Element> any = new ArrayList<Element>();
  @XmlAttribute(name = "id", required = true)
  protected String id;
  @XmlAttribute(name = "deploy-target")
  protected Boolean deployTarget;
  @XmlAttribute(name = "default-cust-store")
  protected Boolean defaultCustStore;
  @XmlAnyAttribute
  protected Map<QName, String> otherAttributes = new HashMap<QName, String>();

  public MetadataStoreType getMetadataStore() {
    return metadataStore;
  }

  public void setMetadataStore(MetadataStoreType value) {
    this.metadataStore = value;
  }

  public String getId() {
    return id;
  }

  public void setId(String value) {
    this.id = value;
  }

  public boolean isDeployTarget() {
    return deployTarget != null && deployTarget.booleanValue();
  }

  public void setDeployTarget(boolean value) {
    this.deployTarget = Boolean.valueOf(value);
  }

  public boolean isDefaultCustStore() {
    return defaultCustStore != null && defaultCustStore.booleanValue();
  }

  public void setDefaultCustStore(boolean value) {
    this.defaultCustStore = Boolean.valueOf(value);
  }
}
