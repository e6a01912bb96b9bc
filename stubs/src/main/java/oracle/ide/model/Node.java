// Stand-in for the host IDE's node class: a document known by its URL, with open, dirty and save state.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Icon;

import oracle.ide.net.URLFileSystem;

public class Node implements Element {
  // Node listeners in the order they were added: each with its type and whether subtypes count.
  private static final List<Registration> sListeners = new CopyOnWriteArrayList<Registration>();

  private URL mURL;
  private volatile boolean mOpen;
  private volatile boolean mDirty;
  private final Map<Object, Object> mTransientProperties = new HashMap<Object, Object>();
  private final ElementAttributes mAttributes = new ElementAttributes();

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

  /**
   * Adds a listener for nodes of exactly the class type: it hears of their opening, closing,
   * saving, deletion and renaming.
   */
  public static void addNodeListenerForType(Class type, NodeListener listener) {
    sListeners.add(new Registration(type, false, listener));
  }

  /** Adds a listener for nodes of the class type and of its subclasses. */
  public static void addNodeListenerForTypeHierarchy(Class type, NodeListener listener) {
    sListeners.add(new Registration(type, true, listener));
  }

  /** The listeners added with addNodeListenerForType for exactly this type, in order. */
  public static List<NodeListener> getNodeListenersForType(Class type) {
    return registered(type, false);
  }

  /** The listeners added with addNodeListenerForTypeHierarchy for exactly this type, in order. */
  public static List<NodeListener> getNodeListenersForTypeHierarchy(Class type) {
    return registered(type, true);
  }

  private static List<NodeListener> registered(Class type, boolean hierarchy) {
    List<NodeListener> listeners = new ArrayList<NodeListener>();
    for (Registration registration : sListeners) {
      if (registration.mType == type && registration.mHierarchy == hierarchy) {
        listeners.add(registration.mListener);
      }
    }
    return listeners;
  }

  /** The listeners that hear of this node, in the order they were added. */
  public List<NodeListener> getNodeListeners() {
    List<NodeListener> listeners = new ArrayList<NodeListener>();
    for (Registration registration : sListeners) {
      if (registration.mHierarchy ? registration.mType.isInstance(this)
                                  : registration.mType == getClass()) {
        listeners.add(registration.mListener);
      }
    }
    return listeners;
  }

  /**
   * Loads the node's content, telling the node listeners before (nodeWillOpen) and after
   * (nodeOpened); does nothing when it is open already.
   */
  public void open() throws IOException {
    if (mOpen) {
      return;
    }
    NodeEvent event = new NodeEvent(this);
    for (NodeListener listener : getNodeListeners()) {
      listener.nodeWillOpen(event);
    }
    synchronized (this) {
      if (mOpen) {
        return;
      }
      openImpl();
      mOpen = true;
    }
    for (NodeListener listener : getNodeListeners()) {
      listener.nodeOpened(event);
    }
  }

  /** True while the node's content is loaded. */
  public boolean isOpen() {
    return mOpen;
  }

  public boolean isLoaded() {
    return mOpen;
  }

  /**
   * Drops the loaded content, unsaved changes included, telling the node listeners before
   * (nodeWillClose) and after (nodeClosed); then drops the transient properties.
   */
  public void close() throws IOException {
    NodeEvent event = new NodeEvent(this);
    for (NodeListener listener : getNodeListeners()) {
      listener.nodeWillClose(event);
    }
    synchronized (this) {
      closeImpl();
      mOpen = false;
      mDirty = false;
    }
    for (NodeListener listener : getNodeListeners()) {
      listener.nodeClosed(event);
    }
    mTransientProperties.clear();
  }

  /** True while nothing exists at the node's URL yet (it was never saved). */
  public boolean isNew() {
    return mURL == null || !URLFileSystem.exists(mURL);
  }

  /** Drops unsaved changes: an open node's content is loaded again from its file. */
  public void revert() throws IOException {
    synchronized (this) {
      if (mOpen) {
        revertImpl();
      }
      mDirty = false;
    }
  }

  public boolean isDirty() {
    return mDirty;
  }

  public void markDirty(boolean dirty) {
    mDirty = dirty;
  }

  /**
   * Writes the loaded content to the node's file, clears the dirty flag and tells the node
   * listeners (nodeSaved).
   */
  public void save() throws IOException {
    synchronized (this) {
      if (mOpen) {
        saveImpl();
      }
      mDirty = false;
    }
    NodeEvent event = new NodeEvent(this);
    for (NodeListener listener : getNodeListeners()) {
      listener.nodeSaved(event);
    }
  }

  /**
   * Deletes the node: drops its content, deletes its file when there is one, tells the node
   * listeners (nodeDeleted) and forgets the node in the node factory.
   */
  public void delete() throws IOException {
    synchronized (this) {
      closeImpl();
      mOpen = false;
      mDirty = false;
      if (mURL != null && URLFileSystem.exists(mURL)) {
        URLFileSystem.deleteEx(mURL);
      }
    }
    NodeEvent event = new NodeEvent(this);
    for (NodeListener listener : getNodeListeners()) {
      listener.nodeDeleted(event);
    }
    NodeFactory.forget(this);
  }

  /**
   * Renames the node: moves its file (when there is one) to newURL, gives the node the new URL
   * (also in the node factory) and tells the node listeners (nodeRenamed).
   */
  public void rename(URL newURL) throws IOException {
    URL oldURL;
    synchronized (this) {
      oldURL = mURL;
      if (oldURL != null && URLFileSystem.exists(oldURL)) {
        URLFileSystem.renameEx(oldURL, newURL);
      }
      mURL = newURL;
    }
    NodeFactory.moved(this, oldURL);
    NodeEvent event = new NodeEvent(this);
    for (NodeListener listener : getNodeListeners()) {
      listener.nodeRenamed(event, oldURL, newURL);
    }
  }

  /** Tells every attached observer of the change: none attaches in the stand-in host. */
  public void notifyObservers(Object observed, UpdateMessage change) {
  }

  /** Loads the content; a plain node keeps none. */
  protected void openImpl() throws IOException {
  }

  /** Drops the content; a plain node keeps none. */
  protected void closeImpl() throws IOException {
  }

  /** Loads the content again; by default it is dropped and loaded anew. */
  protected void revertImpl() throws IOException {
    closeImpl();
    openImpl();
  }

  /** Writes the content; a plain node keeps none. */
  protected void saveImpl() throws IOException {
  }

  private static final class Registration {
    final Class mType;
    final boolean mHierarchy;
    final NodeListener mListener;

    Registration(Class type, boolean hierarchy, NodeListener listener) {
      mType = type;
      mHierarchy = hierarchy;
      mListener = listener;
    }
  }
}
