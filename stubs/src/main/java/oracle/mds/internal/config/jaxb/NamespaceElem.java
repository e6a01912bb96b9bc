// Replacement for the metadata runtime's JAXB bean of a namespace element of mds-config (path to metadata-store-usage mapping).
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
@XmlType(name = "namespaceType", propOrder = { "namespaceRestriction", "any" })
public class NamespaceElem {
  @XmlElement(name = "namespace-restriction")
  protected NamespaceElem.NamespaceRestriction namespaceRestriction;
  @XmlAttribute(name = "path", required = true)
  protected String path;
  @XmlAttribute(name = "metadata-store-usage", required = true)
  protected String metadataStoreUsage;
  // Children and attributes this bean does not model, kept as read.
  @XmlAnyElement
  protected List<Element> any = new ArrayList<Element>();
  @XmlAnyAttribute
  protected Map<QName, String> otherAttributes = new HashMap<QName, String>();

  public NamespaceElem.NamespaceRestriction getNamespaceRestriction() {
    return namespaceRestriction;
  }

  public void setNamespaceRestriction(NamespaceElem.NamespaceRestriction value) {
    this.namespaceRestriction = value;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String value) {
    this.path = value;
  }

  public String getMetadataStoreUsage() {
    return metadataStoreUsage;
  }

  public void setMetadataStoreUsage(String value) {
    this.metadataStoreUsage = value;
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class NamespaceRestriction {
    @XmlAttribute(name = "type", required = true)
    protected RestrictionType type;
    @XmlAnyAttribute
    protected Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public RestrictionType getType() {
      return type;
    }

    public void setType(RestrictionType value) {
      this.type = value;
    }
  }
}
