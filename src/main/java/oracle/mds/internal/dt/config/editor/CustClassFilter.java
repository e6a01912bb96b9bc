/*
 * Accepts only public classes assignable to oracle.mds.cust.CustomizationClass, looked up through
 * the given JavaManager, while every package passes. The class picker and the class browser both
 * use it; acceptClassName builds the qualified name and defers to acceptClass.
 */
package oracle.mds.internal.dt.config.editor;

import java.lang.reflect.Modifier;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.controls.classpick.Filter;
import oracle.jdeveloper.dialogs.ClassPackageBrowserFilterV2;
import oracle.jdeveloper.java.JavaManager;

/* Filter implementation used for displaying and accepting only cust class
   implementations */
class CustClassFilter implements Filter, ClassPackageBrowserFilterV2  {

  private JavaManager mJavaManager;

  public CustClassFilter(JavaManager javaManager) {
    mJavaManager = javaManager;
  }

  @Override
  public boolean acceptPackage(String string) {
    return true;
  }

  @Override
  public boolean acceptClass(JavaClass javaClass) {
    // The base class is looked up again on every call rather than cached.
    JavaClass custClass = 
      mJavaManager.getClass("oracle.mds.cust.CustomizationClass");

    // only display public classes of type customization class
    return (Modifier.isPublic(javaClass.getModifiers()) ? 
            custClass.isAssignableFrom(javaClass) : 
            false);
  }

  @Override
  public boolean acceptPackageName(String string) {
    return true;
  }

  @Override
  public boolean acceptClassName(String packageName, String className) {
    // A null or empty package means the default package, so the bare class name is used; package
    // a.b with class C gives a.b.C.
    String fqName =
      packageName == null || "".equals(packageName) ? className : 
      packageName + '.' + className;
    JavaClass cls = mJavaManager.getClass(fqName);
    return this.acceptClass(cls);
  }
}
