// Stand-in for the host IDE's Java model of a project: classes looked up through a class loader.
package oracle.jdeveloper.java;

import oracle.javatools.parser.java.v2.model.JavaClass;

public class JavaManager {
  private final ClassLoader mLoader;

  public JavaManager(ClassLoader loader) {
    mLoader = loader;
  }

  /** The class with the fully qualified name, or null when it cannot be found. */
  public JavaClass getClass(String name) {
    try {
      return new ReflectedClass(Class.forName(name, false, mLoader));
    } catch (ClassNotFoundException | LinkageError e) {
      return null;
    }
  }

  private static final class ReflectedClass implements JavaClass {
    private final Class<?> mClass;

    ReflectedClass(Class<?> cls) {
      mClass = cls;
    }

    public int getModifiers() {
      return mClass.getModifiers();
    }

    public boolean isAssignableFrom(JavaClass subject) {
      return subject instanceof ReflectedClass
        && mClass.isAssignableFrom(((ReflectedClass) subject).mClass);
    }
  }
}
