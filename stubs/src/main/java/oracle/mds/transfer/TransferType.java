// Replacement for the metadata runtime's kinds of transfer between stores.
package oracle.mds.transfer;

public enum TransferType {
  EXPORT
}
