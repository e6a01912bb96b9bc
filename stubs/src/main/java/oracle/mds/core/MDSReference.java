// Replacement for the metadata runtime's reference to a metadata object or to a node in it ("/a/b.xml" or "/a/b.xml#localRef").
package oracle.mds.core;

import oracle.mds.naming.InvalidReferenceException;
import oracle.mds.naming.InvalidReferenceTypeException;
import oracle.mds.naming.LocalReference;
import oracle.mds.naming.ReferenceException;

public final class MDSReference {
  private final MOReference mMORef;
  private final LocalReference mLocalRef;

  private MDSReference(MOReference moRef, LocalReference localRef) {
    mMORef = moRef;
    mLocalRef = localRef;
  }

  /** localRef null: the reference is to the whole metadata object. */
  public static MDSReference create(MOReference moRef, LocalReference localRef) {
    return new MDSReference(moRef, localRef);
  }

  public static MDSReference create(String reference)
    throws InvalidReferenceException, InvalidReferenceTypeException {
    if (reference == null) {
      throw new InvalidReferenceException(reference);
    }
    int hash = reference.indexOf('#');
    String moPart = hash < 0 ? reference : reference.substring(0, hash);
    LocalReference localRef = hash < 0 ? null : LocalReference.create(reference.substring(hash + 1));
    try {
      return new MDSReference(MOReference.create(moPart), localRef);
    } catch (InvalidReferenceTypeException e) {
      throw e;
    } catch (ReferenceException e) {
      throw new InvalidReferenceException(reference);
    }
  }

  @Override
  public String toString() {
    return mLocalRef == null ? mMORef.toString() : mMORef + "#" + mLocalRef;
  }
}
