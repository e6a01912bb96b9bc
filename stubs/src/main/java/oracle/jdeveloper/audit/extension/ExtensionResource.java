// Stand-in for the host IDE's marker of an analyzer field that the host fills with the named extension resource (such as a rule).
package oracle.jdeveloper.audit.extension;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ExtensionResource {
  /** The resource's id. */
  String value();
}
