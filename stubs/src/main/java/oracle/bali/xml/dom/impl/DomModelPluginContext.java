// Stand-in for the host IDE's context handed to a DOM model plug-in: the DOM model's document, its services, whitespace rules, logger and property events.
package oracle.bali.xml.dom.impl;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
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
  private final PropertyChangeSupport mPropertyChanges = new PropertyChangeSupport(this);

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
    Document old = mDomModel.getDocument();
    mDomModel.setDocument(document);
    mPropertyChanges.firePropertyChange("document", old, document);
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

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    mPropertyChanges.addPropertyChangeListener(listener);
  }

  public void firePropertyChange(String name, Object oldValue, Object newValue) {
    mPropertyChanges.firePropertyChange(name, oldValue, newValue);
  }
}
