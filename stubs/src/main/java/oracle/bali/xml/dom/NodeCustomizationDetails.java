// Stand-in for the host IDE's customization details of a DOM node: the current layer and which layer is the tip.
package oracle.bali.xml.dom;

public abstract class NodeCustomizationDetails {
  /** The details of a node that no layer customizes: no current layer, no tip. */
  public static final NodeCustomizationDetails NOT_CUSTOMIZED = new NodeCustomizationDetails() {
    @Override
    public CustomizationLayer getCurrentLayer() {
      return null;
    }

    @Override
    public boolean isTipLayer(CustomizationLayer layer) {
      return false;
    }
  };

  public abstract CustomizationLayer getCurrentLayer();

  public abstract boolean isTipLayer(CustomizationLayer layer);

  /** True when the layer that last customized the node is the tip layer. */
  public boolean isCustomizedAtTip() {
    CustomizationLayer layer = getCurrentLayer();
    return layer != null && isTipLayer(layer);
  }
}
