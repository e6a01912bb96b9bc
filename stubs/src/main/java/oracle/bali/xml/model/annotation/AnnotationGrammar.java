// Stand-in for the host IDE's grammar of the annotation properties an annotation model may hold.
package oracle.bali.xml.model.annotation;

public abstract class AnnotationGrammar {
}
