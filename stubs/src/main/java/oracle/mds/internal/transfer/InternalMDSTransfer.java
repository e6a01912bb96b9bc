// Replacement for the metadata runtime's transfer implementation: copies documents read through an instance to a target store and runs the transfer listeners.
package oracle.mds.internal.transfer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.mds.config.MDSConfig;
import oracle.mds.config.PConfig;
import oracle.mds.core.IsolationLevel;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.SessionOptions;
import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.naming.DocumentName;
import oracle.mds.persistence.DocumentExistsException;
import oracle.mds.persistence.MetadataStore;
import oracle.mds.persistence.MetadataStoreConnection;
import oracle.mds.persistence.PContext;
import oracle.mds.persistence.PDocument;
import oracle.mds.transfer.MDSTransfer;
import oracle.mds.transfer.TransferContext;
import oracle.mds.transfer.TransferListener;
import oracle.mds.transfer.TransferType;
import oracle.mds.transfer.TransferUnit;
import oracle.mds.transfer.TransferUnitList;

import org.w3c.dom.Document;

public class InternalMDSTransfer extends MDSTransfer {
  private static final AtomicInteger sTargetCount = new AtomicInteger();

  private final MDSInstance mInstance;
  private boolean mAvoidActualTransfer;
  private final List<DocumentName> mDocsNotToProcess = new ArrayList<DocumentName>();

  public InternalMDSTransfer(MDSInstance instance) {
    mInstance = instance;
  }

  /** With true, only the listeners write to the target; the units' documents are not copied. */
  public void setAvoidActualTransfer(boolean avoid) {
    mAvoidActualTransfer = avoid;
  }

  /** The documents the listeners held back in the last transfer. */
  public List<DocumentName> getDocsNotToProcess() {
    return Collections.unmodifiableList(mDocsNotToProcess);
  }

  /**
   * The listeners (the providers of TransferListener found by the context class loader's
   * ServiceLoader) get initOperation with the units and may add or hold back units; the
   * remaining units' documents are copied (unless avoided), then the listeners get postOperation
   * and, once the target has committed, postCommit; on a failure they get rollback.
   */
  public void transferToStore(MetadataStore targetStore, TransferUnitList units,
                              TransferType type, boolean overwrite) throws MDSException {
    mDocsNotToProcess.clear();
    SessionOptions options = new SessionOptions(IsolationLevel.READ_COMMITTED, null, null);
    MDSSession source = mInstance.createSession(options, null);
    String targetName = "MDSTransfer_target_" + sTargetCount.incrementAndGet();
    MDSConfig targetConfig =
      new MDSConfig(mInstance.getMDSConfig().getTypeConfig(), new PConfig(targetStore), null, null);
    MDSInstance targetInstance = MDSInstance.getOrCreateInstance(targetName, targetConfig);
    try {
      TransferContext context = new TransferContext(source, targetInstance.createSession(options, null));
      List<TransferListener> listeners = loadListeners();
      TransferUnitList processed = TransferUnitList.create(units.size());
      List<DocumentName> transferred = new ArrayList<DocumentName>();
      try {
        Set<DocumentName> held = new LinkedHashSet<DocumentName>();
        List<TransferUnit> all = new ArrayList<TransferUnit>();
        for (TransferUnit unit : units) {
          all.add(unit);
        }
        for (TransferListener listener : listeners) {
          listener.initOperation(context, units);
          TransferUnitList more = listener.getAdditionalTransferUnitsToProcess();
          if (more != null) {
            for (TransferUnit unit : more) {
              all.add(unit);
            }
          }
          TransferUnitList notToProcess = listener.getTransferUnitsNotToProcess();
          if (notToProcess != null) {
            for (TransferUnit unit : notToProcess) {
              held.add(unit.getDocumentName());
            }
          }
        }
        mDocsNotToProcess.addAll(held);
        for (TransferUnit unit : all) {
          if (!held.contains(unit.getDocumentName())) {
            processed.add(unit);
          }
        }
        MetadataStoreConnection target = targetStore.getConnection();
        PContext pContext = new PContext();
        if (!mAvoidActualTransfer) {
          for (TransferUnit unit : processed) {
            if (unit.shouldTransferTUDocument()) {
              copy(source, unit, target, pContext, overwrite);
              transferred.add(unit.getTargetDocumentName());
            }
          }
        }
        for (TransferListener listener : listeners) {
          listener.postOperation(context, processed, transferred);
        }
        target.commitChanges(pContext);
      } catch (MDSException | RuntimeException ex) {
        for (TransferListener listener : listeners) {
          listener.rollback(context, processed, transferred);
        }
        throw ex;
      }
      for (TransferListener listener : listeners) {
        listener.postCommit(context, processed, transferred);
      }
    } finally {
      MDSInstance.releaseInstance(targetName);
    }
  }

  private static void copy(MDSSession source, TransferUnit unit, MetadataStoreConnection target,
                           PContext pContext, boolean overwrite) throws MDSException {
    Document doc = source.getMetadataObject(unit.getDocumentName().getAbsoluteName()).getDocument();
    DocumentName name = unit.getTargetDocumentName();
    PDocument existing = target.getDocument(pContext, name);
    if (existing == null) {
      target.createDocument(pContext, name, doc);
    } else if (overwrite) {
      target.writeDocument(existing, doc, true);
    } else {
      throw new DocumentExistsException(null, MDSExceptionKey.PM_FS_CREATE_ERROR_DOC_EXISTS, name,
                                        name.getAbsoluteName());
    }
  }

  private static List<TransferListener> loadListeners() {
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    if (loader == null) {
      loader = InternalMDSTransfer.class.getClassLoader();
    }
    List<TransferListener> listeners = new ArrayList<TransferListener>();
    for (TransferListener listener : ServiceLoader.load(TransferListener.class, loader)) {
      listeners.add(listener);
    }
    return listeners;
  }
}
