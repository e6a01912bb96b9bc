// Stand-in for the host IDE's customization details of a DOM element: adds the attributes hidden by customization.
package oracle.bali.xml.dom;

import java.util.Set;

import oracle.bali.xml.grammar.QualifiedName;

public abstract class ElementCustomizationDetails extends NodeCustomizationDetails {
  public abstract Set<QualifiedName> getRemovedAttributes();
}
