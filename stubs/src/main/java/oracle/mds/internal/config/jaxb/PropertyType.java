// Replacement for the metadata runtime's JAXB bean of a property (name, value) of a metadata-store element.
package oracle.mds.internal.config.jaxb;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "propertyType")
public class PropertyType {
  @XmlAttribute(name = "name", required = true)
  protected String name;
  @XmlAttribute(name = "value")
  protected String value;
  @XmlAnyAttribute
  protected Map<QName, String> otherAttributes = new HashMap<QName, String>();

  public void setName(String value) {
    this.name = value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
