// Replacement for the metadata runtime's named timer of store operations.
package oracle.mds.internal.util;

public class MDSTimer {
  private final String mName;

  public MDSTimer(String name) {
    mName = name;
  }
}
