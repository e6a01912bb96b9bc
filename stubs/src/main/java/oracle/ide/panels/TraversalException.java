// Stand-in for the host IDE's settings page refusal: a message and a title for the user.
package oracle.ide.panels;

public class TraversalException extends Exception {
  private final String mTitle;

  public TraversalException(String message, String title) {
    super(message);
    mTitle = title;
  }
}
