package oracle.mds.internal.dt.dom;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.logging.Level;

import javax.swing.SwingUtilities;
import javax.swing.undo.UndoableEdit;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamResult;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.CustomizationLayer;
import oracle.bali.xml.dom.DomCommitException;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.DomModelContext;
import oracle.bali.xml.dom.NodeCustomizationDetails;
import oracle.bali.xml.dom.buffer.DefaultDocumentScannerFactory;
import oracle.bali.xml.dom.buffer.locator.Locator;
import oracle.bali.xml.dom.buffer.locator.LocatorManager;
import oracle.bali.xml.dom.buffer.parser.DocumentScanner;
import oracle.bali.xml.dom.changes.DomChange;
import oracle.bali.xml.dom.changes.DomChangesUndoableEdit;
import oracle.bali.xml.dom.impl.DomModelPlugin;
import oracle.bali.xml.dom.impl.DomModelPluginContext;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.traversal.DocumentTreeTraversal;
import oracle.bali.xml.dom.traversal.SimulateInsertingFragmentTreeTraversal;
import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.dom.whitespace.WhitespaceUtils;
import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.Type;
import oracle.bali.xml.gui.jdev.JDevTextBufferSource;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.DomNodeXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.metadata.grammar.GrammarUtils;
import oracle.bali.xml.model.services.VersionControlService;
import oracle.bali.xml.share.TextBufferSource;
import oracle.bali.xml.util.NamespaceUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Workspace;
import oracle.ide.resource.IdeArb;
import oracle.javatools.buffer.LineMap;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.logging.LogUtils;
import oracle.mds.config.FileTypeManager;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.core.ConcurrentMOChangeException;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSReference;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.MetadataObject;
import oracle.mds.core.ValidationException;
import oracle.mds.core.ValidationType;
import oracle.mds.cust.DOMCustomizationHelper;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.exception.DuplicateRefException;
import oracle.mds.exception.MDSRuntimeException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.config.ApplicationConfig;
import oracle.mds.internal.dt.cust.CustLayerData;
import oracle.mds.internal.dt.cust.TipCustomizationLayer;
import oracle.mds.internal.dt.ui.action.RemoveCustomizationAction;
import oracle.mds.internal.dt.util.NodeOffsetUtil;
import oracle.mds.internal.dt.util.URLUtil;
import oracle.mds.internal.model.event.dom.DOMMutationEventAdapter;
import oracle.mds.internal.naming.BrittleLocalReferenceException;
import oracle.mds.internal.naming.LocalReferenceUtil;
import oracle.mds.internal.util.NamingUtil;
import oracle.mds.internal.util.TypeUtil;
import oracle.mds.internal.util.xml.DOMUtil;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;
import oracle.mds.naming.ReferenceException;
import oracle.mds.persistence.MDSIOException;
import oracle.mds.type.TypeManager;
import oracle.mds.util.DOMHelper;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.events.MutationEvent;
import org.xml.sax.InputSource;

/**
 * Subclass of oracle.bali.xml.dom.impl.DomModelPlugin to add
 * MDS specific changes to IDE's editor based on CustomizationMode
 */
public class MDSDomModelPlugin extends DomModelPlugin {

  public MDSDomModelPlugin(DomModelPluginContext context,
                           MDSSession mdsSession,
                           MOName moName,
                           XMLSourceNode sourceNode,
                           JDevXmlContext jdevXmlContext,
                           boolean readOnly) {
    super(context);

    // MO name.
    mMOName = moName;

    // MDS session.
    mSession = mdsSession;

    // Source node.
    mSourceNode = sourceNode;

    // The text buffer that's used to form the DOM content
    // and to show that content in the XML source editor.
    mTextBuffer = sourceNode.acquireTextBuffer();

    mJdevXmlContext = jdevXmlContext;

    // Brittle XPaths are allowed unless the system property is set to something other than "true".
    // When allowed, the mutability checks in this class are bypassed.
    String allowBrittleXpath = System.getProperty("oracle.mds.brittle.xpath", Boolean.TRUE.toString());
    mAllowBrittleXpath = Boolean.parseBoolean(allowBrittleXpath);
    mCustNodeContext = getCustNodeContext();
    boolean jarCust = false;
    // A tip customization document that sits in a jar makes the plugin read-only.
    if (mCustNodeContext != null)
      jarCust = URLUtil.isJarUrl(mCustNodeContext.getIdeDocument().getURL());
      
    makePluginReadOnlyIfNeeded(readOnly, jarCust);
  }

  /**
   * Returns the MDS session used by this plugin.
   * @return MDSSession
   */
  public MDSSession getMDSSession() {
    return mSession;
  }

  /**
   * Returns the underlying MetadataObject.
   * @return MetadataObject
   */
  public MetadataObject getMO() {
    return mMO;
  }

  /**
   * Marks that a remove customization action is in progress.
   */
  public void handleRemoveCustOccuredPreHook(RemoveCustomizationAction removeCustAction) {     

      mRemoveCustInProgress = true;   
      mRemoveCustAction = removeCustAction;
  }
  
  /**
   * Marks that the remove customization action has finished.
   */
  public void handleRemoveCustOccuredPostHook() {
    
      mRemoveCustInProgress = false;
      mRemoveCustAction = null;
  }

  /**
   * Overridden to detach MO from Session.
   */
  protected void dispose()
  {
    //Detach the MO from the session to avoid memory leaks
    if (mMO != null)
    {
      // The MO is detached while holding the session monitor, in line with the other session calls
      // in this class.
      synchronized (mSession)
      {
        mSession.detachMetadataObject(mMO);
      }
    }
    
    mMdsDocumentOffsetHandler.cleanup();
  }

  /**
   * @see oracle.bali.xml.dom.impl.DomModelPlugin#getCustomizationDetails(Node)
   * overriden here.
   */
  @Override
  public NodeCustomizationDetails getCustomizationDetails(Node node) {
    NodeCustomizationDetails nodeCustDetails;                           

    /** if node is inserted as customization in jdev mem layer return that */
    boolean tipCustomized = isCustomizedInTipLayer(node);
    
    if (tipCustomized)
      nodeCustDetails = new MDSNodeCustomizationDetails(getTipCustomizationLayer());
    else
      nodeCustDetails = NodeCustomizationDetails.NOT_CUSTOMIZED;
    
    if (node.getNodeType() == Node.ELEMENT_NODE)
       return new MDSElementCustomizationDetails((Element)node, nodeCustDetails);              
    
    return nodeCustDetails;
  }


