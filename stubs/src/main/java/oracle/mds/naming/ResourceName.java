// Replacement for the metadata runtime's base of absolute resource names (documents and packages).
package oracle.mds.naming;

public abstract class ResourceName {
  private final String mAbsoluteName;

  ResourceName(String absoluteName) {
    mAbsoluteName = absoluteName;
  }

  public String getAbsoluteName() {
    return mAbsoluteName;
  }

  /** The absolute name of the containing package: "/a/b" for "/a/b/c.xml", "/" for "/c.xml". */
  public String getPackageName() {
    int i = mAbsoluteName.lastIndexOf('/');
    return i <= 0 ? "/" : mAbsoluteName.substring(0, i);
  }

  /** The last segment of the name: "c.xml" for "/a/b/c.xml", "" for the root package. */
  public String getLocalName() {
    return mAbsoluteName.substring(mAbsoluteName.lastIndexOf('/') + 1);
  }

  /** Names are equal when they are of the same kind (document or package) and spelled alike. */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ResourceName)) {
      return false;
    }
    ResourceName other = (ResourceName)obj;
    return (this instanceof DocumentName) == (other instanceof DocumentName)
      && mAbsoluteName.equals(other.mAbsoluteName);
  }

  @Override
  public int hashCode() {
    return mAbsoluteName.hashCode();
  }

  @Override
  public String toString() {
    return mAbsoluteName;
  }

  /** True for "/" and for "/seg/seg..." with no empty, "." or ".." segment, no backslash, no trailing slash. */
  static boolean isValidPath(String path) {
    if (path == null || !path.startsWith("/") || path.indexOf('\\') >= 0) {
      return false;
    }
    if (path.equals("/")) {
      return true;
    }
    if (path.endsWith("/")) {
      return false;
    }
    for (String seg : path.substring(1).split("/", -1)) {
      if (seg.isEmpty() || seg.equals(".") || seg.equals("..") || !seg.trim().equals(seg)) {
        return false;
      }
    }
    return true;
  }
}
