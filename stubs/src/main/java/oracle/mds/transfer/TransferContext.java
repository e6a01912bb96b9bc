// Replacement for the metadata runtime's context of a transfer: the sessions on the source and target stores.
package oracle.mds.transfer;

import oracle.mds.core.MDSSession;

public class TransferContext {
  private final MDSSession mSource;
  private final MDSSession mTarget;

  public TransferContext(MDSSession source, MDSSession target) {
    mSource = source;
    mTarget = target;
  }

  public MDSSession getSourceMDSSession() {
    return mSource;
  }

  public MDSSession getTargetMDSSession() {
    return mTarget;
  }
}
