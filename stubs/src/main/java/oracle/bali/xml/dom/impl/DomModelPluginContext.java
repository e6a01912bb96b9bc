// Stand-in for the host IDE's context handed to a DOM model plug-in: the DOM model's document, its services, whitespace rules and logger.
package oracle.bali.xml.dom.impl;

import java.util.logging.Logger;

import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.DomModelContext;
import oracle.bali.xml.dom.whitespace.WhitespaceHandler;

import org.w3c.dom.Document;

public class DomModelPluginContext {
  private static final Logger sLogger = Logger.getLogger("oracle.bali.xml.dom");

  private final DomModel mDomModel;
  private final DomModelContext mDomModelContext;
  private final WhitespaceHandler mWhitespaceHandler = new WhitespaceHandler();

  public DomModelPluginContext(DomModel domModel, DomModelContext domModelContext) {
    mDomModel = domModel;
    mDomModelContext = domModelContext;
  }

  public DomModel getDomModel() {
    return mDomModel;
  }

  /** The DOM model's current document. */
  public Document getDocument() {
    return mDomModel.getDocument();
  }

  /** Makes document the DOM model's document (the plug-in built a new one). */
  public void replaceDocument(Document document) {
    mDomModel.setDocument(document);
  }

  public DomModelContext getDomModelContext() {
    return mDomModelContext;
  }

  public WhitespaceHandler getWhitespaceHandler() {
    return mWhitespaceHandler;
  }

  public Logger getLogger() {
    return sLogger;
  }

  /** Nothing in the stand-in host listens to the plug-in's property events. */
  public void firePropertyChange(String name, Object oldValue, Object newValue) {
  }
}
