// Stand-in for the host IDE's plain audit content root: a folder and its name.
package oracle.jdevimpl.audit.model;

import java.net.URL;

import oracle.ide.util.IntersectedFilters;
import oracle.jdeveloper.audit.model.ContentRoot;

public class DefaultContentRoot implements ContentRoot {
  private final URL mURL;
  private final String mName;

  /** Only url and name are kept here; the label, flag and filters serve the host's audit walk, which this stand-in leaves out. */
  public DefaultContentRoot(URL url, String name, String label, boolean flag, IntersectedFilters filters) {
    mURL = url;
    mName = name;
  }

  @Override
  public URL getURL() {
    return mURL;
  }

  public String getName() {
    return mName;
  }
}
