// Stand-in for the host IDE's annotation provider: the named annotation properties of one node.
package oracle.bali.xml.model.annotation;

import java.util.Map;

import oracle.bali.xml.grammar.QualifiedName;

public abstract class AnnotationProvider {
  /** Sets the property name to value, adding it when missing. */
  public abstract AnnotationProperty addAnnotationProperty(QualifiedName name, String value)
    throws InvalidAnnotationException;

  /** Removes the property name; the removed one, or null. */
  public abstract AnnotationProperty removeAnnotationProperty(QualifiedName name)
    throws InvalidAnnotationException;

  public abstract Map<QualifiedName, AnnotationProperty> getAnnotationPropertyMap();

  public abstract boolean supportsProperty(QualifiedName name);

  /** The property name, or null. */
  public AnnotationProperty getAnnotationProperty(QualifiedName name) {
    return getAnnotationPropertyMap().get(name);
  }
}
