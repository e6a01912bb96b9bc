// Replacement for the metadata runtime's grammar provider: the XML schemas a type manager's grammar is built from.
package oracle.mds.type;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GrammarProvider {
  private final List<URL> mSchemas;

  public GrammarProvider(List<URL> schemas) {
    mSchemas = new ArrayList<URL>(schemas);
  }

  public List<URL> getSchemas() {
    return Collections.unmodifiableList(mSchemas);
  }
}
