// Stand-in for the host IDE's element attributes: a set of flags on a node.
package oracle.ide.model;

public final class ElementAttributes {
  /** The node's content cannot be changed (e.g. its file is not writable). */
  public static final int READ_ONLY = 1;
  /** The node must not be edited, though its file may be writable. */
  public static final int NON_EDITABLE = 2;

  private int mFlags;

  public synchronized void set(int attribute) {
    mFlags |= attribute;
  }

  public synchronized void unset(int attribute) {
    mFlags &= ~attribute;
  }

  public synchronized boolean isSet(int attribute) {
    return (mFlags & attribute) == attribute;
  }
}
