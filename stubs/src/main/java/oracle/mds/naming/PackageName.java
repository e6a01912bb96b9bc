// Replacement for the metadata runtime's absolute package name ("/a/b", or "/" for the root).
package oracle.mds.naming;

import oracle.mds.exception.MDSExceptionKey;

public final class PackageName extends ResourceName {
  private PackageName(String absoluteName) {
    super(absoluteName);
  }

  public static PackageName create(String absoluteName) throws ReferenceException {
    if (!isValidPath(absoluteName)) {
      throw new ReferenceException(MDSExceptionKey.INVALID_PACKAGE_NAME, absoluteName);
    }
    return new PackageName(absoluteName);
  }
}
