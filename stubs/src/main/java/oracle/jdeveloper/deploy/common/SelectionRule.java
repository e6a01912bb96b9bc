// Stand-in for the host IDE's file group selection rule: an include (type 0) or exclude (type 1) path pattern.
package oracle.jdeveloper.deploy.common;

import java.util.regex.Pattern;

public class SelectionRule {
  private final int mType;
  private final String mPattern;

  /**
   * @param type 0 to include, 1 to exclude the paths matched
   * @param pattern a path pattern relative to a contributor folder: "**" any number of folders, "*"
   *   any name part, "?" one character; a pattern ending in "/" stands for everything below; a
   *   leading "/" stands for the contributor folder (so "/" selects everything)
   */
  public SelectionRule(int type, String pattern) {
    mType = type;
    mPattern = pattern;
  }

  public int getType() {
    return mType;
  }

  public String getPattern() {
    return mPattern;
  }

  /** True when the pattern matches the relative path (with "/" separators). */
  public boolean matches(String path) {
    String pattern = mPattern.startsWith("/") ? mPattern.substring(1) : mPattern;
    pattern = pattern.endsWith("/") ? pattern + "**" : pattern;
    if (pattern.isEmpty()) {
      pattern = "**";
    }
    StringBuilder regex = new StringBuilder();
    for (int i = 0; i < pattern.length(); i++) {
      char c = pattern.charAt(i);
      if (pattern.startsWith("**/", i)) {
        regex.append("(?:.*/)?");
        i += 2;
      } else if (pattern.startsWith("**", i)) {
        regex.append(".*");
        i++;
      } else if (c == '*') {
        regex.append("[^/]*");
      } else if (c == '?') {
        regex.append("[^/]");
      } else {
        regex.append(Pattern.quote(String.valueOf(c)));
      }
    }
    return Pattern.matches(regex.toString(), path);
  }
}
