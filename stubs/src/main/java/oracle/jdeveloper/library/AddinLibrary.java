// Stand-in for the host IDE's add-in library: a library that ships with the IDE itself.
package oracle.jdeveloper.library;

import oracle.ide.net.URLPath;

public class AddinLibrary implements JLibrary {
  private final URLPath mClassPath;

  public AddinLibrary(URLPath classPath) {
    mClassPath = classPath;
  }

  public URLPath getClassPath() {
    return mClassPath;
  }
}
