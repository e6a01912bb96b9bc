// Stand-in for the host IDE's settings page entry: a label and the page's panel class.
package oracle.ide.panels;

public class Navigable {
  private final String mLabel;
  private final Class<?> mPageClass;

  public Navigable(String label, Class<?> pageClass) {
    mLabel = label;
    mPageClass = pageClass;
  }
}
