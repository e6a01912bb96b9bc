// Stand-in for the host IDE's plain audit content root: a folder.
package oracle.jdevimpl.audit.model;

import java.net.URL;

import oracle.ide.util.IntersectedFilters;
import oracle.jdeveloper.audit.model.ContentRoot;

public class DefaultContentRoot implements ContentRoot {
  private final URL mURL;

  /** Only url is kept here; the name, label, flag and filters serve the host's audit walk, which this stand-in leaves out. */
  public DefaultContentRoot(URL url, String name, String label, boolean flag, IntersectedFilters filters) {
    mURL = url;
  }

  @Override
  public URL getURL() {
    return mURL;
  }
}
