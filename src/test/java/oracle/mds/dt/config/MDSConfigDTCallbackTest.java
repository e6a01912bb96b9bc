/*
 * Drives the MDS configuration tab of the host's adf-config editor without real user input.
 * openTab creates an application with a given adf-config.xml, opens it in the default editor and
 * returns the editor's first tab; find walks the component tree, leave fires focus-lost events and
 * saved writes the document and reads the file back. The tests edit the customization class table
 * and a JDBC password and check the saved XML and the credential store, follow the link to the
 * application layer values file, and count the icon buttons. After each test the editor is closed
 * and the headless class choice reset.
 */
package oracle.mds.dt.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.adf.share.dt.config.editor.ADFConfigEditor;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.view.View;
import oracle.javatools.controls.HyperlinkButton;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;
import oracle.mds.internal.dt.AppFixture;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.config.editor.CustClassTable;
import oracle.mds.internal.dt.config.editor.PConfigPanel;
import oracle.mds.internal.security.jps.JPSCredentialStoreHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The MDS Configuration tab of the host's adf-config editor (J10) and its link to the application
 * layer values file.
 */
public class MDSConfigDTCallbackTest
{
  /**
   * Namespace of the MDS config elements, used to find mds-config in the editor's document.
   */
  private static final String M = "http://xmlns.oracle.com/mds/config";

  /**
   * A JDBC metadata store usage with a user, a URL and a plain password property, added by the
   * first test to check that the password leaves the document.
   */
  private static final String DB_USAGE =
    "<persistence-config xmlns=\"" + M + "\"><metadata-store-usages>" +
    "<metadata-store-usage id=\"db-usage\"><metadata-store " +
    "class-name=\"oracle.mds.persistence.stores.db.DBMetadataStore\">" +
    "<property name=\"jdbc-userid\" value=\"scott\"/>" +
    "<property name=\"jdbc-url\" value=\"jdbc:db:mds\"/>" +
    "<property name=\"jdbc-password\" value=\"clear\"/>" +
    "</metadata-store></metadata-store-usage></metadata-store-usages></persistence-config>";

  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  private ADFConfigEditor mEditor;
  private Workspace mWorkspace;

  @After
  public void closeEditor()
  {
    // Resetting the headless choice keeps a class name picked in one test from answering a browse
    // in a later one.
    ClassPackageBrowserV2.setHeadlessChoice(null);
    if (mEditor != null)
    {
      mEditor.close();
    }
  }

  private Container openTab(String adfConfig) throws Exception
  {
    AppFixture.designTime(false);
    File app = mTmp.newFolder("app");
    mWorkspace = AppFixture.open(app);
    File file = AppFixture.write(app, ".adf/META-INF/adf-config.xml", adfConfig);
    // the host opens adf-config.xml in its adf-config editor, with the declared tabs
    EditorManager.getEditorManager().openDefaultEditorInFrame(URLFactory.newFileURL(file));
    List<View> editors = EditorManager.getEditorManager().getEditors();
    // The editor just opened is taken to be the last one in the manager's list.
    mEditor = (ADFConfigEditor) editors.get(editors.size() - 1);
    return (Container) mEditor.getTabs().get(0);
  }

