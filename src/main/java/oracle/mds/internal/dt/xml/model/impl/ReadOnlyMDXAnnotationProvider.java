/*
 * Makes the MDX annotation provider read-only: reads use the inherited property map built from the
 * wrapped element's children, while every add or remove throws InvalidAnnotationException.
 */
package oracle.mds.internal.dt.xml.model.impl;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.model.annotation.AnnotationProperty;
import oracle.bali.xml.model.annotation.InvalidAnnotationException;
import oracle.mds.dt.resource.ExceptionArb;

import org.w3c.dom.Element;

public class ReadOnlyMDXAnnotationProvider extends MDXAnnotationProvider {
  public ReadOnlyMDXAnnotationProvider(Element element, String identifier) {
    // The null model, source node and document are never used, because the overrides below replace
    // the only inherited methods that need them.
    super(null, null, null, element, identifier);
  }
  
  public AnnotationProperty addAnnotationProperty(QualifiedName name, String initialValue) throws InvalidAnnotationException {
    String id = getIdentifier();
    // A null identifier is reported as "/" in both the message and the exception.
    if (id == null)
    {
      id = "/";
    }
    
    // Message for a property that cannot be added to a read-only provider
    String msg = ExceptionArb.format(ExceptionArb.MDX_READ_ONLY_ADD_ATTEMPT, name, id);
    throw new InvalidAnnotationException(id, name, initialValue, msg, null);
  }
  
  public AnnotationProperty removeAnnotationProperty(QualifiedName name) throws InvalidAnnotationException {
    String id = getIdentifier();
    if (id == null)
    {
      id = "/";
    }
    
    // Message for a property that cannot be removed from a read-only provider
    String msg = ExceptionArb.format(ExceptionArb.MDX_READ_ONLY_REMOVE_ATTEMPT, name, id);
    throw new InvalidAnnotationException(id, name, null, msg, null);
  }
}
