// Stand-in for the host IDE's container node (workspace or project): a node with properties and children.
package oracle.ide.model;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;

public abstract class DataContainer extends Node {
  private final HashStructure mProperties = HashStructure.newInstance();
  private final List<Element> mChildren = new CopyOnWriteArrayList<Element>();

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

  @Override
  public boolean mayHaveChildren() {
    return true;
  }

  @Override
  public Iterator<Element> getChildren() {
    return new ArrayList<Element>(mChildren).iterator();
  }

  /** Adds a child element unless it is there already. */
  protected void addChild(Element child) {
    if (!mChildren.contains(child)) {
      mChildren.add(child);
    }
  }
}
