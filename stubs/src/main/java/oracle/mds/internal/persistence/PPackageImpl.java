// Replacement for the metadata runtime's package handle that keeps the store's object for the package (a folder for a file store).
package oracle.mds.internal.persistence;

import oracle.mds.naming.PackageName;
import oracle.mds.persistence.PContext;
import oracle.mds.persistence.PPackage;

public class PPackageImpl extends PPackage {
  private Object mResourceObject;

  public PPackageImpl(PContext pContext, PackageName pkgName, Object resourceObject) {
    super(pContext, pkgName);
    mResourceObject = resourceObject;
  }

  public Object getResourceObject() {
    return mResourceObject;
  }

  public void clearResourceObject() {
    mResourceObject = null;
  }
}
