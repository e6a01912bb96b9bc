// Stand-in for the host IDE's factory of DOM models: knows the plug-in that backs each DOM model.
package oracle.bali.xml.dom.impl;

import java.util.Map;
import java.util.WeakHashMap;

import oracle.bali.xml.dom.DomModel;

public final class DomModelFactory {
  private static final Map<DomModel, DomModelPlugin> sPlugins = new WeakHashMap<DomModel, DomModelPlugin>();

  private DomModelFactory() {
  }

  /** The plug-in of domModel, or null when it has none. */
  public static DomModelPlugin getDomModelPlugin(DomModel domModel) {
    synchronized (sPlugins) {
      return sPlugins.get(domModel);
    }
  }

  /** Registers plugin as the one backing its context's DOM model. */
  public static void registerDomModelPlugin(DomModelPlugin plugin) {
    synchronized (sPlugins) {
      sPlugins.put(plugin.getContext().getDomModel(), plugin);
    }
  }
}
