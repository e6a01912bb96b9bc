// Stand-in for the host IDE's dependency of one element (e.g. a deployment profile) on another.
package oracle.ide.model;

public interface Dependable {
  /** The element depended on. */
  Element getSource();
}
