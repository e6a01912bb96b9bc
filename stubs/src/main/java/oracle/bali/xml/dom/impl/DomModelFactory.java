// Stand-in for the host IDE's factory of DOM models: knows the plug-in that backs each DOM model and the factory that made it, which makes a new one on reparse.
package oracle.bali.xml.dom.impl;

import java.util.Map;
import java.util.WeakHashMap;

import oracle.bali.xml.dom.DomModel;

public final class DomModelFactory {
  private static final Map<DomModel, DomModelPlugin> sPlugins = new WeakHashMap<DomModel, DomModelPlugin>();
  private static final Map<DomModel, DomModelPluginFactory> sFactories =
    new WeakHashMap<DomModel, DomModelPluginFactory>();

  private DomModelFactory() {
  }

  /** The plug-in of domModel, or null when it has none. */
  public static DomModelPlugin getDomModelPlugin(DomModel domModel) {
    synchronized (sPlugins) {
      return sPlugins.get(domModel);
    }
  }

  /** Registers plugin, made by factory, as the one backing its context's DOM model. */
  public static void registerDomModelPlugin(DomModelPlugin plugin, DomModelPluginFactory factory) {
    synchronized (sPlugins) {
      sPlugins.put(plugin.getContext().getDomModel(), plugin);
      sFactories.put(plugin.getContext().getDomModel(), factory);
    }
  }

  /**
   * Releases the plug-in of domModel and has its factory make a new one, which reads the document
   * again; nothing happens to a DOM model without a plug-in.
   */
  public static void replaceDomModelPlugin(DomModel domModel) {
    DomModelPlugin plugin;
    DomModelPluginFactory factory;
    synchronized (sPlugins) {
      plugin = sPlugins.get(domModel);
      factory = sFactories.get(domModel);
    }
    if (plugin != null) {
      plugin.dispose();
      DomModelPlugin replacement =
        factory.createDomModelPlugin(new DomModelPluginContext(domModel, plugin.getContext().getDomModelContext()));
      if (replacement != null) {
        registerDomModelPlugin(replacement, factory);
      }
    }
  }
}
