// Stand-in for the host IDE's icon overlay cache: the overlay each tracker gave each element.
package oracle.ide.explorer;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.ide.model.Element;

public final class IconOverlayCache {
  private static final IconOverlayCache sInstance = new IconOverlayCache();

  // tracker id -> element -> overlay (null: the element has no overlay)
  private final Map<String, Map<Element, IconOverlay>> mOverlays =
    new HashMap<String, Map<Element, IconOverlay>>();

  private IconOverlayCache() {
  }

  public static IconOverlayCache getInstance() {
    return sInstance;
  }

  /** The overlay put for the element under the id, or null. */
  public synchronized IconOverlay getOverlay(String id, Element element) {
    return overlaysOf(id).get(element);
  }

  /** Shows the overlay on the element under the id (replacing what was put there). */
  public synchronized void putOverlay(String id, Element element, IconOverlay overlay) {
    overlaysOf(id).put(element, overlay);
  }

  /** Takes the overlay put for the element under the id away. */
  public synchronized void removeOverlay(String id, Element element) {
    overlaysOf(id).remove(element);
  }

  synchronized Map<Element, IconOverlay> overlaysOf(String trackerId) {
    Map<Element, IconOverlay> overlays = mOverlays.get(trackerId);
    if (overlays == null) {
      overlays = new WeakHashMap<Element, IconOverlay>();
      mOverlays.put(trackerId, overlays);
    }
    return overlays;
  }
}
