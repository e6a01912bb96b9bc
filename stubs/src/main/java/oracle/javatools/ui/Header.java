// Stand-in for the host IDE's section header: a title with action controls, expandable.
package oracle.javatools.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Header extends JPanel {
  /** How prominent the header is. */
  public enum Level {
    TOP,
    SUB
  }

  private final JLabel mLabel = new JLabel();
  private final JPanel mControls = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
  private boolean mExpanded;

  public Header() {
    super(new BorderLayout());
    add(mLabel, BorderLayout.CENTER);
    add(mControls, BorderLayout.EAST);
  }

  public void setText(String text) {
    mLabel.setText(text);
  }

  public void setLevel(Level level) {
  }

  public boolean isExpanded() {
    return mExpanded;
  }

  /** Shows or hides the content of the panel this header heads. */
  public void setExpanded(boolean expanded) {
    boolean old = mExpanded;
    mExpanded = expanded;
    firePropertyChange("expanded", old, expanded);
  }

  /** Adds a control (e.g. an add or delete button) at the header's end. */
  public void addActionControl(JComponent control) {
    mControls.add(control);
  }
}
