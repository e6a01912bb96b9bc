// Replacement for the metadata runtime's name of a metadata object (a base document, not under "mdssys").
package oracle.mds.naming;

public final class MOName extends DocumentName {
  MOName(String absoluteName) {
    super(absoluteName);
  }
}
