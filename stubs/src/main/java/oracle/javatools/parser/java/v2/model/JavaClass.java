// Stand-in for the host IDE's Java model class: a class seen by the IDE's Java tools.
package oracle.javatools.parser.java.v2.model;

public interface JavaClass {
  /** The class's modifiers, as java.lang.reflect.Modifier bits. */
  int getModifiers();

  boolean isAssignableFrom(JavaClass subject);
}
