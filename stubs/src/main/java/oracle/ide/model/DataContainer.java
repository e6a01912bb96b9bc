// Stand-in for the host IDE's container node (workspace or project): a node with properties.
package oracle.ide.model;

import java.io.File;
import java.net.URL;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;

public abstract class DataContainer extends Node {
  private final HashStructure mProperties = HashStructure.newInstance();

  protected DataContainer() {
  }

  protected DataContainer(URL url) {
    super(url);
  }

  /** The container's properties, kept in memory. */
  public HashStructure getProperties() {
    return mProperties;
  }

  /** The folder holding the container's file, as a platform path. */
  public String getBaseDirectory() {
    URL url = getURL();
    if (url == null) {
      return null;
    }
    return new File(URLFileSystem.getPlatformPathName(url)).getParent();
  }
}
