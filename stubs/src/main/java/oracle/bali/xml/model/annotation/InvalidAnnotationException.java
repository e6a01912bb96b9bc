// Stand-in for the host IDE's rejection of an annotation value.
package oracle.bali.xml.model.annotation;

import oracle.bali.xml.grammar.QualifiedName;

public class InvalidAnnotationException extends Exception {
  /** identifier: of the annotated node; name and value: of the refused property. */
  public InvalidAnnotationException(String identifier, QualifiedName name, String value, String message,
                                    Throwable cause) {
    super(message, cause);
  }
}
