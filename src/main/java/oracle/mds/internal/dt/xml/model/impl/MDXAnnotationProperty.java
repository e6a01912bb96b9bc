/*
 * Exposes one DOM element as an annotation property: its qualified name is the property name, and
 * its text content is the value, read and written in place so edits change the underlying document
 * directly.
 */
package oracle.mds.internal.dt.xml.model.impl;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.model.annotation.AnnotationProperty;
import oracle.bali.xml.model.annotation.InvalidAnnotationException;

import org.w3c.dom.Element;

/**
 * Class representing a property in an annotation model.
 */
public class MDXAnnotationProperty 
  extends AnnotationProperty
{
  public Element getElement()
  {
    return mPropertyElement;
  }

  @Override
  public QualifiedName getName()
  {
    return DomUtils.getQualifiedName(getElement());
  }
  
  @Override
  public String getValue()
  {
    return getElement().getTextContent();
  }

  public boolean isSpecified()
  {
    return true;
  }
  
  public MDXAnnotationProperty(Element propertyElement)
  {
    mPropertyElement = propertyElement;
  }

  @Override
  public void setValue(String newValue) throws InvalidAnnotationException
  {
    // Per DOM, setTextContent replaces all of the element's children with a single text node, so
    // any nested markup is lost.
    getElement().setTextContent(newValue);
  }

  // The underlying DOM element that represents this property
  private Element mPropertyElement;
}
