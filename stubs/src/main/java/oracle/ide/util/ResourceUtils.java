// Stand-in for the host IDE's resource text helpers: texts with "&" before the mnemonic letter.
package oracle.ide.util;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

public final class ResourceUtils {
  private ResourceUtils() {
  }

  /** Sets the label's text and mnemonic and makes it the label of component. */
  public static void resLabel(JLabel label, Component component, String text) {
    int index = mnemonicIndex(text);
    String plain = stripMnemonic(text);
    label.setText(plain);
    if (index >= 0) {
      label.setDisplayedMnemonic(plain.charAt(index));
      label.setDisplayedMnemonicIndex(index);
    }
    label.setLabelFor(component);
  }

  /** Sets the button's text and mnemonic. */
  public static void resButton(AbstractButton button, String text) {
    int index = mnemonicIndex(text);
    String plain = stripMnemonic(text);
    button.setText(plain);
    if (index >= 0) {
      button.setMnemonic(plain.charAt(index));
      button.setDisplayedMnemonicIndex(index);
    }
  }

  // Index, in the text without "&", of the letter after the first single "&"; -1 when none.
  private static int mnemonicIndex(String text) {
    int removed = 0;
    for (int i = 0; text != null && i < text.length() - 1; i++) {
      if (text.charAt(i) == '&') {
        if (text.charAt(i + 1) != '&') {
          return i - removed;
        }
        removed++;
        i++;
      }
    }
    return -1;
  }

  // The text with the first single "&" dropped and "&&" turned into "&".
  private static String stripMnemonic(String text) {
    if (text == null) {
      return null;
    }
    StringBuilder plain = new StringBuilder(text.length());
    boolean found = false;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '&' && i + 1 < text.length()) {
        if (text.charAt(i + 1) == '&') {
          plain.append('&');
          i++;
          continue;
        }
        if (!found) {
          found = true;
          continue;
        }
      }
      plain.append(c);
    }
    return plain.toString();
  }
}
