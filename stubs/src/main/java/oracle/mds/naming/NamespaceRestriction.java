// Replacement for the metadata runtime's namespace restriction (base documents or customizations only).
package oracle.mds.naming;

public enum NamespaceRestriction {
  BASE,
  CUSTOMIZATIONS
}
