// Replacement for the metadata runtime's transfer: moves documents of an instance's stores to another store.
package oracle.mds.transfer;

import oracle.mds.core.MDSInstance;
import oracle.mds.exception.MDSException;
import oracle.mds.internal.transfer.InternalMDSTransfer;
import oracle.mds.persistence.MetadataStore;

public abstract class MDSTransfer {
  protected MDSTransfer() {
  }

  /** A transfer of documents read through that instance. */
  public static MDSTransfer getInstance(MDSInstance instance) {
    return new InternalMDSTransfer(instance);
  }

  /**
   * Transfers the units' documents to the target store, with the transfer listeners told of
   * each stage; overwrite replaces documents the target already has.
   */
  public abstract void transferToStore(MetadataStore targetStore, TransferUnitList units,
                                       TransferType type, boolean overwrite) throws MDSException;
}
