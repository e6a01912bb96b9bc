package oracle.mds.internal.dt.dom;

import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.dom.buffer.locator.AttributeLocator;
import oracle.bali.xml.dom.buffer.locator.DeclarationLocator;
import oracle.bali.xml.dom.buffer.locator.ElementLocator;
import oracle.bali.xml.dom.buffer.locator.Locator;
import oracle.bali.xml.dom.buffer.locator.SimpleLocator;
import oracle.bali.xml.dom.buffer.locator.TextLocator;
import oracle.bali.xml.dom.buffer.parser.AttributeDeclarations;
import oracle.bali.xml.dom.buffer.parser.DocumentHandler;
import oracle.bali.xml.dom.buffer.parser.ResolvedName;
import oracle.bali.xml.dom.traversal.DomTreeWalker;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

/**
 * MDSDocumentHandler walks the current document along with the parser
 * events and maintains a map of locators
 * (oracle.bali.xml.dom.buffer.locator.Locator) with Nodes (org.w3c.dom.Node)
 * on handling the respective event
 **/
public class MDSDocumentHandler implements DocumentHandler {

  /**
   * Also used by setDocument before a new document is attached, so the map never keeps nodes from
   * an earlier document.
   */
  public void cleanup(){
    mDocument = null;
    mDomTreeWalker = null;
    mLocatorMap.clear();
    mCurrentParentNode = null;
  }
  
  //----------------------------------------------------------
  // DocumentHandler methods
  //----------------------------------------------------------

  public void handleStartElement(ResolvedName        name,
                                 AttributeDeclarations attributes,
                                 ElementLocator      locator)
  {
    // Each start tag advances the walker one node in document order, so parser events and DOM
    // nodes must stay in step; a skipped event shifts every later mapping.
    mDomTreeWalker.nextNode();
    Node lCurrentNode = mDomTreeWalker.getCurrentNode();
    mLocatorMap.put(lCurrentNode, locator);
    // Becomes the parent that the matching handleEndElement closes.
    mCurrentParentNode = lCurrentNode ;
    if(lCurrentNode.getNodeType() == Node.ELEMENT_NODE)
    {
      handleAttributes((Element)lCurrentNode,attributes);
    }
  }

  /**
   * An empty element gets no end event, so mCurrentParentNode is left unchanged here.
   */
  public void handleEmptyElement(ResolvedName        name,
                                 AttributeDeclarations attributes,
                                 ElementLocator      locator)
  {
    //Get the current node.
    mDomTreeWalker.nextNode();
    Node lCurrentNode = mDomTreeWalker.getCurrentNode();
    //Put the element locator to the map
    mLocatorMap.put(lCurrentNode, locator);
    if(lCurrentNode.getNodeType() == Node.ELEMENT_NODE)
    {
      handleAttributes((Element)lCurrentNode,attributes);
    }
  }

  public void handleEndElement(ResolvedName   name,
                               SimpleLocator locator,
                               boolean complete)
  {
    // The end tag belongs to the innermost open element; its stored ElementLocator gets the
    // end-tag position, then the parent is restored one level up.
    ElementLocator lElementLocator = (ElementLocator)mLocatorMap.get(mCurrentParentNode);
    lElementLocator.setEndTagLocator(locator);
    lElementLocator.setEndTagComplete(complete);
    mCurrentParentNode = mDomTreeWalker._parentNode(mCurrentParentNode);
  }

  //----------------------------------------------------------
  // (regular) XML content
  //----------------------------------------------------------

  public void handleCDATASection(String        content,
                                 SimpleLocator locator)
  {
    mDomTreeWalker.nextNode(); // this is the cdata child
    mLocatorMap.put(mDomTreeWalker.getCurrentNode(),locator);
  }

