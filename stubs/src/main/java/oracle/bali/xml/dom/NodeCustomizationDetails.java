// Stand-in for the host IDE's customization details of a DOM node: the current layer and which layer is the tip.
package oracle.bali.xml.dom;

public abstract class NodeCustomizationDetails {
  public abstract CustomizationLayer getCurrentLayer();

  public abstract boolean isTipLayer(CustomizationLayer layer);
}
