// Replacement for the metadata runtime's kinds of customization made to a node in the tip layer.
package oracle.mds.cust;

public enum CustomizationType {
  INSERT,
  DELETE
}
