// Stand-in for the host IDE's node class: a document known by its URL, with open, dirty and save state.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Icon;

import oracle.ide.net.URLFileSystem;

public class Node implements Element {
  private URL mURL;
  private volatile boolean mOpen;
  private volatile boolean mDirty;
  private final Map<Object, Object> mTransientProperties = new HashMap<Object, Object>();
  private final ElementAttributes mAttributes = new ElementAttributes();
  private final List<Observer> mObservers = new CopyOnWriteArrayList<Observer>();

  public Node() {
  }

  public Node(URL url) {
    mURL = url;
  }

  public URL getURL() {
    return mURL;
  }

  public void setURL(URL url) {
    mURL = url;
  }

  /** The file name, e.g. "Page.xml". */
  public String getShortLabel() {
    if (mURL == null) {
      return "";
    }
    String path = URLFileSystem.getPath(mURL);
    if (path.endsWith("/")) {
      path = path.substring(0, path.length() - 1);
    }
    return path.substring(path.lastIndexOf('/') + 1);
  }

  /** The full path of the node's file. */
  public String getLongLabel() {
    return mURL == null ? null : URLFileSystem.getPlatformPathName(mURL);
  }

  /** Values kept with the node while it lives in memory; never saved. */
  public Map getTransientProperties() {
    return mTransientProperties;
  }

  public ElementAttributes getAttributes() {
    return mAttributes;
  }

  /** The navigator icon; the stand-in shows none. */
  public Icon getIcon() {
    return null;
  }

  public boolean mayHaveChildren() {
    return false;
  }

  public Iterator<Element> getChildren() {
    return Collections.<Element>emptyList().iterator();
  }

  /** Loads the node's content; does nothing when it is open already. */
  public synchronized void open() throws IOException {
    if (!mOpen) {
      openImpl();
      mOpen = true;
    }
  }

  /** True while the node's content is loaded. */
  public boolean isOpen() {
    return mOpen;
  }

  public boolean isLoaded() {
    return mOpen;
  }

  /** Drops the loaded content, unsaved changes included. */
  public synchronized void close() throws IOException {
    closeImpl();
    mOpen = false;
    mDirty = false;
  }

  public boolean isDirty() {
    return mDirty;
  }

  public void markDirty(boolean dirty) {
    mDirty = dirty;
  }

  /** Writes the loaded content to the node's file and clears the dirty flag. */
  public synchronized void save() throws IOException {
    if (mOpen) {
      saveImpl();
    }
    mDirty = false;
  }

  public void attach(Observer observer) {
    mObservers.add(observer);
  }

  public void detach(Observer observer) {
    mObservers.remove(observer);
  }

  /** Tells every attached observer of the change. */
  public void notifyObservers(Object observed, UpdateMessage change) {
    for (Observer observer : mObservers) {
      observer.update(observed, change);
    }
  }

  /** Loads the content; a plain node keeps none. */
  protected void openImpl() throws IOException {
  }

  /** Drops the content; a plain node keeps none. */
  protected void closeImpl() throws IOException {
  }

  /** Writes the content; a plain node keeps none. */
  protected void saveImpl() throws IOException {
  }
}
