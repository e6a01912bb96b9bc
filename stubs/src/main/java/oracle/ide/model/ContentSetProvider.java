// Stand-in for the host IDE's content set provider: describes and sets up one kind of content set.
package oracle.ide.model;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.panels.Navigable;

public abstract class ContentSetProvider {
  private final String mKey;
  private final String mDisplayName;

  protected ContentSetProvider(String key, String displayName) {
    mKey = key;
    mDisplayName = displayName;
  }

  // The key of this kind's content set in a project's properties.
  String getKey() {
    return mKey;
  }

  public boolean displayFoldersAsPackages() {
    return false;
  }

  /** Fills a new content set of this kind for the project folder. */
  public void initContentSet(ContentSet contentSet, URL directory, Context context) {
  }

  /** The project settings page for this content set, or null. */
  public Navigable getNavigable() {
    return null;
  }
}
