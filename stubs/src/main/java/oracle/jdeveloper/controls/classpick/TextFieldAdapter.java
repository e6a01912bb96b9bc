// Stand-in for the host IDE's class picker text field adapter: would complete class names typed into a text field.
package oracle.jdeveloper.controls.classpick;

public class TextFieldAdapter {
  /** Limits the completions to what the filter accepts: the stand-in host completes nothing. */
  public void setFilter(Filter filter) {
  }
}
