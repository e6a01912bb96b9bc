// Stand-in for the host IDE's node of an XML source file: finds the XML context of a node, keeps the registered XML source node hooks and asks them on save and revert.
package oracle.bali.xml.addin;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.bali.xml.dom.buffer.ParserConfiguration;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.Context;
import oracle.ide.model.TextNode;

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
    if (!handled) {
      super.saveImpl();
    }
  }

  /**
   * Asks every hook's handleRevertAction; the text is read again from the file only when none of
   * them has handled the revert.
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
    }
  }
}
