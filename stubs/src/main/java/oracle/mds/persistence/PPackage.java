// Replacement for the metadata runtime's handle on a package (folder of documents) of a metadata store.
package oracle.mds.persistence;

import oracle.mds.naming.PackageName;

public abstract class PPackage {
  private final PContext mContext;
  private final PackageName mName;

  protected PPackage(PContext pContext, PackageName pkgName) {
    mContext = pContext;
    mName = pkgName;
  }

  public PackageName getPackageName() {
    return mName;
  }
}
