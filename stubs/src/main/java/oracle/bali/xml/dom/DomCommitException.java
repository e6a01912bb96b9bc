// Stand-in for the host IDE's refusal to commit the changes of a DOM transaction.
package oracle.bali.xml.dom;

public class DomCommitException extends Exception {
  public DomCommitException(String message) {
    super(message);
  }
}
