/*
 * Shows a hyperlink that opens the workspace-level customization layer values XML file in the
 * IDE's default editor. A click runs the inner action, which resolves the file URL from the weakly
 * held workspace and opens the file if it exists; otherwise it asks the user to confirm creating
 * it. On confirmation, the content is taken from the global layers file when one exists, or parsed
 * from the built-in sample. That content is then copied into the new node's empty XML model inside
 * a transaction and saved, and the file is opened only if it now exists.
 */
package oracle.mds.internal.dt.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.JPanel;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.controls.HyperlinkButton;
import oracle.javatools.dialogs.MessageDialog;
import oracle.mds.dt.resource.CommonArb;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.dt.ide.CustLayerValuesNode;
import oracle.mds.internal.util.xml.DOMUtil;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class contains a HyperlinkButton which, when clicked, opens workspace-level
 * customization layer values XML file using the XML Editor in JDeveloper 
 */
public final class WSLayerValuesXMLEditorLink extends JPanel
{

  /**
   * Held weakly so this panel does not keep a workspace alive; the action treats a cleared
   * reference like having no workspace and does nothing.
   */
  WeakReference<Workspace> mApplication;
  /**
   * Created by addWSLayerValuesXMLLink, which the constructor calls before setApplication, so
   * setApplication can always enable the button and set its text.
   */
  HyperlinkButton mWSLayerValuesEditorLink;

  /**
   * Creates a new instance of WSLayerValuesXMLEditorLink
   * @param linkString The link's user-visible string
   * @param application The current application object
   */
  public WSLayerValuesXMLEditorLink(String linkString, Workspace application)
  {
    // This must run before setApplication, because setApplication dereferences the button this
    // call creates.
    addWSLayerValuesXMLLink(linkString);
    setApplication(application, linkString);
  }

  /**
   * Method to set the application in this class for link callback 
   * @param application Current Workspace in which this is accessed.
   * @param linkString link Label for the hyperlink button
   */
  public void setApplication(Workspace application, final String linkString)
  {
    // With a null workspace the link is disabled, so it cannot be clicked and the stored reference
    // is never consulted.
    if (application == null)
    {
      mWSLayerValuesEditorLink.setEnabled(false);
      mWSLayerValuesEditorLink.setText(linkString);
    }
    else
    {
      mApplication = new WeakReference<Workspace>(application);
      mWSLayerValuesEditorLink.setEnabled(true);
      mWSLayerValuesEditorLink.setText(linkString);
    }
  }

  private void addWSLayerValuesXMLLink(String linkString)
  {
    // The button's action is the inner class below, so a click reaches code that can read
    // mApplication and call the private helpers; BorderLayout lets the button fill the panel.
    mWSLayerValuesEditorLink = new HyperlinkButton(new WSLayerValuesXMLEditorLinkAction(linkString));
    setLayout(new BorderLayout());
    add(mWSLayerValuesEditorLink);
  }

