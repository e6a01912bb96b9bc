// Stand-in for the host IDE's rejection of an annotation value.
package oracle.bali.xml.model.annotation;

public class InvalidAnnotationException extends Exception {
}
