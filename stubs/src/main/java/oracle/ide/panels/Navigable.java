// Stand-in for the host IDE's settings page entry.
package oracle.ide.panels;

public class Navigable {
  /** The stand-in host makes its settings pages from the manifest, not from these entries. */
  public Navigable(String label, Class<?> pageClass) {
  }
}