  /**
   * Builds the initial content for the workspace file and writes it through initializeDocument. On
   * any of the caught failures it logs against the workspace URL and returns without writing, and
   * the caller's exists check then keeps the editor closed.
   */
  private void createWSLayerValuesFile(URL wsCustValsFileXmlURL,
                                       URL globalCustValsFileURL)
  {
    Document docContent = null;

    try
    {
      // The workspace URL is resolved to a CustLayerValuesNode so its XML model can receive the
      // new content.
      XMLSourceNode wsLayerFilenode = (XMLSourceNode)NodeFactory.findOrCreate(CustLayerValuesNode.class,
                                                                              wsCustValsFileXmlURL);
      // if global customization file exists, use its values to initialize the document content
      if (globalCustValsFileURL != null && URLFileSystem.exists(globalCustValsFileURL))
      {
        XMLSourceNode globalFileNode =
          (XMLSourceNode)NodeFactory.findOrCreate(globalCustValsFileURL);
        JDevXmlContext globalFileJdevXmlContext =
          JDevXmlContext.getXmlContext(new Context(globalFileNode));
        XmlModel globalFileModel = globalFileJdevXmlContext.getModel();
        // The read lock covers only fetching the Document. Its root is later deep-copied into the
        // workspace model by importNode, so the global file itself is not changed.
        globalFileModel.acquireReadLock();
        docContent = globalFileModel.getDocument();
        globalFileModel.releaseReadLock();
      }
      else
      {
        // Without a global file, the sample XML below seeds the content; a parse failure ends up
        // in the IOException or SAXException handler below.
        InputSource is = new InputSource(new StringReader(sCustLayerValuesSample));
        docContent = DOMUtil.parse(is, false);
      }

      // Writing is delegated so the check for an existing root element and the transaction are
      // kept in one place.
      initializeDocument(wsLayerFilenode, docContent);
      // Removes the node from the node cache, so a later lookup of this URL creates a new node
      // instead of reusing this one.
      NodeFactory.uncache(wsCustValsFileXmlURL);

    }
    catch (IllegalAccessException ex)
    {
      // A failure is logged and the method returns; the caller opens the editor only on a file
      // that now exists.
      MDSDTLogger.log(ExceptionArb.ERROR_CREATING_WL_LAYER_VALUES_NODE,
                      wsCustValsFileXmlURL.toString(),
                      ex);
      return;
    }
    catch (InstantiationException ex)
    {
      MDSDTLogger.log(ExceptionArb.ERROR_CREATING_WL_LAYER_VALUES_NODE,
                      wsCustValsFileXmlURL.toString(),
                      ex);
      return;
    }
    catch (IOException ex)
    {
      MDSDTLogger.log(ExceptionArb.ERROR_CREATING_WL_LAYER_VALUES_NODE,
                      wsCustValsFileXmlURL.toString(),
                      ex);
      return;
    }
    catch (SAXException ex)
    {
      MDSDTLogger.log(ExceptionArb.ERROR_CREATING_WL_LAYER_VALUES_NODE,
                      wsCustValsFileXmlURL.toString(),
                      ex);
      return;
    }
  }
  
  /**
   * Initialize the document with the given content if it does not have
   * a root element yet, and save it.
   */
  private void initializeDocument(XMLSourceNode wsLayerFilenode,
                                  Document docContent)
  {
    JDevXmlContext jdevXmlContext =  JDevXmlContext.getXmlContext(new Context(wsLayerFilenode));
    XmlModel model = jdevXmlContext.getModel();
    model.acquireReadLock();
    // Only the root element is read under the lock. A non-null root means the model already has
    // content, which is left untouched, so calling this again never overwrites an existing
    // document.
    Document modelDocument = model.getDocument();
    Element modelRootElem = modelDocument.getDocumentElement(); 
    model.releaseReadLock();
    if (modelRootElem == null)
    {
      // The comment and root element are added inside one transaction, so they are committed
      // together or rolled back together.
      model.startTransaction("MDSCustLayerValuesNode");
      final String helpComment =
        CommonArb.get("GLOBAL_LAYER_VALUES_XML_REF_COMMENT");
      Comment comment = modelDocument.createComment(helpComment);
      // importNode with deep set to true copies the whole source tree into this document, since a
      // node owned by another Document cannot be appended directly.
      modelRootElem = (Element) modelDocument.importNode(docContent.getDocumentElement(), true);
      try
      {
          // The help comment is appended first, so it comes before the root element in the saved
          // file.
          modelDocument.appendChild(comment);
          modelDocument.appendChild(modelRootElem);
          model.commitTransaction();
          // Saving happens only after a successful commit; if the commit throws, nothing is saved.
          wsLayerFilenode.save();
      }
      catch (XmlCommitException xce)
      {
          // A commit failure is rolled back so the model stays empty. An IOException from save
          // comes after the commit, so that handler only logs.
          model.rollbackTransaction();
          MDSDTLogger.log(ExceptionArb.ERROR_CREATING_WL_LAYER_VALUES_NODE,
                        wsLayerFilenode.getURL().toString(),
                        xce);
      }
      catch (IOException e) 
      {
          MDSDTLogger.log(ExceptionArb.ERROR_CREATING_WL_LAYER_VALUES_NODE,
                        wsLayerFilenode.getURL().toString(),
                        e);
      }
      // This runs whenever the model had no root, whether or not the commit and save succeeded.
      CommandProcessor.getInstance().flush(wsLayerFilenode);
    }
  }