  /**
   * Overridden to supply a DOM implementation.
   * @see DomModelPlugin#getDOMImplementation()
   */
  @Override
  protected DOMImplementation getDOMImplementation()
  {
    return DomUtils.getDOMImplementation();
  }

  /**
   * Supports mapping from DOM positions to text offsets.
   * @see DomModelPlugin#getTextOffset(DomPosition)
   */
  @Override
  protected int getTextOffset(DomPosition pos)
  {
    return NodeOffsetUtil.getTextOffset(pos, mMdsDocumentOffsetHandler.getLocatorMap());
  }

  /**
   * Supports highlighting of nodes.
   * @see DomModelPlugin#getTextOffsets(Node, int[])
   */
  @Override
  protected void getTextOffsets(Node node, int[] results) {
    // The document node spans the whole text buffer.
    if (DomUtils.isDocument(node)) {
          results[0] = 0;
          results[1] = mTextBuffer.getLength();
          return;
    }

    Locator locator = mMdsDocumentOffsetHandler.getNodeLocator(node);
  if (locator != null) {
      results[0] = locator.getStartOffset();
      results[1] = locator.getEndOffset();
      }
      else {
        // -1 in both slots marks a node that has no text range.
        results[0] = -1;
        results[1] = -1;
      }
  }

  /**
  * Supports selecting nodes.
  * @see DomModelPlugin#getNodeAtOffset(int)
  */
  @Override
  protected Node getNodeAtOffset(int offset) {
    return NodeOffsetUtil.getNodeAtOffsetHelper(getContext().getDocument(), offset, mMdsDocumentOffsetHandler.getLocatorMap());
  }

  /**
   * @see DomModelPlugin#getDomPosition(int,boolean)
   */
  @Override
  protected DomPosition getDomPosition( int caretPosition, boolean considerAttrs )
  {
    return NodeOffsetUtil.getDomPosition(caretPosition, 
                                         considerAttrs,
                                         getContext().getDocument(), 
                                         mMdsDocumentOffsetHandler.getLocatorMap());
  }

  /**
   * Override this method to keep the DOM and the MO in synch while
   * the DOM is undergoing modifications.
   *
   * @see DomModelPlugin#handleUncommittedMutationEventHook(DomChange,MutationEvent,boolean)
   */
  @Override
  protected void handleUncommittedMutationEventHook(DomChange dc, MutationEvent mEvent,
                                                    boolean isInserting)
  {
    // During undo the adapter replays the reverted events instead of handling them as new edits,
    // and the first-error logic below is skipped.
    if (mUndoInProgress) {
      getAdapter().processUndoActionEvent(mEvent);

      return;
    }

    // we need to ignore the change if remove customization redo is in progress
    if (mRemoveCustRedoInProgress)
       return;
    
    // Only the first failure is kept. Later events are counted in mIgnoredEvents instead of being
    // handled, so rollback can tell which segments the adapter never recorded.
    if (mException == null) {
      try {
        getAdapter().handleEvent(mEvent);
      } catch (MDSRuntimeException mre) {
        Throwable cause = mre.getCause();
        // Brittle local reference and duplicate reference failures are tolerated and do not block
        // the commit; any other MDS failure is held until precommitDomChanges reports it.
        if (cause == null || !(cause instanceof BrittleLocalReferenceException || cause instanceof DuplicateRefException))
          mException = mre;
      }

    } else {
      ++mIgnoredEvents;
    }
  }

  /**
   * Called just before we commit DOM changes.
   */
  @Override
  protected DomCommitException precommitDomChanges(DomChange[] changes) {
    if (mException == null) {
      try {
        getAdapter().checkReadinessForFlushChanges();
      }
      catch (MDSRuntimeException mre) {
        mException = mre;
      }
    }

    // A pending failure is turned into a commit exception and cleared, so the next transaction
    // starts without it.
    if (mException != null) {
      String cause = mException.getMessage();

      mException = null;
      return new MDSDTCommitException(cause);
    } else {
  
      return null;
    }
  }
  
  /**
   * Called just after we commit DOM changes.
   */
  @Override
  protected void handleCommittedDomChanges(DomChangesUndoableEdit uedit) {
    // The MO changes are flushed without validation before the text is regenerated, so the buffer
    // is rebuilt from the DOM that holds the committed edit.
    try {
      synchronized (mSession) {
        mSession.flushChanges(false, new ValidationType[] { ValidationType.NO_VALIDATION});
      }
    } catch (MDSIOException ex) {
      throw new MDSRuntimeException(ex);
    } catch (ConcurrentMOChangeException cme) {
      // No concurrent changes should have occurred
      throw new MDSRuntimeException(cme);
    }
    catch (ValidationException ve) {
      throw new MDSRuntimeException(ve);
    }

    // The write lock is taken only after the flush and is released in finally, so the buffer
    // rewrite cannot overlap other buffer edits.
    acquireWriteLockDirectly();

    try {
        // We only initialize the customization layer node on an as-needed basis.
        // However, it may be possible for an mo to be created and have changes
        // flushed out before the plugin is made aware of a customization layer.
        if (mCustNodeContext == null){
           mCustNodeContext = getCustNodeContext();
        }

        // Get the MO's Document.
        Document doc = mMO.getDocument(true);
        
        UndoableEdit subEdit = dumpToTextBuffer(doc, true);
        
        // subEdit may be null, so only add it when present
        if (subEdit != null)
           uedit.addSubEdit(subEdit);
        
        IdeUtils.markDirty(mSourceNode, true);
        // Edits made during a remove-customization action are remembered here so a later redo can
        // run that action again. The map has weak keys, so entries go away once the undo edit is
        // no longer referenced.
        if(mRemoveCustInProgress && mRemoveCustAction != null) {
          mRemoveCustUndoableEdits.put(uedit,mRemoveCustAction); 
        }
    } finally {
        releaseWriteLockDirectly();
    }
  }
  
