// Stand-in for the host IDE's hint label: a Swing label showing HTML text.
package oracle.javatools.ui;

import javax.swing.JLabel;

public class RichHintLabel extends JLabel {
  public void setHtmlText(String text) {
    if (text == null || text.regionMatches(true, 0, "<html>", 0, 6)) {
      setText(text);
    } else {
      setText("<html>" + text + "</html>");
    }
  }
}
