// Replacement for the metadata runtime's description of a tip-layer customization of an attribute or child node.
package oracle.mds.cust;

public class TipCustInfo {
  private final CustomizationType mType;
  // What the customization replaced: the attribute's value, or the child's text, below the tip
  // layer (null: it had none).
  private final String mOriginalValue;
  // For a child the tip layer removed: the id of the element it followed (null: none).
  private final String mAfterId;
  // For an attribute: its qualified name ("p:local" or "local").
  private final String mQualifiedName;

  TipCustInfo(CustomizationType type, String originalValue, String afterId, String qualifiedName) {
    mType = type;
    mOriginalValue = originalValue;
    mAfterId = afterId;
    mQualifiedName = qualifiedName;
  }

  public CustomizationType getCustomizationType() {
    return mType;
  }

  String getOriginalValue() {
    return mOriginalValue;
  }

  String getAfterId() {
    return mAfterId;
  }

  String getQualifiedName() {
    return mQualifiedName;
  }
}
