// Stand-in for the host IDE's library: a named set of archives and folders on a class path.
package oracle.jdeveloper.library;

import oracle.ide.net.URLPath;

public interface JLibrary {
  /** The library's class path entries (archives or folders). */
  URLPath getClassPath();
}
