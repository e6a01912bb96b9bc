/*
 * Before a metadata transfer runs, this listener merges the root elements of the source documents
 * into one combined document and writes it to the target session. It also copies the first
 * transfer unit's document to the target with a comment appended, and marks every other unit as
 * not to be processed. initOperation fills the field that getTransferUnitsNotToProcess later
 * returns, so it has to run first; before that the getter returns null. Failures inside
 * initOperation are rethrown as RuntimeException.
 */
package oracle.mds.dt.samples;

import java.util.Iterator;
import java.util.List;

import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataObject;
import oracle.mds.core.ValidationType;
import oracle.mds.transfer.TransferContext;
import oracle.mds.transfer.TransferListener;
import oracle.mds.transfer.TransferUnit;
import oracle.mds.transfer.TransferUnitList;
import oracle.xml.parser.v2.NodeFactory;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SampleTransferListener extends TransferListener {

  private static final String COMBINED_MO_NAME ="/oracle/portal/PortalCombinedMO.xml";

  public SampleTransferListener() {
    super();
  }

  /**
   * Units the normal transfer should skip; the list is rebuilt on each initOperation call and
   * sized to the incoming list.
   */
  private TransferUnitList mTransferUnitsNotToProcess;

  public TransferUnitList getAdditionalTransferUnitsToProcess() {
    return null;
  }

  public TransferUnitList getTransferUnitsNotToProcess() {
    return mTransferUnitsNotToProcess;
  }

  public void initOperation(TransferContext transferContext,
                            TransferUnitList transferUnitList) {
    mTransferUnitsNotToProcess =
        TransferUnitList.create(transferUnitList.size());
    MDSSession mdsSessionForNewMO = transferContext.getTargetMDSSession();
    MDSSession sourceSession = transferContext.getSourceMDSSession();
    try {
      XMLDocument cobminedDoc =
        createPortalCombinedMO(transferUnitList, sourceSession);
      // The combined document is created in the target session before the per-unit loop, and all
      // changes stay pending until the flush at the end.
      mdsSessionForNewMO.createMetadataObject(COMBINED_MO_NAME, cobminedDoc);
      Iterator iter = transferUnitList.iterator();
      boolean firstDoc = true;
      while(iter.hasNext()) {
        TransferUnit tu = (TransferUnit)iter.next();
        // Only the first unit in iteration order is written here, with a comment node appended
        // after its root element; for units A, B, C, A is written and B and C go to the skip list.
        if(firstDoc) {
          String docName = tu.getDocumentName().getAbsoluteName();
          MetadataObject mo = sourceSession.getMetadataObject(docName);
          Document domDoc = mo.getDocument();
          String header =
            "Note: This document is already included in combined MO. This comment added by TransferListener";
          domDoc.appendChild(domDoc.createComment(header));
          mdsSessionForNewMO.createMetadataObject(docName, domDoc);
          firstDoc = false;        
        }
        else {
          mTransferUnitsNotToProcess.add(tu);
        }
      }
      // Flushing commits both the combined document and the first document, with relationship
      // validation applied.
      mdsSessionForNewMO.flushChanges(false, new ValidationType[] { ValidationType.RELATIONSHIP_VALIDATION });
    }
    catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  public void postOperation(TransferContext transferContext,
                            TransferUnitList transferUnitList,
                            List docsBeingTransfered) {
  }

  public void postCommit(TransferContext transferContext,
                         TransferUnitList curListenerDocsTransferred,
                         List cumTransferUnitResultList) {
  }

  public void rollback(TransferContext transferContext,
                       TransferUnitList curListenerDocsTransferred,
                       List cumDocsTransferred) {
  }

  private XMLDocument createPortalCombinedMO(TransferUnitList transferUnitList,
                                      MDSSession sourceSession) {
    XMLDocument newDoc = null;
    try {
      NodeFactory nodeFactory = new NodeFactory();
      newDoc = nodeFactory.createDocument();
      // Each selected source root is deep-copied into this document with importNode and placed
      // under the portalCombinedMO root. Units whose shouldTransferTUDocument is false are left
      // out, so the combined document may have fewer children than the list has units.
      Element rootNode = newDoc.createElementNS("http://xmlns.oracle.com/portal","portalCombinedMO");
      rootNode.setAttribute("name", "PortalCombinedMO");
      Iterator transferUnitIter = transferUnitList.iterator();
      while (transferUnitIter.hasNext()) {
        TransferUnit transferUnit = (TransferUnit)transferUnitIter.next();
        if(transferUnit.shouldTransferTUDocument()) {
          String docName =
            transferUnit.getDocumentName().getAbsoluteName();
          MetadataObject mo = sourceSession.getMetadataObject(docName);
          Document doc = mo.getDocument();
          Element docElement = doc.getDocumentElement();
          Node targetNode = newDoc.importNode(docElement,true);
          rootNode.appendChild(targetNode);
        }
      }
      // The root is attached to the document only after all its children are added.
      newDoc.appendChild(rootNode);
      return newDoc;
    }
    catch(Exception ex) {
      throw new RuntimeException(ex);
    }
  }
}
