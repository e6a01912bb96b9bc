// Replacement for the metadata runtime's constants.
package oracle.mds.internal;

public final class MDSConstants {
  /** The separator of the parts of a document name ("/a/b.xml"). */
  public static final char PATH_SEPARATOR_CHAR = '/';

  private MDSConstants() {
  }
}