  /**
   * Action behind the hyperlink; it works on the enclosing panel's state rather than holding its
   * own.
   */
  private class WSLayerValuesXMLEditorLinkAction extends AbstractAction
  {
    public WSLayerValuesXMLEditorLinkAction(String linkString)
    {
      super(linkString);
    }

    public void actionPerformed(ActionEvent e)
    {
      Workspace ws = null;
      // A field that was never set and a workspace that has been collected both leave ws null, and
      // then the click does nothing.
      if( mApplication != null )
          ws = mApplication.get();

      if (ws != null)
      {
        URL wsCustValsFileXmlURL = IdeUtils.getWorkspaceLevelLayersFile(ws);

        // An existing file is opened directly with no prompt; only a missing file leads to the
        // confirmation and creation path.
        if (URLFileSystem.exists(wsCustValsFileXmlURL))
        {
            EditorManager.getEditorManager().openDefaultEditorInFrame(wsCustValsFileXmlURL);
        }
        else
        {
            final String title = CommonArb.get("CREATE_WS_LAYER_VALUES_DLG_TITLE");

            URL globalCustValsFileURL = IdeUtils.getCustLayersFile();
            String globalFilePath = "";
            if( globalCustValsFileURL != null )
                globalFilePath = globalCustValsFileURL.getPath();

            String msg = CommonArb.get("CREATE_WS_LAYER_VALUES_DLG_MSG");
            // If the user declines, nothing is created and no editor opens.
            boolean confirmed = MessageDialog.confirm(null, msg, title, null);
            if (confirmed)
            {
               createWSLayerValuesFile(wsCustValsFileXmlURL, globalCustValsFileURL);
               // The file is checked again because createWSLayerValuesFile may have logged a
               // failure and written nothing.
               if (URLFileSystem.exists(wsCustValsFileXmlURL))
                 EditorManager.getEditorManager().openDefaultEditorInFrame(wsCustValsFileXmlURL);
            }
            else
                return;
        }

      }

    }
  }

  /**
   * Seed content for when no global layers file exists. It has a cust-layers root in the mds/dt
   * namespace, with example layers showing named values, a layer with value-set-size no_values,
   * and one with value-set-size large.
   */
  private static final String sCustLayerValuesSample =
    "<cust-layers xmlns=\"http://xmlns.oracle.com/mds/dt\">\n" +
    "  <cust-layer name=\"site\" id-prefix=\"s\">\n" +
    "    <cust-layer-value value=\"site1\" display-name=\"Site One\" id-prefix=\"1\"/>\n" +
    "    <cust-layer-value value=\"site2\" display-name=\"Site Two\" id-prefix=\"2\"/>\n" +
    "    <cust-layer-value value=\"site\" display-name=\"Site\"/>\n" +
    "  </cust-layer>\n" +
    "\n" +
    "  <cust-layer name=\"runtime_only_layer\" value-set-size=\"no_values\"/>\n" +
    "\n" +
    "  <cust-layer name=\"user\" value-set-size=\"large\">\n" +
    "    <cust-layer-value value=\"user1\" display-name=\"First User\" id-prefix=\"us1\"/>\n" +
    "    <cust-layer-value value=\"user2\" display-name=\"Second User\" id-prefix=\"us2\"/>\n" +
    "    <cust-layer-value value=\"admin\" display-name=\"Administrator\"/>\n" +
    "    <cust-layer-value value=\"guest\"/>\n" +
    "  </cust-layer>\n" +
    "</cust-layers>";
}