  public void handleText(String        content,
                         TextLocator   locator)
  {
    
    // Only text with non-whitespace is mapped; whitespace-only text may or may not exist as a DOM
    // node.
    if(content.trim().length() > 0) // content has non-whitespace characters
    {   
      this.mDomTreeWalker.nextNode(); // this is the text node
      mLocatorMap.put(mDomTreeWalker.getCurrentNode(),locator);
    }
    else
    {
      //Whitespace does not have worth for us, so ignore it.
      final Node lNextNode = this.mDomTreeWalker.nextNode();
      // The walker might have ended up at a non-text node; move back if so
      if ((null == lNextNode) || (lNextNode.getNodeType() != Node.TEXT_NODE))
      {        
        // Undo the step when whitespace has no text node, so the next event's nextNode lands on
        // the node that event belongs to.
        this.mDomTreeWalker.previousNode();
      }
    }
  }

  //----------------------------------------------------------
  // PI and XML declaration
  //----------------------------------------------------------

  public void handleProcessingInstruction(String target, 
                                          String content,
                                          SimpleLocator locator)
  {
    this.mDomTreeWalker.nextNode();
    mLocatorMap.put(mDomTreeWalker.getCurrentNode(),locator);
  }


  /**
   * The declaration has no DOM node, so nothing is mapped and the walker restarts at the root for
   * the nodes that follow.
   */
  public void handleXMLDeclaration(String                version,
                                   String                encoding,
                                   String                standalone,
                                   DeclarationLocator locator)
  {
    // reset the walker to the document root
    this.mDomTreeWalker.setCurrentNode(this.mDomTreeWalker.getRoot());
  }

  //----------------------------------------------------------
  // DOCTYPE
  //----------------------------------------------------------

  public void handleDocumentType(ResolvedName     name,
                                 String               publicID,
                                 String               systemID,
                                 SimpleLocator  locator)
  {
    this.mDomTreeWalker.nextNode();
    mLocatorMap.put(mDomTreeWalker.getCurrentNode(),locator);
  }

  //----------------------------------------------------------
  // comment
  //----------------------------------------------------------

  public void handleComment(String        content, 
                            SimpleLocator locator)
  {
    this.mDomTreeWalker.nextNode();
    mLocatorMap.put(mDomTreeWalker.getCurrentNode(),locator);
  }

  //----------------------------------------------------------
  // Public API
  //----------------------------------------------------------
  public Locator getNodeLocator(Node pNode) {
    // Returns null for nodes with no mapping, such as skipped whitespace text or unspecified
    // attributes.
    return mLocatorMap.get(pNode);
  }
  
  /**
   * The live map is returned, so callers see later updates and cleanup clears it for them too.
   */
  public Map<Node,Locator> getLocatorMap() {
    return mLocatorMap;
  }

  /**
   * Sets the document whose nodes are mapped to locators.
   */
  public void setDocument(Document inDocument) {
    // Clears state tied to the previous document before the walker is rebuilt.
    cleanup();
    mDocument = inDocument;
    //Create a DomTreeWalker over all node types.
    mDomTreeWalker = new DomTreeWalker(mDocument,NodeFilter.SHOW_ALL,null);     
  }

  private void handleAttributes(Element               pElement,
                                AttributeDeclarations pAttribs)
  {
    ResolvedName name = null;
    String value = null;
    AttributeLocator lAttributeLocator = null;
    Attr lAttribute = null;

    
    // Attributes are not visited by the walker, so they are mapped here from the start-tag
    // declarations.
    for(int i = 0 ; i < pAttribs.getLength() ; i++)
    {
      name = pAttribs.getResolvedName(i);
      value = pAttribs.getValue(i);
      lAttributeLocator = pAttribs.getLocator(i);
      // match the attribute in element with the same name.
      if(name.getLocalName() != null && lAttributeLocator.isSpecified())
      {
        // Looked up by namespace and local name; if the element has no such attribute node, null
        // is put as the key.
        lAttribute = pElement.getAttributeNodeNS(name.getNamespace(),
                                                 name.getLocalName());
        mLocatorMap.put(lAttribute,lAttributeLocator);
      }         
    }
  }
  
  /**
   * Contains the instance of the current XMLDOM(org.w3c.dom.Document)
   */
  private Document mDocument;

   
  // Map of Node--> Locator instance
  private Map<Node,Locator> mLocatorMap = new HashMap<Node,Locator>();
  /**
   * Innermost element whose start tag has been seen but not its end tag.
   */
  private Node mCurrentParentNode;
  private DomTreeWalker mDomTreeWalker;

 

}
