// Stand-in for the host IDE's folder element: a folder shown in a navigator, below its root directories.
package oracle.ide.model;

import oracle.ide.net.URLPath;

public interface RelativeDirectoryElement extends Element {
  /** The directories the folder's path is relative to. */
  URLPath getRootDirectories();

  /** The folder's path below its root directories ("" for a root). */
  String getRelativePath();

  String getShortLabel();
}
