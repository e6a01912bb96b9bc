// Replacement for the metadata runtime's JAXB bean of the mds-config element.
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
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mds-configType", propOrder = { "content" })
public class MdsConfigType {
  // The children in document order: persistence-config as its bean, every other child (cust-config,
  // type-config, file-type-config, ...) as the DOM element it was read from, so nothing is lost;
  // the text between them (white space) as strings.
  @XmlElementRef(type = PersistenceConfigType.class)
  @XmlAnyElement
  @XmlMixed
  protected List<Object> content = new ArrayList<Object>();
  @XmlAttribute(name = "version")
  protected String version;
  @XmlAnyAttribute
  protected Map<QName, String> otherAttributes = new HashMap<QName, String>();

  public PersistenceConfigType getPersistenceConfig() {
    for (Object child : content) {
      if (child instanceof PersistenceConfigType) {
        return (PersistenceConfigType)child;
      }
    }
    return null;
  }

  /** Replaces the persistence-config child in place, or appends it when there is none. */
  public void setPersistenceConfig(PersistenceConfigType value) {
    for (int i = 0; i < content.size(); i++) {
      if (content.get(i) instanceof PersistenceConfigType) {
        if (value == null) {
          content.remove(i);
        } else {
          content.set(i, value);
        }
        return;
      }
    }
    if (value != null) {
      content.add(value);
    }
  }
}
