// Stand-in for the host IDE's node recognizer: tells the node class for a URL.
package oracle.ide.model;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.xml.XMLRecognizer;

public abstract class Recognizer {
  private static final List<Recognizer> sRecognizers = new CopyOnWriteArrayList<Recognizer>();
  private static Recognizer sXMLRecognizer;

  /** Adds a recognizer; recognizers are asked in the order they were registered. */
  public static void registerRecognizer(Recognizer recognizer) {
    sRecognizers.add(recognizer);
  }

  /**
   * The first registered recognizer that knows a node class for the URL, else the host's own XML
   * recognizer when it knows the URL, else null.
   */
  public static Recognizer findRecognizer(URL url) {
    if (url == null) {
      return null;
    }
    for (Recognizer recognizer : sRecognizers) {
      if (recognizer.recognize(url) != null) {
        return recognizer;
      }
    }
    Recognizer xml = xmlRecognizer();
    return xml.recognize(url) != null ? xml : null;
  }

  private static synchronized Recognizer xmlRecognizer() {
    if (sXMLRecognizer == null) {
      sXMLRecognizer = new XMLRecognizer();
    }
    return sXMLRecognizer;
  }

  /** The node class for the URL, or null when this recognizer does not know it. */
  public abstract Class<? extends Node> recognize(URL url);
}
