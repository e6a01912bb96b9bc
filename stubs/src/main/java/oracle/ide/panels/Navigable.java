// Stand-in for the host IDE's settings page entry.
package oracle.ide.panels;

public class Navigable {
  private final Class<?> mPageClass;

  public Navigable(String label, Class<?> pageClass) {
    mPageClass = pageClass;
  }

  /** The class of the page the host makes for this entry. */
  public Class<?> getPageClass() {
    return mPageClass;
  }
}
