// Stand-in for the host IDE's class picker text field adapter: completes class names typed into a text field.
package oracle.jdeveloper.controls.classpick;

import javax.swing.JTextField;

import oracle.jdeveloper.java.JavaManager;

public class TextFieldAdapter {
  private final JTextField mTextField;
  private final JavaManager mJavaManager;
  private final int mFlags;
  private Filter mFilter;

  TextFieldAdapter(JTextField textField, JavaManager javaManager, int flags) {
    mTextField = textField;
    mJavaManager = javaManager;
    mFlags = flags;
  }

  /** Limits the completions to what the filter accepts. */
  public void setFilter(Filter filter) {
    mFilter = filter;
  }

  public Filter getFilter() {
    return mFilter;
  }

  public JTextField getTextField() {
    return mTextField;
  }

  public JavaManager getJavaManager() {
    return mJavaManager;
  }

  public int getFlags() {
    return mFlags;
  }
}
