// Stand-in for the host IDE's content set: root folders and include patterns kept in a project's properties, or several such sets taken together.
package oracle.ide.model;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import oracle.ide.net.URLPath;
import oracle.ide.util.PatternFilters;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;

public class ContentSet {
  private static final String URL_PATH = "url-path";
  private static final String INCLUDES = "includes";
  private static final String INITIALIZED = "initialized";

  private final HashStructure mData;
  private final List<ContentSet> mParts;
  private final String mName;

  private ContentSet(HashStructure data, String name) {
    mData = data;
    mParts = null;
    mName = name;
  }

  /** The content sets taken together: a URL belongs to it when it belongs to one of them. */
  ContentSet(List<ContentSet> parts) {
    mData = null;
    mParts = new ArrayList<ContentSet>(parts);
    mName = null;
  }

  /** The content set stored under key in the project's properties, created empty when absent. */
  public static ContentSet getInstance(Project project, String key) {
    if (project == null || key == null) {
      return null;
    }
    return new ContentSet(project.getProperties().getOrCreateHashStructure(key), key);
  }

  /** The set's name: the key it is kept under in the project (null for sets taken together). */
  public String getContentSetName() {
    return mName;
  }

  /** How many sets are taken together here (0 for a plain set). */
  public int countContentSets() {
    return mParts == null ? 0 : mParts.size();
  }

  /** The index-th of the sets taken together here. */
  public ContentSet getContentSet(int index) {
    return mParts.get(index);
  }

  /** The root folders; for sets taken together, a copy of all their roots. */
  public URLPath getURLPath() {
    if (mParts != null) {
      URLPath all = new URLPath();
      for (ContentSet part : mParts) {
        all.add(part.getURLPath());
      }
      return all;
    }
    return new URLPath(mData.getOrCreateListStructure(URL_PATH));
  }

  public PatternFilters getPatternFilters() {
    return new PatternFilters(mData.getOrCreateListStructure(INCLUDES));
  }

  /**
   * The path of url relative to the first root folder that holds it, when it also matches an
   * include pattern (any path matches when there are none); null otherwise.
   */
  public String toRelativePath(URL url) {
    if (url == null) {
      return null;
    }
    if (mParts != null) {
      for (ContentSet part : mParts) {
        String relative = part.toRelativePath(url);
        if (relative != null) {
          return relative;
        }
      }
      return null;
    }
    ListStructure roots = mData.getListStructure(URL_PATH);
    if (roots == null) {
      return null;
    }
    for (Object root : roots) {
      String relative = relativize((URL) root, url);
      if (relative != null && isIncluded(relative)) {
        return relative;
      }
    }
    return null;
  }

  /** True when url lies under a root folder and matches the include patterns. */
  public boolean canHaveMember(URL url) {
    return toRelativePath(url) != null;
  }

  // Whether the project's host has filled this set with its defaults.
  boolean isInitialized() {
    return mData != null && mData.getBoolean(INITIALIZED);
  }

  void markInitialized() {
    if (mData != null) {
      mData.putBoolean(INITIALIZED, true);
    }
  }

  private static String relativize(URL root, URL url) {
    try {
      String rootText = root.toExternalForm();
      if (!rootText.endsWith("/")) {
        rootText += "/";
      }
      URI relative = new URI(rootText).relativize(url.toURI());
      if (relative.isAbsolute() || relative.getPath() == null || relative.getPath().isEmpty()) {
        return null;
      }
      return relative.getPath();
    } catch (Exception e) {
      return null;
    }
  }

  private boolean isIncluded(String relativePath) {
    ListStructure includes = mData.getListStructure(INCLUDES);
    if (includes == null || includes.isEmpty()) {
      return true;
    }
    for (Object pattern : includes) {
      if (globToRegex(pattern.toString()).matcher(relativePath).matches()) {
        return true;
      }
    }
    return false;
  }

  // "**/" matches any number of folders, "**" anything, "*" anything within a folder, "?" one
  // character within a folder.
  private static Pattern globToRegex(String glob) {
    StringBuilder regex = new StringBuilder();
    int i = 0;
    while (i < glob.length()) {
      char c = glob.charAt(i);
      if (glob.startsWith("**/", i)) {
        regex.append("(?:.*/)?");
        i += 3;
      } else if (glob.startsWith("**", i)) {
        regex.append(".*");
        i += 2;
      } else if (c == '*') {
        regex.append("[^/]*");
        i++;
      } else if (c == '?') {
        regex.append("[^/]");
        i++;
      } else {
        regex.append(Pattern.quote(String.valueOf(c)));
        i++;
      }
    }
    return Pattern.compile(regex.toString());
  }
}
