// Replacement for the metadata runtime's string helpers.
package oracle.mds.internal.util;

public final class StringUtil {
  private StringUtil() {
  }

  public static boolean isEmptyOrNull(String str) {
    return str == null || str.length() == 0;
  }
}
