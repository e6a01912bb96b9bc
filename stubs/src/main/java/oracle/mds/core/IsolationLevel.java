// Replacement for the metadata runtime's isolation levels of a session.
package oracle.mds.core;

public enum IsolationLevel {
  READ_COMMITTED
}
