// Stand-in for the host IDE's node recognizer: tells the node class for a URL.
package oracle.ide.model;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Recognizer {
  private static final List<Recognizer> sRecognizers = new CopyOnWriteArrayList<Recognizer>();

  /** Adds a recognizer; recognizers are asked in the order they were registered. */
  public static void registerRecognizer(Recognizer recognizer) {
    sRecognizers.add(recognizer);
  }

  /** The first registered recognizer that knows a node class for the URL, or null. */
  public static Recognizer findRecognizer(URL url) {
    if (url == null) {
      return null;
    }
    for (Recognizer recognizer : sRecognizers) {
      if (recognizer.recognize(url) != null) {
        return recognizer;
      }
    }
    return null;
  }

  /** The node class for the URL, or null when this recognizer does not know it. */
  public abstract Class<? extends Node> recognize(URL url);
}
