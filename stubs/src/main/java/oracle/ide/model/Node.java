// Stand-in for the host IDE's node class: a document known by its URL.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;

import oracle.ide.net.URLFileSystem;

public class Node {
  private URL mURL;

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

  /** The full path of the node's file. */
  public String getLongLabel() {
    return mURL == null ? null : URLFileSystem.getPlatformPathName(mURL);
  }

  /** A plain node keeps no content of its own, so there is nothing to write. */
  public void save() throws IOException {
  }
}
