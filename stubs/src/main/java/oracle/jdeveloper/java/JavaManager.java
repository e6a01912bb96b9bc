// Stand-in for the host IDE's Java model of a project: classes looked up through a class loader.
package oracle.jdeveloper.java;

import java.net.URL;
import java.net.URLClassLoader;

import oracle.ide.net.URLPath;
import oracle.javatools.parser.java.v2.model.JavaClass;

public class JavaManager {
  private final ClassLoader mLoader;

  public JavaManager(ClassLoader loader) {
    mLoader = loader;
  }

  /**
   * The Java model over a class path: classes are looked up in the host's own class path, then in
   * the class path entries. The source path is not compiled here, so it adds nothing.
   */
  public static JavaManager getInstance(URLPath sourcePath, URLPath classPath) {
    URL[] urls = classPath == null ? new URL[0] : classPath.asList().toArray(new URL[0]);
    return new JavaManager(new URLClassLoader(urls, JavaManager.class.getClassLoader()));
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
