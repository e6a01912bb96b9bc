// Replacement for the metadata runtime's exception for two nodes of a document with the same reference.
package oracle.mds.exception;

public class DuplicateRefException extends MDSException {
  public DuplicateRefException(String reference, String docName) {
    super(null, MDSExceptionKey.DUPLICATE_REFERENCE, reference, docName);
  }
}
