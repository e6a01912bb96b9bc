// Replacement for the metadata runtime's event notification configuration: the event-notification-config elements read.
package oracle.mds.config;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class EventNotificationConfig {
  private final List<Element> mElements;

  EventNotificationConfig(List<Element> elements) {
    mElements = new ArrayList<Element>(elements);
  }

  /** One configuration of all the given ones (nulls skipped), or null when there is none. */
  static EventNotificationConfig merge(List<EventNotificationConfig> configs) {
    List<Element> all = new ArrayList<Element>();
    for (EventNotificationConfig config : configs) {
      if (config != null) {
        all.addAll(config.mElements);
      }
    }
    return all.isEmpty() ? null : new EventNotificationConfig(all);
  }
}