  /**
   * Overrides to enable editing during redo(). 
   * @see DomModelPlugin#handleRedoOccuredPreHook(DomChangesUndoableEdit)
   */
  @Override
  protected void handleRedoOccuredPreHook(DomChangesUndoableEdit edit) {
    // The buffer's read-only state is saved so the post hook can make it read-only again after the
    // redo edits it.
    mUndoRedoFlag = mTextBuffer.isReadOnly ();
    if (mUndoRedoFlag)
      mTextBuffer.setReadOnly (false);
    // While a remove-customization redo runs, the action works on the MO itself, and
    // handleUncommittedMutationEventHook ignores the DOM events that the redo raises.
    if(mRemoveCustUndoableEdits.containsKey(edit)) {
      mRemoveCustRedoInProgress = true;
      //Redo remove customization on MO
      mRemoveCustUndoableEdits.get(edit).redo();
    }
  }
  
  /**
   * Overrides to restore the read-only state after redo(), notify the event
   * adapter that the redo is complete and recalculate the text offsets.
   *
   * @see DomModelPlugin#handleRedoOccuredPostHook(DomChangesUndoableEdit)
   */
  @Override
  protected void handleRedoOccuredPostHook(DomChangesUndoableEdit edit) {
    if (mUndoRedoFlag)
      mTextBuffer.setReadOnly (true);
    if(mRemoveCustUndoableEdits.containsKey(edit)) {
      mRemoveCustRedoInProgress = false;
    }

    getAdapter().redoActionComplete();

    // Recalculate the locator map for the current document.
    calculateOffsets(mMO.getDocument(true));
  }
  

  /** Overrides to process a change that's been rolled back.
   *  @see oracle.bali.xml.dom.impl.DomModelPlugin#handleChangeRollbackPostHook
   */
  @Override
  protected void handleChangeRollbackPostHook(DomChange change) {
     mException = null;
     // Each rollback matches one segment. If that segment's events were skipped after an earlier
     // failure, the adapter has no record of it, so the counter is decreased instead of asking the
     // adapter to roll back.
     if (mIgnoredEvents == 0) {
       getAdapter().rollbackSegment();
     }
     else {
       --mIgnoredEvents;
     }
     
  }

  /**
   * Overrides to enable editing during undo(). 
   * @see DomModelPlugin#handleUndoOccuredPreHook(DomChangesUndoableEdit)
   */
  @Override
  protected void handleUndoOccuredPreHook(DomChangesUndoableEdit edit){
    mUndoInProgress = true;
           
    mUndoRedoFlag = mTextBuffer.isReadOnly();
    if (mUndoRedoFlag) {
      
      // enable editing during undo(). Subsequently the textbuffer will be set
      // back to read-only state in handleUndoOccuredPostHook
      mTextBuffer.setReadOnly(false);
    }
 }
  
  
  /**
   * Overrides to restore the read-only state after undo(), let the event
   * adapter undo the last transaction and recalculate the text offsets.
   *
   * @see DomModelPlugin#handleUndoOccuredPostHook(DomChangesUndoableEdit)
   */
  @Override
  protected void handleUndoOccuredPostHook(DomChangesUndoableEdit edit)
  {
    mUndoInProgress = false;

    if (mUndoRedoFlag) {
      // restore the read-only state of the text buffer.
      mTextBuffer.setReadOnly(true);
    }
  
    getAdapter().undoLastTransaction();
    
    // Recalculate the locator map for the current document.
    calculateOffsets(mMO.getDocument(true));
  }

  /** Ensures that the live DOM is built when the model (or a child node)
   *  is being expanded in the tree.
   *  @see DomModelPlugin#ensureDocumentAvailable()
   */
  @Override
  protected void ensureDocumentAvailable() {
    if (mNeedsInit) {
      ensureDocUpToDate();
      mNeedsInit = false;
    }
  }

  /**
   * Controls whether a change which takes place within a subtree with
   * its own rewriting root (i.e. a subtree with a Schema DEFAULT root)
   * should be applied as a change request to the lowest one of those
   * roots or to the root of the tree.
   * @see DomModelPlugin#prefersSmallestPossibleChangeRoot()
   */
  @Override
  protected boolean prefersSmallestPossibleChangeRoot(){
    return true;
  }
  
  /**
   * @see DomModelPlugin#getCurrentDomParseProblems()
   */
  @Override
  protected List getCurrentDomParseProblems() {
    // The DOM comes from the MO, so no parse problems are reported here.
    return Collections.EMPTY_LIST;
  }
  
  /**
   * @see DomModelPlugin#isDeletable(Node)
   */
  @Override
  protected boolean isDeletable(Node node) {
    if (node.getNodeType() == Node.ATTRIBUTE_NODE ||
        node.getNodeType() == Node.TEXT_NODE ||
        node.getNodeType() == Node.CDATA_SECTION_NODE ||
        node.getNodeType() == Node.ELEMENT_NODE) {
       return isMutableNode(node);
     }
     else return super.isDeletable(node);
  }
  
  /** Returns a boolean determining whether an attribute with the specified name
   *  may be added to a node.
   *  @param attrNS the attribute's namespace URI or null if it has no namespace.
   *  @param attrName the attribute's name.
   *  @return true if the attribute may be added, false otherwise.
   *  @see DomModelPlugin
   */
  @Override
  protected boolean canAddAttribute(Element elem, String attrNS, String attrName){
    return !isImmutableAttribute(elem, attrNS, attrName);
  }
  
  /** Returns a boolean determining whether the text value of the specified node
   *  may be changed.
   *  @param node the node whose text value may be changed.
   *  @return true if the value may be changed, false otherwise.
   *  @see DomModelPlugin
   */ 
  @Override
  protected boolean isValueModifiable(Node node) {
    if (node.getNodeType() == Node.ATTRIBUTE_NODE ||
        node.getNodeType() == Node.TEXT_NODE ||
        node.getNodeType() == Node.CDATA_SECTION_NODE ||
        node.getNodeType() == Node.ELEMENT_NODE) {
      
      boolean returnVal =  isMutableNode(node);
      // When brittle XPaths are disallowed, an element whose type allows only element children or
      // mixed content keeps its text fixed, unless the element was inserted in the tip layer or is
      // outside the document hierarchy.
      if (!mAllowBrittleXpath && returnVal) { // node may be immutable
        // Node's text value may be changed if the node is not brittle or
        // is an inserted customization in mem tip layer
        if (node.getNodeType() == Node.ELEMENT_NODE) {
          if(!isTipInserted((Element)node) && DomUtils.isInDocumentHierarchy(node) &&
             isComplexElemOnlyOrMixedTypeNode(node))
            returnVal = false;
          else 
            returnVal = true;
        }
        else
          returnVal = true;
      }
      return returnVal;
    }
    else return super.isValueModifiable(node);
  }

