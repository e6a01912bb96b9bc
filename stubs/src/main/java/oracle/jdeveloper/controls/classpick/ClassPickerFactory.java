// Stand-in for the host IDE's class picker factory: would attach class name completion to a text field.
package oracle.jdeveloper.controls.classpick;

import javax.swing.JTextField;

import oracle.jdeveloper.java.JavaManager;

public final class ClassPickerFactory {
  private ClassPickerFactory() {
  }

  /** The adapter that would complete the Java manager's class names (flags tell which kinds) in the field. */
  public static TextFieldAdapter attach(JTextField textField, JavaManager javaManager, int flags) {
    return new TextFieldAdapter();
  }
}
