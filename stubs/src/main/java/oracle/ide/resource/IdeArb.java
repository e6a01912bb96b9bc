// Stand-in for the host IDE's own resource texts, by index.
package oracle.ide.resource;

import java.util.HashMap;
import java.util.Map;

public final class IdeArb {
  private static final Map<Integer, String> sTexts = new HashMap<Integer, String>();
  static {
    // Used as the title of error message dialogs.
    sTexts.put(236, "Error");
  }

  private IdeArb() {
  }

  public static String getString(int index) {
    return sTexts.get(index);
  }
}
