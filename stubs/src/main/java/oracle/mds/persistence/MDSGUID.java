// Replacement for the metadata runtime's globally unique id of a document.
package oracle.mds.persistence;

public final class MDSGUID {
}
