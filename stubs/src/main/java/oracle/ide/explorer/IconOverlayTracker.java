// Stand-in for the host IDE's icon overlay tracker: works out the overlays of the elements it controls and keeps them in the cache.
package oracle.ide.explorer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

import oracle.ide.Ide;
import oracle.ide.model.Element;

public abstract class IconOverlayTracker {
  private final String mInfoTypeId;
  private final IconOverlayCache mCache;

  protected IconOverlayTracker(String infoTypeId, IconOverlayCache cache) {
    mInfoTypeId = infoTypeId;
    mCache = cache;
  }

  /** True for the elements this tracker gives overlays. */
  protected abstract boolean isControlled(Element element);

  /** The overlays of the elements, index by index (null for none). */
  protected abstract IconOverlay[] getOverlays(Element[] elements);

  /** The overlay of the element as the navigator shows it, worked out on first request. */
  public IconOverlay getOverlay(Element element) {
    if (!isControlled(element)) {
      return null;
    }
    Map<Element, IconOverlay> overlays = mCache.overlaysOf(mInfoTypeId);
    synchronized (mCache) {
      if (overlays.containsKey(element)) {
        return overlays.get(element);
      }
    }
    IconOverlay overlay = getOverlays(new Element[] { element })[0];
    synchronized (mCache) {
      overlays.put(element, overlay);
    }
    return overlay;
  }

  /** Works out again the overlays of every element shown so far. */
  public void validateOverlays() {
    Map<Element, IconOverlay> overlays = mCache.overlaysOf(mInfoTypeId);
    List<Element> elements;
    synchronized (mCache) {
      elements = new ArrayList<Element>(overlays.keySet());
    }
    List<Element> controlled = new ArrayList<Element>();
    for (Element element : elements) {
      if (element != null && isControlled(element)) {
        controlled.add(element);
      }
    }
    IconOverlay[] fresh = getOverlays(controlled.toArray(new Element[controlled.size()]));
    synchronized (mCache) {
      overlays.keySet().retainAll(controlled);
      for (int i = 0; i < fresh.length; i++) {
        overlays.put(controlled.get(i), fresh[i]);
      }
    }
  }

  /** Repaints the main window so that the navigator shows the current overlays. */
  public void repaintOverlays() {
    JFrame main = Ide.getMainWindow();
    if (main != null) {
      main.repaint();
    }
  }
}
