// Replacement for the metadata runtime's base of connections to oramds: URLs (documents named within a metadata repository).
package oracle.mds.internal.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public abstract class AbstractOraMDSURLConnection extends URLConnection {
  protected AbstractOraMDSURLConnection(URL url) {
    super(url);
  }

  @Override
  public void connect() throws IOException {
    connected = true;
  }

  /** True when the document the URL names can be read. */
  public boolean exists() {
    try (InputStream in = getInputStream()) {
      return in != null;
    } catch (IOException e) {
      return false;
    }
  }
}
