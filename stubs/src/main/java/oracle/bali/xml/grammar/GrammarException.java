// Stand-in for the host IDE's failure to read a grammar.
package oracle.bali.xml.grammar;

public class GrammarException extends Exception {
  public GrammarException(String message, Throwable cause) {
    super(message, cause);
  }
}
