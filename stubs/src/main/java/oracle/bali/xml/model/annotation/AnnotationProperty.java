// Stand-in for the host IDE's property of an annotation model: a named value.
package oracle.bali.xml.model.annotation;

import oracle.bali.xml.grammar.QualifiedName;

public abstract class AnnotationProperty {
  public abstract QualifiedName getName();

  public abstract String getValue();

  public abstract void setValue(String newValue) throws InvalidAnnotationException;
}