  /** Returns a boolean determining whether the DomPosition passed in may be
   *  used as a target of an addition.
   *  @param where a DomPosition to which an addition is about to be made.
   *  @see DomModelPlugin#canAddChild(DomPosition)
   */
  @Override
  protected boolean canAddChild(DomPosition where) {
 
    /** if brittle x-paths are allowed write anywhere */
    if (mAllowBrittleXpath)
      return true;
    
    /** an attribute is always under customization  so editible*/
    if (where.hasAttributeQName())
      return super.canAddChild(where);
    
    /** get the target node user is inserting after/before */
    Node targetNode = where.getTargetNode();
    
    if (targetNode.getNodeType() != Node.CDATA_SECTION_NODE &&
        targetNode.getNodeType() != Node.TEXT_NODE &&
        targetNode.getNodeType() != Node.ELEMENT_NODE) 
      return super.canAddChild(where);
    
    // relative position: 2 = after, 1 = before
    int relativePos = where.getRelativePosition();
    
    /** for target nodes other than element nodes, before and after is not defined so return false */
    if (targetNode.getNodeType() != Node.ELEMENT_NODE && 
        (relativePos == 2 || relativePos == 1) )
      return false;

    /** target node/container is under customization*/
    if (!DomUtils.isInDocumentHierarchy(targetNode))
      return true;
    
    /** target node is not a brittle node */
    if (!isBrittleLocalReferenceNode(targetNode))
      return true;
    
    /** target node is uneditable */
    Node container = where.getContainerNode();

    // Positions that are neither before nor after mean appending into the container. That is
    // allowed only when the last text, CDATA or element child of the container is not brittle;
    // with no such child it is refused.
    if (relativePos != 2 && relativePos != 1) {
      Node childNode = null;

      // Find the last content child of the container
      NodeList childList = container.getChildNodes();
      for(int i = childList.getLength()-1; i >= 0; i--) {
        if (childList.item(i).getNodeType() == Node.CDATA_SECTION_NODE ||
            childList.item(i).getNodeType() == Node.TEXT_NODE ||
            childList.item(i).getNodeType() == Node.ELEMENT_NODE) {
          childNode = childList.item(i);
          break;
        }
      } // End of for loop

      // if no childnode is found, writing is not allowed
      if (childNode != null) {
        return !(isBrittleLocalReferenceNode(childNode)); //that child is not brittle

      }
      else
        return false;
    } else {

      NodeList nl = container.getChildNodes();
      Node tempChild = null;
      Node childNode = null;
      for(int i = nl.getLength()-1; i >= 0; i--) {
        tempChild = nl.item(i);
        if(tempChild.equals(targetNode))
        {
          // For an insert after the target, the next content sibling decides. If there is none,
          // the enclosing element decides instead. For an insert before, the previous content
          // sibling is used in the same way.
          if (relativePos == 2) {
            if(i != (nl.getLength()-1)) {
              // find if any sibling of the target node
              for(int j = i+1; j < nl.getLength(); j++) {
                if (nl.item(j).getNodeType() == Node.CDATA_SECTION_NODE ||
                    nl.item(j).getNodeType() == Node.TEXT_NODE ||
                    nl.item(j).getNodeType() == Node.ELEMENT_NODE) {
                  childNode = nl.item(j);
                  break;
                }
              }
              if (childNode == null && container.getNodeType() == Node.ELEMENT_NODE)
                childNode = container;
            }
            else if (container.getNodeType() == Node.ELEMENT_NODE)
              childNode = container;                       
          } 
          else if (relativePos == 1){
            if(i != 0) {
              // find if any sibling of the target node
              for(int j = i-1; j >= 0; j--) {
                if (nl.item(j).getNodeType() == Node.CDATA_SECTION_NODE ||
                    nl.item(j).getNodeType() == Node.TEXT_NODE ||
                    nl.item(j).getNodeType() == Node.ELEMENT_NODE) {
                  childNode = nl.item(j);
                  break;
                }
              }
              if (childNode == null && container.getNodeType() == Node.ELEMENT_NODE)
                childNode = container;
            }
            else if (container.getNodeType() == Node.ELEMENT_NODE)
              childNode = container;      
          }
          // if no childnode is found it is not allowed to make any change
          if (childNode != null) {
            //childnode is not brittle and thus writable
            return !(isBrittleLocalReferenceNode(childNode));
          }
          else
            return false;        
        }
      }
    }

    // This is reached only if the target node is not a child of the container.
    return false;    
  }

  /** Returns a boolean determining whether the model is read-only.  This may be
   *  overridden by plugins to return true to indicate that none of the MV
   *  around the plugin should be editable.
   *  @return true if the document is read-only and false if not
   */
  @Override
  protected boolean isReadOnly(){

    // A plugin marked read-only in the constructor stays read-only, whatever the state of the file
    // or version control.
    if (mMakePluginReadOnly)
      return true;
    
    /** If URLUtil.isJarUrl(mSourceNode.getURL()) returns true the node is from a jar library identified by jar: scheme from URL point of view only,
     *  so return false for these.
     */      
    if (URLUtil.isJarUrl(mSourceNode.getURL()))
      return false;
    
    boolean readOnlySourceNode;

    XMLSourceNode custSourceNode = null;
    
    // use the customization node if there is one, otherwise the base source node
    if (mCustNodeContext != null) {
      custSourceNode = mCustNodeContext.getIdeDocument();
      TextBuffer custTextBuffer = custSourceNode.acquireTextBuffer();
      readOnlySourceNode = custTextBuffer.isReadOnly();
    }
    else {
      readOnlySourceNode =mSourceNode.getAttributes().isSet(ElementAttributes.READ_ONLY) ||
        mSourceNode.getAttributes().isSet(ElementAttributes.NON_EDITABLE);            
    }

    // A read-only file is still treated as editable when version control can check it out.
    if (readOnlySourceNode)  {
      // If document is marked as read only and if the project allows check out of such files enable editing
      DomModelContext domContext = getContext().getDomModelContext();
      VersionControlService vcs = (VersionControlService)domContext.getService("oracle.bali.xml.model.services.VersionControlService");
      if (vcs != null) {
          if(custSourceNode != null) {
            TextBufferSource txtBuffSource = new JDevTextBufferSource(custSourceNode, null);
            readOnlySourceNode = !vcs.supportsCheckOut(txtBuffSource);
          }
          else {
            // Temporarily remove the suppress checkout transient property in case it is set,
            // so that 'supports checkout' is evaluated for the MO file itself.
            Object prop = mSourceNode.getTransientProperties().remove("VCS.suppressCheckOut");
            TextBufferSource txtBuffSource = new JDevTextBufferSource(mSourceNode, null);
            // Supports check out is true for file under vc and false for a file not under vc
            readOnlySourceNode = !vcs.supportsCheckOut(txtBuffSource);
            if (prop != null)
              mSourceNode.getTransientProperties().put("VCS.suppressCheckOut", prop); 
          }
      }
    }
    
    return readOnlySourceNode;
  }
  
