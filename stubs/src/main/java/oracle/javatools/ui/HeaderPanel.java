// Stand-in for the host IDE's header panel: a header over a content component, with an optional help text.
package oracle.javatools.ui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class HeaderPanel extends JPanel {
  private final Header mHeader = new Header();
  private final JLabel mHelpText = new JLabel();

  public HeaderPanel(JComponent content) {
    super(new BorderLayout());
    JPanel body = new JPanel(new BorderLayout());
    body.add(mHelpText, BorderLayout.NORTH);
    body.add(content, BorderLayout.CENTER);
    mHelpText.setVisible(false);
    add(mHeader, BorderLayout.NORTH);
    add(body, BorderLayout.CENTER);
    body.setVisible(mHeader.isExpanded());
    mHeader.addPropertyChangeListener("expanded", e -> body.setVisible(mHeader.isExpanded()));
  }

  public Header getHeader() {
    return mHeader;
  }

  /** Shows text above the content. */
  public void setStaticHelpText(String text) {
    mHelpText.setText(text);
    mHelpText.setVisible(text != null && !text.isEmpty());
  }
}
