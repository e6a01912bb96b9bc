// Replacement for the metadata runtime's base of connections to oramds: URLs (documents named within a metadata repository).
package oracle.mds.internal.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.transform.stream.StreamResult;

import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.exception.MDSException;
import oracle.mds.internal.util.xml.DOMUtil;
import oracle.mds.naming.ReferenceException;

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

  /**
   * The document named by the URL's path ("oramds:/a/b.xml" names "/a/b.xml") as the session
   * reads it, in UTF-8; null when there is no such document (or the path is no document name).
   */
  protected InputStream getInputStream(MDSSession session) throws IOException {
    String name = documentName();
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      DOMUtil.writeDocToStream(session.getMetadataObject(name).getDocument(), new StreamResult(out));
      connected = true;
      return new ByteArrayInputStream(out.toByteArray());
    } catch (MetadataNotFoundException | ReferenceException e) {
      return null;
    } catch (MDSException e) {
      throw new IOException(e.getMessage(), e);
    }
  }

  // The URL's path with its escapes decoded.
  private String documentName() {
    try {
      String path = getURL().toURI().getPath();
      if (path != null) {
        return path;
      }
    } catch (URISyntaxException e) {
      // a path with characters left unescaped is taken as it is
    }
    return getURL().getPath();
  }
}