  /**
   * @see DomModelPlugin#getTipCustomizationLayer()
   */
  @Override
  protected CustomizationLayer getTipCustomizationLayer() {
    if (mTipCustLayer == null) {
    
      MDSDesignTimeImpl dt = (MDSDesignTimeImpl)MDSDesignTime.getInstance();
      Workspace workspace = mJdevXmlContext.getWorkspace();
      // With no workspace there is no tip layer, and nothing is cached, so a later call tries
      // again.
      if (workspace== null) 
        return null;
      
      ApplicationConfig appConfig;
      
      try {
        appConfig = dt.getOrCreateApplicationConfig(workspace, true);
      } catch (MDSConfigurationException me) {
        MDSDTLogger.log(ExceptionArb.ERROR_READING_APPCONFIG, workspace.getURL().toString() , me);
        return null;
      }    
      
      CustLayerData tipCustLayerData = appConfig.getTipCustomizationLayerData();    
      mTipCustLayer = new TipCustomizationLayer(tipCustLayerData);
    }
    
    return mTipCustLayer;
  }
 

  /**
   * @see DomModelPlugin#parseFragment(Document,Node,Map,String)
   */
  @Override
  public DomModel.FragmentParseResult parseFragment(Document doc, Node context, 
                                                    Map prefixBindings, String text) {

    if (doc == null) return null;

    // prepare to parse fragment
    StringBuffer buf = new StringBuffer(text.length() + 200);

    // synthesize a temporary root element around the fragment
    buf.append("<tempRoot");

    // add any needed namespace declarations
    Map prefixes = NamespaceUtils.getPrefixesInScope(context);
    // Supplied bindings replace in-scope bindings that use the same prefix.
    prefixes.putAll(prefixBindings); // prefer those supplied
    if (!prefixes.isEmpty()) {
      Iterator itor = prefixes.entrySet().iterator();
      while(itor.hasNext()) {
        Map.Entry entry = (Map.Entry)itor.next();
        // space here instead of in loop below
        buf.append(" xmlns");
        String prefix = (String)entry.getKey();
        // an empty prefix is the default namespace (xmlns=)
        if (prefix.length() > 0) {
          buf.append(':');
          buf.append(prefix);
        }
        buf.append("=\"");
        buf.append(entry.getValue());
        buf.append("\"");
      }
    }

    // finish synthesized element start tag
    buf.append(">");

    // add actual fragment contents
    buf.append(text);

    // now close synthesized element
    buf.append("</tempRoot>");

    
    InputSource source = new InputSource(new StringReader(buf.toString()));

    try {
      DOMParser domParser = new DOMParser();
      domParser.parse(source);
      Document rezDoc = domParser.getDocument();
      
      // move the children of the synthesized element into a fragment
      // owned by the target document
      DocumentFragment fragment = doc.createDocumentFragment();
      // Children are imported into the target document, because nodes from the parser's document
      // cannot be appended there directly.
      for (Node child = rezDoc.getDocumentElement().getFirstChild(); 
           child != null; 
           child = child.getNextSibling()) {
        Node imported = doc.importNode(child, true);
        fragment.appendChild(imported);
      }

      TreeTraversal contextTraversal = null;
      if (DomUtils.isElement(context))
      {
        contextTraversal = new SimulateInsertingFragmentTreeTraversal((Element)context, fragment);
      }
      else
      {
        contextTraversal = DocumentTreeTraversal.INSTANCE;
      }
      
      // apply whitespace rules to fragment
      for (Node child = fragment.getFirstChild(); child != null; )  {
        Node nextChild = child.getNextSibling();
        WhitespaceUtils.applyWhitespaceRulesToSubtree(getContext().getWhitespaceHandler(),
                                                      contextTraversal,
                                                      child);
        // get the next sibling before applying the rules, in case
        // the child gets removed as whitespace.
        child = nextChild;
      }
      
      return new DomModel.FragmentParseResult(fragment);
    } 
    catch (ThreadDeath te){
      throw te;
    }
    catch (Throwable t) {
      LogUtils.log(getContext().getLogger(), Level.WARNING,
                   "Error parsing fragment:\n{0}\ncontext node: {1}",
                   new Object[] { text, context }, t);
      return null;
    }
  }

  /** 
   * removes the doctype from the document. Doesn't make sense for a Mds model so overriding to just throw
   * exception  
   * @see oracle.bali.xml.dom.impl.DomModelPlugin#removeDocType()
   */
  @Override
  protected UndoableEdit removeDocType () {
    throw new java.lang.UnsupportedOperationException();
  }
  
  
  /**
   * sets/modifies the doctype of the document. Doesn't make sense for a Mds model so overriding to just throw
   * exception
   * @see oracle.bali.xml.dom.impl.DomModelPlugin#setDocType(String, String, String)
   */
  @Override
  protected UndoableEdit setDocType (String qualifiedName, String publicId, String systemId) {
    throw new java.lang.UnsupportedOperationException();
  }
  
  
  /**
     * @see DomModelPlugin#refreshModel(boolean)
     */
    @Override
    protected void refreshModel(boolean fullReload) {
      
      // always refresh, regardless of fullReload.
        ensureDocUpToDate();
    }
       

