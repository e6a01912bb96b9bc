// Replacement for the metadata runtime's namespace: a package path with an optional restriction.
package oracle.mds.naming;

import java.util.Objects;

import oracle.mds.exception.InvalidNamespaceException;

public final class Namespace {
  private final String mPath;
  private final NamespaceRestriction mRestriction;

  private Namespace(String path, NamespaceRestriction restriction) {
    mPath = path;
    mRestriction = restriction;
  }

  public static Namespace create(String path) throws InvalidNamespaceException {
    return create(path, null);
  }

  public static Namespace create(String path, NamespaceRestriction restriction)
    throws InvalidNamespaceException {
    if (!ResourceName.isValidPath(path)) {
      throw new InvalidNamespaceException(path);
    }
    return new Namespace(path, restriction);
  }

  public String getPath() {
    return mPath;
  }

  public NamespaceRestriction getNamespaceRestriction() {
    return mRestriction;
  }

  /**
   * True when other's path is this path or lies under it, and this namespace is unrestricted or
   * has the same restriction as other.
   */
  public boolean includes(Namespace other) {
    if (mRestriction != null && mRestriction != other.mRestriction) {
      return false;
    }
    return mPath.equals("/") || other.mPath.equals(mPath) || other.mPath.startsWith(mPath + "/");
  }

  /**
   * True when the document lies under this path; a namespace restricted to customizations holds
   * only customization documents, one restricted to base documents only the others.
   */
  public boolean includes(DocumentName docName) {
    if (mRestriction != null
        && (mRestriction == NamespaceRestriction.CUSTOMIZATIONS) != docName.isCustomizationName()) {
      return false;
    }
    return mPath.equals("/") || docName.getAbsoluteName().startsWith(mPath + "/");
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Namespace)) {
      return false;
    }
    Namespace other = (Namespace)obj;
    return mPath.equals(other.mPath) && mRestriction == other.mRestriction;
  }

  @Override
  public int hashCode() {
    return Objects.hash(mPath, mRestriction);
  }

  @Override
  public String toString() {
    return mRestriction == null ? mPath : mPath + " (" + mRestriction + ")";
  }
}
