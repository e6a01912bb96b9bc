package oracle.mds.internal.dt.net;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * URL Stream Handler for OraMDSDTURLConnections
 */
public class OraMDSDTURLStreamHandler extends URLStreamHandler {

  /**
   * Creates a new connection based on the specified URL object.
   *
   * @param u - The URL object holding protocol, path and query
   * 
   * @return a new OraMDSDTURLConnection for the URL.
   *
   */
  protected URLConnection openConnection(URL u) throws IOException {
    // Each call returns a new connection; the MDSInstance behind it is shared through the static
    // per-Workspace cache.
    return new OraMDSDTURLConnection(u);
  }
}