  /**
   * Depth-first search that returns the first component of the type, root included, or null when
   * there is none.
   */
  private static <T> T find(Component root, Class<T> type)
  {
    if (type.isInstance(root))
    {
      return type.cast(root);
    }
    if (root instanceof Container)
    {
      for (Component child : ((Container) root).getComponents())
      {
        T found = find(child, type);
        if (found != null)
        {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Calls each focus listener directly with a focus-lost event, since no real focus change happens
   * in a headless test; this is what commits the field's text.
   */
  private static void leave(JTextField field)
  {
    for (FocusListener listener : field.getFocusListeners())
    {
      listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
    }
  }

  /**
   * Saves the editor, then reads the workspace's adf-config file back as UTF-8 text.
   */
  private String saved() throws Exception
  {
    mEditor.save();
    URL url = IdeUtils.getApplicationAdfConfig(mWorkspace);
    return new String(Files.readAllBytes(new File(url.toURI()).toPath()), StandardCharsets.UTF_8);
  }

  @Test
  public void tabEditsCustomizationClassesAndPasswordsInTheSavedDocument() throws Exception
  {
    Container tab = openTab("<adf-config xmlns=\"http://xmlns.oracle.com/adf/config\"/>");
    CustClassTable table = find(tab, CustClassTable.class);
    String site = AppFixture.SiteCC.class.getName();
    String user = AppFixture.UserCC.class.getName();
    String runtime = AppFixture.RuntimeCC.class.getName();

    // The headless choice answers the class browser the add action opens, so each call adds that
    // class as a new row.
    ClassPackageBrowserV2.setHeadlessChoice(site);
    table.getAddAction().actionPerformed(null);
    ClassPackageBrowserV2.setHeadlessChoice(user);
    table.getAddAction().actionPerformed(null);
    assertEquals(user, table.getValueAt(1, 0));
    // Up moves the selected row, the user class just added, above the site class.
    table.getUpAction().actionPerformed(null);
    assertEquals(user, table.getValueAt(0, 0));

    // the name of the second row is edited in place while the first is selected
    table.editCellAt(1, 0);
    ((JTextField) find(table.getEditorComponent(), JTextField.class)).setText(runtime);
    // Stopping the edit commits the new name to row 1 only; row 0 still holds user.
    table.getCellEditor().stopCellEditing();
    assertEquals(user, table.getValueAt(0, 0));
    assertEquals(runtime, table.getValueAt(1, 0));

    // Deleting the selected row 0 removes user and leaves only runtime, since site was renamed to
    // runtime, so one customization-class under match path / remains.
    table.changeSelection(0, 0, false, false);
    table.getDeleteAction().actionPerformed(null);
    String written = saved();
    // The $ of nested class names is escaped because it is an end anchor in a regex.
    assertTrue(written, written.matches("(?s).*<adf-mds-config[^>]*>\\s*<mds-config[^>]*>\\s*<cust-config>\\s*"
                                        + "<match path=\"/\">\\s*<customization-class name=\""
                                        + runtime.replace("$", "\\$") + "\"/>\\s*</match>.*"));
    assertFalse(written, written.contains(user));

    // another tab of the host adds a JDBC store usage: the password panel shows it
    XmlModel model = mEditor.getModel();
    Document doc = model.getDocument();
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Document usages = factory.newDocumentBuilder().parse(new InputSource(new StringReader(DB_USAGE)));
    // The usage is added inside a model transaction, as another tab would, and the password panel
    // must then show its id.
    model.startTransaction("add usage");
    doc.getElementsByTagNameNS(M, "mds-config").item(0)
      .appendChild(doc.importNode(usages.getDocumentElement(), true));
    model.commitTransaction();
    PConfigPanel passwords = find(tab, PConfigPanel.class);
    JPasswordField password = find(passwords, JPasswordField.class);
    assertEquals("db-usage", find(passwords, JTextField.class).getText());

    // Each edit is committed by leaving the field, so the store must end with the second password,
    // keyed by user and URL; the saved document keeps the URL but no jdbc-password property.
    password.setText("secret");
    leave(password);
    password.setText("secret2");
    leave(password);
    JPSCredentialStoreHelper store = new JPSCredentialStoreHelper(IdeUtils.getApplicationAdfConfig(mWorkspace));
    assertEquals("secret2", store.getPassword("scott", "jdbc:db:mds"));
    written = saved();
    assertTrue(written, written.contains("jdbc:db:mds"));
    assertFalse(written, written.contains("jdbc-password"));
  }

  @Test
  public void tabLinkOpensTheApplicationLayerValuesFile() throws Exception
  {
    Container tab = openTab(AppFixture.ADF_CONFIG);
    HyperlinkButton link = find(tab, HyperlinkButton.class);
    link.doClick();
    // The link must have opened an editor on the application layer values file.
    assertNotNull(EditorManager.getEditorManager().findEditor(IdeUtils.getWorkspaceLevelLayersFile(mWorkspace)));
  }

  @Test
  public void tabButtonsShowAnIcon() throws Exception
  {
    // add, delete, top, up, down and bottom: without art of the host's, a blank 16x16 icon
    int buttons = 0;
    Deque<Component> todo = new ArrayDeque<Component>();
    todo.add(openTab(AppFixture.ADF_CONFIG));
    // pop takes from the head while children go to the tail, so the tree is walked breadth-first.
    while (!todo.isEmpty())
    {
      Component c = todo.pop();
      // The exact class test leaves out JButton subclasses such as the hyperlink button, so only
      // the six buttons are counted.
      if (c.getClass() == JButton.class)
      {
        Icon icon = ((JButton) c).getIcon();
        assertTrue(icon != null && icon.getIconWidth() == 16 && icon.getIconHeight() == 16);
        buttons++;
      }
      if (c instanceof Container)
      {
        Collections.addAll(todo, ((Container) c).getComponents());
      }
    }
    assertEquals(6, buttons);
  }
}
