// Stand-in for the host IDE's annotation grammar taken from XML grammars (the element definitions of a grammar resolver).
package oracle.bali.xml.model.annotation.impl;

import oracle.bali.xml.grammar.resolver.GrammarResolver;
import oracle.bali.xml.model.annotation.AnnotationGrammar;

public class XmlGrammarBackedAnnotationGrammar extends AnnotationGrammar {
  /**
   * The resolver is ignored here, so this grammar has no element definitions.
   */
  public XmlGrammarBackedAnnotationGrammar(GrammarResolver resolver) {
  }
}
