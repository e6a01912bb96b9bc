/*
 * Drives the link in the customization layers window, in the customization role, when the
 * application's layer values file is missing. A first click, made before any global file or
 * confirm answer is set, creates nothing. After a global file is written under ide.product.home
 * and the confirm answer is set to yes, a click copies that file into the application and opens it
 * in a CustLayerValuesNode editor, and the window's table shows the copied values. Changing and
 * saving the node updates the table again.
 */
package oracle.mds.internal.dt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import oracle.ide.editor.EditorManager;
import oracle.ide.model.Node;
import oracle.ide.net.URLFactory;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.controls.HyperlinkButton;
import oracle.javatools.dialogs.MessageDialog;
import oracle.mds.dt.cust.CustomizationLayerValue;
import oracle.mds.internal.dt.AppFixture;
import oracle.mds.internal.dt.ide.CustLayerValuesNode;
import oracle.mds.internal.dt.ui.cust.CustLayersPanel;
import oracle.mds.internal.dt.ui.cust.CustLayersPanelTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The application layer values file made from the global one through the window's link (J15).
 */
public class WSLayerValuesXMLEditorLinkTest
{
  // Outside the temporary folder (target/tmp in the build), whose files the customization role
  // leaves writable.
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder(new File("target").getAbsoluteFile());

  /**
   * Joins each row's layer name from column 1 and the value of the CustomizationLayerValue in
   * column 2 as name=value, separated by spaces. For example, two rows give "site=g1 user=gu1"
   * once the trailing space is trimmed.
   */
  private static String values(TableModel model)
  {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < model.getRowCount(); i++)
    {
      text.append(model.getValueAt(i, 1)).append('=').append(((CustomizationLayerValue) model.getValueAt(i, 2)).getValue()).append(' ');
    }
    return text.toString().trim();
  }

  @Test
  public void linkCreatesTheApplicationFileFromTheGlobalOneAndSavingItRefreshesTheWindow() throws Exception
  {
    AppFixture.designTime(true);
    File app = mTmp.newFolder("app");
    AppFixture.open(app);
    File file = new File(app, ".mds/dt/customizationLayerValues/CustomizationLayerValues.xml");
    // The fixture writes the application file; deleting it sets up the case under test.
    assertTrue(file.delete());
    try
    {
      CustLayersPanel panel = CustLayersPanelTest.openWindow();
      TableModel model = CustLayersPanelTest.find(panel, JTable.class).get(0).getModel();
      HyperlinkButton link = CustLayersPanelTest.find(panel, HyperlinkButton.class).get(0);

      // refused: nothing is made
      link.doClick();
      assertFalse(file.exists());

      // the global file, set only now: the layer values provider keeps the first one it reads
      File home = mTmp.newFolder("home");
      // Values differ from the fixture's (s1 becomes g1, u1 becomes gu1), so the copy can be told
      // apart from the deleted file.
      String global = AppFixture.LAYER_VALUES.replace("\"s1\"", "\"g1\"").replace("\"u1\"", "\"gu1\"");
      AppFixture.write(home, "CustomizationLayerValues.xml", global);
      // Points ide.product.home at the new folder, where the global CustomizationLayerValues.xml
      // was just written.
      System.setProperty("ide.product.home", home.getPath());
      // A yes answer to the confirm dialog lets the link go ahead; the finally resets it.
      MessageDialog.setHeadlessConfirmAnswer(true);
      link.doClick();
      String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
      assertTrue(text, text.contains("value=\"g1\"") && text.contains("value=\"gu1\""));
      URL url = URLFactory.newFileURL(file);
      Node node = EditorManager.getEditorManager().findEditor(url).getContext().getNode();
      assertTrue(node instanceof CustLayerValuesNode);
      assertEquals("site=g1 user=gu1", values(model));

      // the file changed in its editor and saved
      TextBuffer buffer = ((CustLayerValuesNode) node).acquireTextBuffer();
      String changed = text.replace("\"g1\"", "\"n1\"");
      // Replaces the whole buffer: removeToEnd(0) empties it and the changed text is inserted at
      // offset 0.
      buffer.removeToEnd(0);
      buffer.insert(0, changed.toCharArray());
      node.markDirty(true);
      node.save();
      // Only site changed, from g1 to n1, and saving the node reaches the window's table without
      // another click.
      assertEquals("site=n1 user=gu1", values(model));
    }
    finally
    {
      // Resets the confirm answer and clears ide.product.home for later tests, even when an
      // assertion above fails.
      MessageDialog.setHeadlessConfirmAnswer(false);
      System.clearProperty("ide.product.home");
    }
  }
}
