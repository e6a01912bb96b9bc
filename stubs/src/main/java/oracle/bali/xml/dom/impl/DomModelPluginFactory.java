// Stand-in for the host IDE's factory of the DOM model plug-in that backs an XML model.
package oracle.bali.xml.dom.impl;

public abstract class DomModelPluginFactory {
  /** A new plug-in over context (the DOM model it backs). */
  public abstract DomModelPlugin createDomModelPlugin(DomModelPluginContext context);
}
