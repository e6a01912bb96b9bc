// Replacement for the metadata runtime's JAXB enum of namespace restrictions in mds-config.
package oracle.mds.internal.config.jaxb;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "restrictionType")
@XmlEnum
public enum RestrictionType {
  BASE,
  CUSTOMIZATIONS;

  public String value() {
    return name();
  }
}
