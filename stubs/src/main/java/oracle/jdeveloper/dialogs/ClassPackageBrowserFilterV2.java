// Stand-in for the host IDE's class and package browser filter (by name).
package oracle.jdeveloper.dialogs;

public interface ClassPackageBrowserFilterV2 {
  boolean acceptPackageName(String packageName);

  boolean acceptClassName(String packageName, String className);
}
