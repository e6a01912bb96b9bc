// Stand-in for the host IDE's own resource texts, by index.
package oracle.ide.resource;

import java.util.HashMap;
import java.util.Map;

public final class IdeArb {
  private static final Map<Integer, String> sTexts = new HashMap<Integer, String>();
  static {
    // Used as the title of error message dialogs.
    sTexts.put(236, "Error");
    // Used as the prefix of information messages in the log.
    sTexts.put(237, "Information");
    // Used as the title of the dialog that asks to save modified files.
    sTexts.put(286, "Save Files");
  }

  private IdeArb() {
  }

  public static String getString(int index) {
    return sTexts.get(index);
  }
}