  @Override
  public boolean needsReparse() {
    return mNeedsInit;
  }
  
  /**
   * @see DomModelContext.lockWriteDirectly();
   */
  @Override
  protected void acquireWriteLockDirectly() {
    // TextBuffer is already thread safe.
    mTextBuffer.writeLock(false);
  }
  

  /**
   * @see DomModelContext.releaseWriteLockDirectly();
   */
  @Override
  protected void releaseWriteLockDirectly() {
    // TextBuffer is already thread safe.
    mTextBuffer.writeUnlock();
  }

  /**
   * @see DomModelContext.lockReadDirectly();
   */
  @Override
  protected void acquireReadLockDirectly() {
    // TextBuffer is already thread safe.
    mTextBuffer.readLock();
  }
  
  /**
   * @see DomModelContext.releaseReadLockDirectly();
   */
  @Override
  protected void releaseReadLockDirectly() {
    // TextBuffer is already thread safe.
    mTextBuffer.readUnlock();
  }

  /**
   * Returns the lock status for the MDS plugin. The status
   * computed here works only if this plugin act as a gateway to
   * acquiring a lock before each modification/read.
   * @return int Lock status on this plugin object.
   */
   @Override
  public int getLockStatus(){
    return mTextBuffer.getLockStatus();
  }

  ///////////////////////////// Private methods ///////////////////////////////

  /**
   * Helper method for calculating offsets.
   * @param document to scan
   */
  private void calculateOffsets(Document document) {
      LineMap lineMap = mTextBuffer.getLineMap();
      LocatorManager manager = new LocatorManager(lineMap);
      mMdsDocumentOffsetHandler.setDocument(document);
      mDocumentScanner.scanDocument(mTextBuffer, mMdsDocumentOffsetHandler, manager);
  }

  /**
   * Updates the plugin's DOM so that it corresponds with the current
   * MO.<p>
   * If the backing MO has never been opened, be sure and open it,
   * to be sure it builds.
   */
  private void ensureDocUpToDate() {
    if (this.needsReparse()) {
      // The flag is cleared before the rebuild, so a change request that arrives during the
      // rebuild can set it again and trigger another rebuild.
      mNeedsInit = false; // Set this first, so if more changes, we'll know
      Document doc = null;

      try {
        synchronized (mSession) {
          // The session is shared with other callers, so every session call in this class is made
          // while holding its monitor.
          mMO = mSession.getMutableMO(MOReference.create(mMOName));
        }
        /* Get the inmemory representation of the MO.
         * flush=true is needed to flush any pending changes to the DOM.
         */
        doc = mMO.getDocument(true);

        // Get the event adapter attached to the document.
        mDomMutationEventAdapter = (DOMMutationEventAdapter)
           doc.getUserData("oracle.mds.internal.DOMMutationEventAdapter");

      }
      catch (MetadataNotFoundException mnfe) {
        throw new MDSRuntimeException(mnfe);
      } catch (UnsupportedUpdateException ue) {
        throw new MDSRuntimeException (ue);
      }
      
      // Fires a text buffer "modified" event.
      getContext().firePropertyChange("textBufferModified",
                                      Boolean.FALSE,
                                      Boolean.TRUE);

      /*                                                                 
       * take the write lock here because the text buffer's read only
       * state gets set / unset here and other editing actions on the
       * same text buffer at the same time might cause issues
       */
      acquireWriteLockDirectly();
          
      try{
        dumpToTextBuffer(doc, false);
        getContext().replaceDocument(doc);
      }
      finally{
        releaseWriteLockDirectly();
      }
          
      // A read-only model stops the adapter from listening, because no DOM edits will be carried
      // over to the MO.
      if (isReadOnly() && doc != null) {
        // A read-only model does not need to listen for DOM changes.
        getAdapter().stopListening();
      }

    }
  }

  /**
   * Returns a reader for this MO's DOM content.
   * @param doc Document being scanned
   * @return reader on the MO's DOM content.
   */
  private Reader getReaderFromDom(Document doc) {
    CharArrayWriter charWriter = new CharArrayWriter(32);
    StreamResult streamResult = new StreamResult(charWriter);

    try {
      DOMUtil.writeDocToStream(doc, streamResult);
    } catch (IOException ioD ) {
          MDSDTLogger.log(ioD.getLocalizedMessage());
          return new StringReader("");
    }

    CharArrayWriter caw = (CharArrayWriter)streamResult.getWriter();
    char[] chars = caw.toCharArray();

    return new BufferedReader(new CharArrayReader(chars));
  }

  /**
   * Replaces the whole text buffer with the serialized MO document, then rebuilds the locator map
   * so offsets match the new text. With doUndo the replacement is wrapped in one buffer edit and
   * that edit is returned for the caller to attach to its undo record; otherwise the buffer is
   * reloaded with read() and null is returned. A null doc empties the buffer.
   */
  private UndoableEdit dumpToTextBuffer (Document doc, boolean doUndo) {
    /* 
     * Act on MO's DOM document and
     * apply whitespace rules to the DOM.
     */
    Reader moReader = null;
    if (doc != null) {
      // Listening is suspended while whitespace rules are applied so those DOM changes are not fed
      // to the adapter as user edits that would be mirrored into the MO.
      getAdapter().stopListening();
      WhitespaceUtils.applyWhitespaceRulesToSubtree(getContext().getWhitespaceHandler(), null, doc);
      getAdapter().startListening();
      moReader = getReaderFromDom(doc);
    } else {
      moReader = new StringReader("");
    }

    /* Disable "read only" mode to allow text buffer to be modified.
     * Modify text buffer content based on the MO content.
     */

    UndoableEdit undo = null;
    // The buffer is reacquired from the source node on every dump, so the field always refers to
    // the source node's current buffer.
    mTextBuffer = mSourceNode.acquireTextBuffer();
    // Read-only state is recorded here and restored in the finally block below, so the buffer ends
    // in the same state even if the insert throws.
    boolean wasReadOnly = mTextBuffer.isReadOnly();
    if (wasReadOnly) {
      mTextBuffer.setReadOnly(false);
    }
    try {
      if (doUndo) {
        mTextBuffer.beginEdit();
        try {
          mTextBuffer.removeToEnd(0);
          mTextBuffer.insert(0, moReader);
        } catch (IOException ioE1) {
          throw new RuntimeException(ioE1); 
        } finally {
          // endEdit runs in finally so the edit opened by beginEdit is always closed, even when
          // the insert fails.
          undo = mTextBuffer.endEdit();
        }
      } else {
          try {
            mTextBuffer.read(moReader);
          } catch (IOException ioE2) {
            throw new RuntimeException(ioE2); 
          }
      }
    } finally {
      if (wasReadOnly) {
        mTextBuffer.setReadOnly(true);
      }
    }

    // Calculate offset for the doc we've just dumped out.
    calculateOffsets(doc);
    return undo;
  }
  
