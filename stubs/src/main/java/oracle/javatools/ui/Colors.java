// Stand-in for the host IDE's UI colours.
package oracle.javatools.ui;

import java.awt.Color;

public final class Colors {
  public static final Color HINT_TEXT = Color.GRAY;

  private Colors() {
  }
}
