// Replacement for the metadata runtime's kinds of validation run when a session flushes.
package oracle.mds.core;

public enum ValidationType {
  RELATIONSHIP_VALIDATION,
  NO_VALIDATION
}