   /** 
    * Returns true if the element/attribute in question is a config Id 
    */

  private boolean isConfigIdAttr(Element parent, String attrNS, String attrName) {
    String idName = null;
    String idNS = null;
    MDSReference mdsRef = MDSReference.create(mMO.getReference(), null);
    TypeManager typeMgr = mSession.getMDSInstance().getTypeManager();
    FileTypeManager fileTypeMgr = mSession.getMDSInstance().getFileTypeManager();

    ConfigId uniqueId =
      LocalReferenceUtil.getUniqueId(parent,null,mdsRef,typeMgr,fileTypeMgr);  
      
    if (uniqueId != null) {
      idName = uniqueId.getIdentifierName();
      idNS = uniqueId.getNamespaceUri();      
    }
    else {
     // When the parent has no unique id, the key attribute name is worked out from the element's
     // QName and the grammar.
     XmlKey xmlKey = null;
     if (typeMgr != null) 
        xmlKey = DomNodeXmlKey.createImmutableXmlKey(typeMgr.getGrammarResolver(), parent);
     
     QName eleQName = DOMUtil.getElementQName(parent);
      
      QName attrQName =
        LocalReferenceUtil.getLocalUniqueAttrName(eleQName, xmlKey,
                                                  mdsRef, typeMgr, fileTypeMgr);

        if (attrQName != null) {
          idName = attrQName.getLocalPart();
          idNS = attrQName.getNamespaceURI();
        }
   }
    
   /**
    * An id without namespace may be reported with an empty namespace ("")
    */  
   return (idName != null &&
           idName.equals(attrName)
     &&
     (
      ((idNS == null && attrNS == null) ||
      ("".equals(idNS) && attrNS == null))
      ||
      (idNS != null && attrNS != null && idNS.equals(attrNS))
      )
    );
           
  }
  
  /** Returns true if the attribute can not be edited 
   *  either due to its parent or self
   */  
  private boolean isImmutableAttribute(Element parent, String attrNS, String attrName) {
    
      if (parent != null) {
        // if the parent is not in the document - return 
        if (!DomUtils.isInDocumentHierarchy(parent))
           return false;
        
        // parent is tip inserted in mem so attrs can be added if not already set
        if (isTipInserted(parent))
          return false;
        
        // if the parent is brittle then cant add as well
        if (!mAllowBrittleXpath && isBrittleLocalReferenceNode(parent)) 
          return true;
        
        // user trying to edit the value of an existing id attribute
        // or inserting a new id attribute
        if (isConfigIdAttr(parent, attrNS, attrName))
          return true;

      }

    return false;
  }

  /**
   * If an mds local ref node's pointing LO is unavailable during read
   * of mo in jdev, it it not completely initializes and under "temp mode"
   * so should not be added into the mo as the localref node
   * will be lost as we flush changes back once we have the LO available in [IDE] DesignTime Scope
   * Local reference nodes loaded in temp mode are identified as BrittleLocalReferenceNodes
   */

  private boolean isBrittleLocalReferenceNode (Node node) {
    try {
      // Element 1 of the returned array holds the brittleness flag as a Boolean. Reference
      // failures are rethrown unchecked.
      Object[] lrInfo = DOMHelper.getLocalReferenceAndBrittleness(node, mMO.getReference(), mSession.getMDSInstance());
      if (!(Boolean)lrInfo[1])
        return false;
    } catch (ReferenceException e) {
      throw new RuntimeException(e);
    }
    return true;
  }

  /**
   * returns true if mutable
   */
  private boolean isMutableNode(Node node) {
    
    if (mAllowBrittleXpath)
      return true;
    
    if(!(node.getNodeType() == Node.ELEMENT_NODE ||
         node.getNodeType() == Node.CDATA_SECTION_NODE ||
         node.getNodeType() == Node.TEXT_NODE)) {
      
      if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
        Attr attr = (Attr) node;
        return  !isImmutableAttribute(attr.getOwnerElement(), attr.getNamespaceURI(), attr.getLocalName());
      }
      else
        return true;
    }
    
    // Nodes outside the document hierarchy are new customizations and are always mutable.
    if (!DomUtils.isInDocumentHierarchy(node)) // node under customization
      return true;

    // for element nodes even if element with @id exists in mem - allow edit of value as its add cust
    if (node.getNodeType() == Node.ELEMENT_NODE &&
        isTipInserted((Element)node)) // node is inserted in mem layer
      return true;

    if (!isBrittleLocalReferenceNode(node)) // brittles are immutable excluding its new cust.
      return true;
      
