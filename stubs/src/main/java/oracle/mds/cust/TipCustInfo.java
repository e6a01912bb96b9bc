// Replacement for the metadata runtime's description of a tip-layer customization of an attribute or child node.
package oracle.mds.cust;

public class TipCustInfo {
  private final CustomizationType mType;

  public TipCustInfo(CustomizationType type) {
    mType = type;
  }

  public CustomizationType getCustomizationType() {
    return mType;
  }
}
