// Replacement for the metadata runtime's evaluator of the identifier attribute asked by an IdRequest.
package oracle.mds.internal.core;

import oracle.mds.core.ConfigId;
import oracle.mds.internal.naming.LocalReferenceUtil;

public final class UniqueIdEvaluator {
  private UniqueIdEvaluator() {
  }

  public static ConfigId getIdentifier(IdRequest request) {
    return LocalReferenceUtil.getUniqueId(request.mElement, request.mDefaultIdName, request.mRef,
                                          request.mTypeManager, request.mFileTypeManager);
  }
}
