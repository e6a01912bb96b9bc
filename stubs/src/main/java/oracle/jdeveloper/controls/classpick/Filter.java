// Stand-in for the host IDE's class picker filter.
package oracle.jdeveloper.controls.classpick;

import oracle.javatools.parser.java.v2.model.JavaClass;

public interface Filter {
  boolean acceptPackage(String packageName);

  boolean acceptClass(JavaClass javaClass);
}
