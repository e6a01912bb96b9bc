// Stand-in for the host IDE's node of an XML source file: finds the XML context of a node, keeps the registered XML source node hooks and asks them on save and revert; an unhandled save writes the XML model's committed document, an unhandled revert makes the model read the text again, and closing drops the model.
package oracle.bali.xml.addin;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.bali.xml.dom.buffer.ParserConfiguration;
import oracle.bali.xml.dom.impl.DomModelFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.TextNode;
import oracle.javatools.buffer.TextBuffer;

import org.w3c.dom.Document;

public class XMLSourceNode extends TextNode {
  private static final List<XMLSourceNodeHook> sHooks = new CopyOnWriteArrayList<XMLSourceNodeHook>();

  public XMLSourceNode() {
  }

  public XMLSourceNode(URL url) {
    super(url);
  }

  /**
   * Adds hook; every registered hook is asked, in registration order, when the XML model of an XML
   * source node is made (see JDevXmlContext) and when such a node is saved or reverted.
   */
  public static void registerXmlSourceNodeHook(XMLSourceNodeHook hook) {
    if (hook != null) {
      sHooks.add(hook);
    }
  }

  /** The registered hooks, in registration order. */
  public static List<XMLSourceNodeHook> getXmlSourceNodeHooks() {
    return Collections.unmodifiableList(sHooks);
  }

  /** The XML context of the context's node (one per node), or null when there is no node. */
  public static XmlContext getXmlContext(Context context) {
    return JDevXmlContext.getXmlContext(context);
  }

  /** How the node's text is parsed into its DOM (here: the plain default). */
  public ParserConfiguration getParserConfiguration(JDevXmlContext xmlContext) {
    return new ParserConfiguration();
  }

  /**
   * Asks every hook's handleSaveAction; the file is written only when none of them has handled the
   * save.
   */
  @Override
  protected void saveImpl() throws IOException {
    JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(new Context(this));
    boolean handled = false;
    for (XMLSourceNodeHook hook : sHooks) {
      handled |= hook.handleSaveAction(this, xmlContext);
    }
    XmlModel model = xmlContext.getModelIfMade();
    if (!handled) {
      if (model != null && model.hasUnsavedChanges()) {
        writeDocument(model);
      }
      super.saveImpl();
    }
    if (model != null) {
      model.markSaved();
    }
  }

  /**
   * Saves the node; when its XML model holds committed changes not saved yet, a node not open is
   * opened first, so that the model's document is written.
   */
  @Override
  public void save() throws IOException {
    XmlContext xmlContext = JDevXmlContext.getXmlContext(new Context(this));
    XmlModel model = xmlContext.getModelIfMade();
    if (model != null && model.hasUnsavedChanges() && !isOpen()) {
      open();
    }
    super.save();
  }

  // Puts the model's document, as XML text, into the node's text buffer.
  private void writeDocument(XmlModel model) throws IOException {
    StringWriter text = new StringWriter();
    model.acquireReadLock();
    try {
      Document document = model.getDocument();
      document.setXmlStandalone(true);
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      transformer.transform(new DOMSource(document), new StreamResult(text));
    } catch (TransformerException e) {
      throw new IOException("Cannot write the document of " + getURL(), e);
    } finally {
      model.releaseReadLock();
    }
    TextBuffer buffer = acquireTextBuffer();
    if (buffer.isReadOnly()) {
      throw new IOException("Cannot write to read-only " + getURL());
    }
    buffer.read(new StringReader(text.toString()));
  }

  /**
   * Asks every hook's handleRevertAction; the text is read again from the file only when none of
   * them has handled the revert, and then a model without a DOM model plug-in reads it again too.
   */
  @Override
  protected void revertImpl() throws IOException {
    JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(new Context(this));
    boolean handled = false;
    for (XMLSourceNodeHook hook : sHooks) {
      handled |= hook.handleRevertAction(this, xmlContext);
    }
    if (!handled) {
      super.revertImpl();
      XmlModel model = xmlContext.getModelIfMade();
      if (model != null && DomModelFactory.getDomModelPlugin(model.getDomModel()) == null) {
        model.getDomModel().forceReparse();
        model.markSaved();
      }
    }
  }

  /** Drops the text and the XML model (with its plug-in and annotation model). */
  @Override
  protected void closeImpl() {
    super.closeImpl();
    JDevXmlContext.getXmlContext(new Context(this)).disposeModel();
  }
}
