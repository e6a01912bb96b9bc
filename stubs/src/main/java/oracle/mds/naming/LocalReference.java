// Replacement for the metadata runtime's reference to a node within a document: the element's identifier, or "/" and child positions ("/2/1") when it has none.
package oracle.mds.naming;

public final class LocalReference {
  private final String mRef;

  private LocalReference(String ref) {
    mRef = ref;
  }

  public static LocalReference create(String ref) {
    return new LocalReference(ref.trim());
  }

  /** True when the reference rests on child positions rather than on an identifier. */
  public boolean isBrittle() {
    return mRef.length() > 1 && mRef.startsWith("/");
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof LocalReference && mRef.equals(((LocalReference)obj).mRef);
  }

  @Override
  public int hashCode() {
    return mRef.hashCode();
  }

  @Override
  public String toString() {
    return mRef;
  }
}
