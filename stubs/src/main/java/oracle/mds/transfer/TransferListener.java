// Replacement for the metadata runtime's transfer listener: told of each stage of a transfer, it can add or hold back units.
package oracle.mds.transfer;

import java.util.List;

public abstract class TransferListener {
  /** Called first with the units to transfer. */
  public abstract void initOperation(TransferContext transferContext, TransferUnitList transferUnitList);

  /** Units to transfer besides the given ones, or null. */
  public abstract TransferUnitList getAdditionalTransferUnitsToProcess();

  /** Given units the transfer must leave out, or null. */
  public abstract TransferUnitList getTransferUnitsNotToProcess();

  public abstract void postOperation(TransferContext transferContext, TransferUnitList transferUnitList,
                                     List docsBeingTransfered);

  public abstract void postCommit(TransferContext transferContext,
                                  TransferUnitList curListenerDocsTransferred,
                                  List cumTransferUnitResultList);

  public abstract void rollback(TransferContext transferContext,
                                TransferUnitList curListenerDocsTransferred, List cumDocsTransferred);
}
