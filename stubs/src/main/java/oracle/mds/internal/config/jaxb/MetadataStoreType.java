// Replacement for the metadata runtime's JAXB bean of a metadata-store element of mds-config (store class and properties).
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
@XmlType(name = "metadata-storeType", propOrder = { "property", "any" })
public class MetadataStoreType {
  @XmlElement(name = "property")
  protected List<PropertyType> property;
  @XmlAnyElement
  protected List<Element> any = new ArrayList<Element>();
  @XmlAttribute(name = "class-name", required = true)
  protected String className;
  @XmlAnyAttribute
  protected Map<QName, String> otherAttributes = new HashMap<QName, String>();

  /** The live list: changes to it are changes to this element. */
  public List<PropertyType> getProperty() {
    if (property == null) {
      property = new ArrayList<PropertyType>();
    }
    return this.property;
  }

  public void setClassName(String value) {
    this.className = value;
  }
}
