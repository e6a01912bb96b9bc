// Replacement for the metadata runtime's reference to a metadata object by its name.
package oracle.mds.core;

import oracle.mds.naming.DocumentName;
import oracle.mds.naming.InvalidReferenceTypeException;
import oracle.mds.naming.MOName;
import oracle.mds.naming.ReferenceException;

public final class MOReference {
  private final MOName mName;

  private MOReference(MOName name) {
    mName = name;
  }

  public static MOReference create(MOName name) {
    return new MOReference(name);
  }

  /** The reference to the metadata object of that absolute name ("/a/b.xml"). */
  public static MOReference create(String absoluteName) throws ReferenceException {
    DocumentName name = DocumentName.create(absoluteName);
    if (!(name instanceof MOName)) {
      throw new InvalidReferenceTypeException(absoluteName);
    }
    return new MOReference((MOName)name);
  }

  public MOName getMOName() {
    return mName;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof MOReference && mName.equals(((MOReference)obj).mName);
  }

  @Override
  public int hashCode() {
    return mName.hashCode();
  }

  @Override
  public String toString() {
    return mName.getAbsoluteName();
  }
}