    return false;
  }
  
  /**
   * returns true if the node is customized in tip customization layer 
   */
  private boolean isCustomizedInTipLayer(Node node) {

    if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
       Attr attr = (Attr) node;
       QName attrQName = new QName(attr.getNamespaceURI(), attr.getLocalName());
       Element ownerElement = attr.getOwnerElement();

       // if the element is customized in mem [jdev] layer return true
       if (isTipInserted(ownerElement))
           return true;

       if (DOMCustomizationHelper.getTipAttributeCustomization(ownerElement, attrQName) != null)
           return true;
    }
    else if (node.getNodeType() == Node.ELEMENT_NODE) {
      Node parent = node.getParentNode();
  
      /** if the parent is null then the node is the root */
      if (parent != null && parent.getNodeType() == Node.ELEMENT_NODE &&
          (isTipInserted((Element)parent) || 
           DOMCustomizationHelper.getTipChildNodeCustomization((Element)parent, node) != null))
        return true;
    }
    else if (node.getNodeType() == Node.TEXT_NODE ||
             node.getNodeType() == Node.CDATA_SECTION_NODE) {
      Node parent = node.getParentNode();
      // This assumes text and CDATA nodes always have a parent; getParentNode on a parentless node
      // would be dereferenced here.
      Node pParent = parent.getParentNode();
      
      /** if the grandparent is null then the parent is the root */
      if (pParent != null && pParent.getNodeType() == Node.ELEMENT_NODE &&
          (isTipInserted((Element)pParent) || 
           DOMCustomizationHelper.getTipChildNodeCustomization((Element)pParent, parent) != null ))
          return true;

    }

   // node is not customized in tip
   return false;
  }
  
  /**
   * returns true if tip inserted 
   */  
  private boolean isTipInserted(Element element) {
    
    return DOMCustomizationHelper.isTipInserted(element);
  }

  
  /**
   * Get an XmlContext for the Customization Layer node
   * @return XmlContext for the Customization Layer node, or
   * <code>null</code> if no layer exists
   */
  private JDevXmlContext getCustNodeContext() {

    XMLSourceNode custNode = IdeUtils.getTipCustNode(mJdevXmlContext);
    if (custNode != null) {
       Context custContext = new Context(null /* event */, mJdevXmlContext.getWorkspace(),
                                              mJdevXmlContext.getProject(), custNode);
        return JDevXmlContext.getXmlContext(custContext);
    }

    return null;
  }
  
  /**
   * The plugin is made readonly if any of the following is true:
   * 1) the plugin was requested as read-only
   * 2) customizations are not enabled for the workspace
   * 3) the tip customization comes from a library jar
   * 4) the MO is static customizable only and the current customization context is not static
   * @param readonly whether the plugin was requested as read-only
   * @param readOnlyJar whether the tip customization document is in a jar
   */
  private void makePluginReadOnlyIfNeeded (boolean readonly, boolean readOnlyJar) {

    //get the design time instance
    MDSDesignTimeImpl dt = (MDSDesignTimeImpl)MDSDesignTime.getInstance();
    
    Workspace currentWS = mJdevXmlContext.getWorkspace();
    if (currentWS == null)
      currentWS = Ide.getActiveWorkspace();
    
    if (readonly || !dt.isCustomizationsEnabled(currentWS)) {
      mMakePluginReadOnly = true;
     
    } 
    else { 
      if (readOnlyJar) {
        mMakePluginReadOnly = true;
        DocumentName custDocName = IdeUtils.getTipCustDocName(mSession, mMOName);
        String custLayerName = NamingUtil.getLayerName(custDocName);
        String custLayValue = NamingUtil.getLayerValue(custDocName);
        final String librarySeededCustMsg = MessageFormat.format(CustRes.get("LIBRARY_SEEDED_CUST_TIP"), new Object[] { mSourceNode.getLongLabel(), custLayerName, custLayValue });
        
        MDSDTLogger.log(IdeArb.getString(237)+ ": " + librarySeededCustMsg);
        /** the dialog is shown later on the event dispatch thread */
        
        Thread message = new Thread() {
        public void run() {
           MessageDialog.optionalInformation("LibrarySeededCustDlg", 
                                            null, 
                                            librarySeededCustMsg, 
                                            CustRes.get("LIBRARY_SEEDED_CUST_TIP_TITILE"), 
                                            "f1_adflibcust_readonly_html");
          }
        };
        
        if (Ide.getIdeArgs().getCreateUI())
          SwingUtilities.invokeLater(message);
      }
      else {
        try {
          ApplicationConfig cfg = dt.getOrCreateApplicationConfig(currentWS, true);
          // A static-only MO is read-only unless the current customization context is static.
          if (dt.isStaticCustomizableOnly(mSourceNode) && !cfg.isCurrentCustContextStatic())
            mMakePluginReadOnly = true;
          }
        catch (MDSConfigurationException me){
          throw new RuntimeException(me);
        }

      }
    }
  }
  
  private boolean isComplexElemOnlyOrMixedTypeNode(Node node) {
    
    if (node.getNodeType() == Node.ELEMENT_NODE) {
      TypeManager typeManager = mSession.getMDSInstance().getTypeManager();
      if (typeManager != null) {
        ElementDef elemDef = null;
        XmlKey xmlKey = DomNodeXmlKey.createImmutableXmlKey(typeManager.getGrammarResolver(),
                                                            node);
        elemDef = GrammarUtils.getElementDef(typeManager.getGrammarResolver(),xmlKey);
        if (elemDef != null) {
          Type type = TypeUtil.getElementType(elemDef);
          // variety 4 = complex element only, 3 = complex mixed
          if (type.getVariety() == 4 ||
              type.getVariety() == 3)
             return true;
        } 
      }
     }
    return false;
  }
    
  // Wraps commit exceptions caused by MDS
  private class MDSDTCommitException extends DomCommitException {
    public MDSDTCommitException(String message) {
      super(message);
    }
  }
  
  private DOMMutationEventAdapter getAdapter() {
    
    return mDomMutationEventAdapter;
   
  }

  private volatile boolean mNeedsInit = true;
  private boolean mMakePluginReadOnly;
  private MOName mMOName;
  private MDSSession mSession;
  private MetadataObject mMO;
  private XMLSourceNode mSourceNode;
  private TextBuffer mTextBuffer;
  private JDevXmlContext mCustNodeContext;
  private boolean mUndoRedoFlag;
  private JDevXmlContext mJdevXmlContext;
  private CustomizationLayer mTipCustLayer;
  private DOMMutationEventAdapter mDomMutationEventAdapter;
  private boolean mAllowBrittleXpath;
  private Exception mException;
  private int mIgnoredEvents = 0;
  private boolean mUndoInProgress;
  private boolean mRemoveCustInProgress;
  private boolean mRemoveCustRedoInProgress;
  private RemoveCustomizationAction mRemoveCustAction;
  private WeakHashMap<DomChangesUndoableEdit, RemoveCustomizationAction> mRemoveCustUndoableEdits =
    new WeakHashMap<DomChangesUndoableEdit, RemoveCustomizationAction>(); 
  private DocumentScanner mDocumentScanner = new DefaultDocumentScannerFactory().createDocumentScanner();
  private MDSDocumentHandler mMdsDocumentOffsetHandler = new MDSDocumentHandler();
}
