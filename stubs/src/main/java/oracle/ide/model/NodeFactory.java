// Stand-in for the host IDE's node factory: one node per URL, created through the recognizers.
package oracle.ide.model;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NodeFactory {
  private static final Map<String, Node> sNodes = new ConcurrentHashMap<String, Node>();

  private NodeFactory() {
  }

  /** The node already made for the URL, or null. */
  public static Node find(URL url) {
    return url == null ? null : sNodes.get(url.toExternalForm());
  }

  /**
   * The node already made for the URL, else a new one of the class a registered recognizer gives
   * (a plain Node when none knows the URL).
   */
  public static synchronized Node findOrCreate(URL url)
    throws IllegalAccessException, InstantiationException {
    if (url == null) {
      return null;
    }
    Node node = find(url);
    if (node != null) {
      return node;
    }
    Class<? extends Node> nodeClass = null;
    Recognizer recognizer = Recognizer.findRecognizer(url);
    if (recognizer != null) {
      nodeClass = recognizer.recognize(url);
    }
    return create(nodeClass == null ? Node.class : nodeClass, url);
  }

  /**
   * The node already made for the URL when it is of nodeClass, else a new node of nodeClass that
   * replaces any other node kept for the URL.
   */
  public static synchronized Node findOrCreate(Class nodeClass, URL url)
    throws IllegalAccessException, InstantiationException {
    if (url == null) {
      return null;
    }
    Node node = find(url);
    if (node != null && nodeClass.isInstance(node)) {
      return node;
    }
    return create(nodeClass.asSubclass(Node.class), url);
  }

  private static Node create(Class<? extends Node> nodeClass, URL url)
    throws IllegalAccessException, InstantiationException {
    Node node;
    try {
      node = nodeClass.getDeclaredConstructor().newInstance();
    } catch (NoSuchMethodException e) {
      throw new InstantiationException(nodeClass.getName() + " has no no-argument constructor");
    } catch (InvocationTargetException e) {
      InstantiationException ie = new InstantiationException(String.valueOf(e.getCause()));
      ie.initCause(e.getCause());
      throw ie;
    }
    node.setURL(url);
    sNodes.put(url.toExternalForm(), node);
    return node;
  }

  /** Forgets the node kept for the URL, so the next findOrCreate makes a new one. */
  public static void uncache(URL url) {
    if (url != null) {
      sNodes.remove(url.toExternalForm());
    }
  }

  // After a delete: forgets node unless another node is kept for its URL by now.
  static void forget(Node node) {
    if (node.getURL() != null) {
      sNodes.remove(node.getURL().toExternalForm(), node);
    }
  }

  // After a rename: keeps node under its new URL instead of oldURL.
  static void moved(Node node, URL oldURL) {
    if (oldURL != null) {
      sNodes.remove(oldURL.toExternalForm(), node);
    }
    if (node.getURL() != null) {
      sNodes.put(node.getURL().toExternalForm(), node);
    }
  }
}
