// Stand-in for the host IDE's class picker factory: attaches class name completion to a text field.
package oracle.jdeveloper.controls.classpick;

import javax.swing.JTextField;

import oracle.jdeveloper.java.JavaManager;

public final class ClassPickerFactory {
  private ClassPickerFactory() {
  }

  /** Attaches completion of the Java manager's class names (flags tell which kinds) to the field. */
  public static TextFieldAdapter attach(JTextField textField, JavaManager javaManager, int flags) {
    TextFieldAdapter adapter = new TextFieldAdapter(textField, javaManager, flags);
    textField.putClientProperty(TextFieldAdapter.class, adapter);
    return adapter;
  }
}
