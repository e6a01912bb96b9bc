// Stand-in for the host IDE's root of content that an audit walks.
package oracle.jdeveloper.audit.model;

import java.net.URL;

public interface ContentRoot {
  /** The root folder. */
  URL getURL();
}
