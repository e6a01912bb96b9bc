// Replacement for the metadata runtime's dependency configuration: the dependency-config elements read.
package oracle.mds.config;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class DependencyConfig {
  private final List<Element> mElements;

  DependencyConfig(List<Element> elements) {
    mElements = new ArrayList<Element>(elements);
  }

  /** One configuration of all the given ones (nulls skipped), or null when there is none. */
  static DependencyConfig merge(List<DependencyConfig> configs) {
    List<Element> all = new ArrayList<Element>();
    for (DependencyConfig config : configs) {
      if (config != null) {
        all.addAll(config.mElements);
      }
    }
    return all.isEmpty() ? null : new DependencyConfig(all);
  }
}
