/*
 * Drives the Customization Context window headlessly through its Swing components, then checks
 * what each edit changes: the design time's current customization context, the workspace
 * properties, the config change events and the window's label. The static helpers here are also
 * used by other tests: they walk component trees, capture standard error, open the window through
 * the View menu, render the context as text, and edit the layer table's cells. Other tests check
 * list-of-values selection, vetoed changes being put back in the table, and the description of a
 * table whose tip layer is no longer among its layers.
 */
package oracle.mds.internal.dt.ui.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.controller.MenuManager;
import oracle.ide.docking.DockStation;
import oracle.ide.explorer.IconOverlayCache;
import oracle.ide.layout.ViewId;
import oracle.ide.model.Workspace;
import oracle.mds.cust.CustClassList;
import oracle.mds.dt.MDSDesignTimeAddin;
import oracle.mds.dt.config.ConfigChangeEvent;
import oracle.mds.dt.config.ConfigChangeListener;
import oracle.mds.dt.cust.CustomizationLayerValue;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.internal.dt.AppFixture;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.config.ApplicationConfig;
import oracle.mds.internal.dt.config.ConfigChangeVetoException;
import oracle.mds.internal.dt.config.InternalConfigChangeListener;
import oracle.mds.internal.dt.cust.CustLayerData;
import oracle.mds.internal.dt.cust.CustLayerValueImpl;
import oracle.mds.internal.dt.ide.CustOptionsDockable;
import oracle.mds.internal.dt.ide.MDSWorkspaceProperties;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Customization Context window in the customization role (J13).
 */
public class CustLayersPanelTest
{
  @Rule
  public TemporaryFolder mTmp = new TemporaryFolder();

  /**
   * The headless answerer is set through a static call, so it is cleared after each test;
   * otherwise one test's answerer would also answer later tests' dialogs.
   */
  @After
  public void noAnswerer()
  {
    JEWTDialog.setHeadlessAnswerer(null);
  }

  /** The components of the type under the container, in tree order. */
  public static <T> List<T> find(Container container, Class<T> type)
  {
    // Depth-first search: a matching component is added before any matches inside it, so get(0) is
    // the first match in tree order.
    List<T> found = new ArrayList<T>();
    for (Component child : container.getComponents())
    {
      if (type.isInstance(child))
      {
        found.add(type.cast(child));
      }
      // Each Swing component is a Container, so every child is searched, including children that
      // already matched.
      if (child instanceof Container)
      {
        found.addAll(find((Container) child, type));
      }
    }
    return found;
  }

  /** What the action prints on standard error, where the headless host shows its messages. */
  static String stderrOf(Runnable action)
  {
    // Standard error is swapped for an autoflushing stream over a buffer. The finally block puts
    // the old stream back even when the action throws, so later output is not lost into the
    // buffer. The buffer is decoded with the platform default charset.
    PrintStream err = System.err;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setErr(new PrintStream(out, true));
    try
    {
      action.run();
    }
    finally
    {
      System.setErr(err);
    }
    return out.toString();
  }

  /** Opens the window through the View menu item in the customization role and gives its panel. */
  public static CustLayersPanel openWindow()
  {
    // UI creation is switched on only for the add-in's initialize and set back to false
    // afterwards, even when initialize throws.
    Ide.getIdeArgs().setCreateUI(true);
    try
    {
      new MDSDesignTimeAddin().initialize();
    }
    finally
    {
      Ide.getIdeArgs().setCreateUI(false);
    }
    JMenu view = MenuManager.getJMenu("View");
    // The window's item is taken to be the last entry of the View menu.
    view.getItem(view.getItemCount() - 1).doClick();
    // The dockable is looked up by its view type and name; the cast and the visibility check fail
    // if the click did not open it.
    CustOptionsDockable dock = (CustOptionsDockable) DockStation.getDockStation()
      .findDockable(new ViewId(CustOptionsDockable.VIEW_TYPE, CustOptionsDockable.VIEW_NAME));
    assertTrue(dock.isDockableVisible());
    return (CustLayersPanel) dock.getGUI();
  }

  static String context(MDSDesignTimeImpl dt, Workspace ws)
  {
    // Each class of the context is written as name/first value, separated by spaces, for example
    // "site/s1 user/u1"; an empty context gives "".
    CustClassList list = dt.getCustomizationManager().getCurrentCustomizationContext(ws);
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < list.size(); i++)
    {
      text.append(list.item(i).getName()).append('/').append(list.item(i).getValue(null, null)[0]).append(' ');
    }
    return text.toString().trim();
  }

  static void choose(JTable table, int row, String value)
  {
    // This starts editing the row's value cell, expects a combo box editor and selects the first
    // item whose value equals the argument. When no item matches, it throws AssertionError so the
    // test fails with the missing value.
    table.editCellAt(row, CustLayersTableModel.LAYER_VAL_COL);
    JComboBox combo = (JComboBox) table.getEditorComponent();
    for (int i = 0; i < combo.getItemCount(); i++)
    {
      if (((CustomizationLayerValue) combo.getItemAt(i)).getValue().equals(value))
      {
        combo.setSelectedIndex(i);
        return;
      }
    }
    throw new AssertionError(value + " not offered");
  }

  static void clickTip(JTable table, int row)
  {
    // The tip column's editor must be a radio button; clicking it asks for that row's layer to
    // become the tip.
    table.editCellAt(row, CustLayersTableModel.TIP_LAYER_COL);
    ((JRadioButton) table.getEditorComponent()).doClick();
  }

  static List<String> rows(TableModel model)
  {
    List<String> rows = new ArrayList<String>();
    for (int i = 0; i < model.getRowCount(); i++)
    {
      // Column 0 holds the selection flag, so only columns 1 and 2 are kept, for example "Bob=u2".
      rows.add(model.getValueAt(i, 1) + "=" + model.getValueAt(i, 2));
    }
    return rows;
  }

  @Test
  public void windowChangesTheApplicationsCustomizationContext() throws Exception
  {
    final MDSDesignTimeImpl dt = AppFixture.designTime(true);
    Workspace ws = AppFixture.open(mTmp.newFolder("app"));
    final List<ConfigChangeEvent> events = new ArrayList<ConfigChangeEvent>();
    CustLayersPanel panel = openWindow();
    // The listener is added after the window opens, so only events from the edits below are
    // counted.
    dt.addConfigChangeListener(new ConfigChangeListener()
      {
        public void configurationChanged(ConfigChangeEvent event)
        {
          events.add(event);
        }
      });
    final JTable table = find(panel, JTable.class).get(0);
    CustLayersTableModel model = (CustLayersTableModel) table.getModel();
    JLabel label = find(panel, JLabel.class).get(0);
    assertEquals("site/s1 user/u1", context(dt, ws));
    assertEquals("user", model.getTipLayerName());
    // The label shows the context with the tip layer's pair in bold.
    assertTrue(label.getText(), label.getText().contains("site/s1, <b>user/u1</b>"));

    // the large user set offers the search dialog; its searches by value and by display name
    final List<String> found = new ArrayList<String>();
    // Stands in for the user in the search dialog. Criteria 1 with "u2" finds Bob, and criteria 0
    // with "al%" finds Alice and Alan, which gives the three rows expected below. The answerer
    // then ticks row 1 of the last results (Alan, u3) and returns true.
    JEWTDialog.setHeadlessAnswerer(new JEWTDialog.Answerer()
      {
        public boolean answer(JEWTDialog dialog)
        {
          JComboBox criteria = find(dialog.getContentPane(), JComboBox.class).get(0);
          JTextField text = find(dialog.getContentPane(), JTextField.class).get(0);
          JButton search = dialog.getRootPane().getDefaultButton();
          TableModel results = find(dialog.getContentPane(), JTable.class).get(0).getModel();
          criteria.setSelectedIndex(1);
          text.setText("u2");
          search.doClick();
          found.addAll(rows(results));
          criteria.setSelectedIndex(0);
          text.setText("al%");
          search.doClick();
          found.addAll(rows(results));
          results.setValueAt(Boolean.TRUE, 1, 0);
          return true;
        }
      });
    // Choosing the last entry of the user row's combo brings up the search dialog; the answerer's
    // pick, u3, becomes the user value with a single event.
    table.editCellAt(1, CustLayersTableModel.LAYER_VAL_COL);
    JComboBox lov = ((LovCellEditorPanel) table.getEditorComponent()).getInputComponent();
    lov.setSelectedIndex(lov.getItemCount() - 1);
    assertEquals("[Bob=u2, Alice=u1, Alan=u3]", found.toString());
    assertEquals("site/s1 user/u3", context(dt, ws));
    assertEquals(1, events.size());

    // another site value and the site layer as tip
    choose(table, 0, "s2");
    clickTip(table, 0);
    // With site as tip, the user layer drops out of the context. The workspace properties still
    // keep both values, "s2 u3", and the tip "site". The two edits raise the event count from 1 to
    // 3.
    assertEquals("site/s2", context(dt, ws));
    assertTrue(label.getText(), label.getText().contains("<b>site/s2</b>"));
    MDSWorkspaceProperties props = new MDSWorkspaceProperties(ws);
    assertEquals("site", props.getTipLayer());
    CustLayerData[] saved = props.getLayerNameValuePairs();
    assertEquals("s2 u3", saved[0].getValue() + " " + saved[1].getValue());
    assertEquals(3, events.size());
    assertTrue(IconOverlayCache.getInstance().getOverlay("mdsCustomizationInfo", ws).getToolTip()
               .contains("site/s2"));

    // a layer without a value cannot be the tip
    clickTip(table, 1);
    // The user layer is made the tip again, then site is given the no-value entry. Asking for site
    // as tip only prints the NOVAL message on standard error: the tip stays user, and the site
    // layer, now without a value, leaves the context.
    choose(table, 0, "$mdssys$novalue");
    String err = stderrOf(new Runnable()
      {
        public void run()
        {
          clickTip(table, 0);
        }
      });
    assertTrue(err, err.contains(CustRes.get("NOVAL_LAYER_CANTBE_TIP")));
    assertEquals("user", model.getTipLayerName());
    assertEquals("user/u3", context(dt, ws));

    // view without customizations
    find(panel, JRadioButton.class).get(0).doClick();
    // The first radio button switches to viewing without customizations; the design time, the
    // workspace properties and the label all follow.
    assertFalse(dt.isCustomizationsEnabled(ws));
    assertFalse(props.isCustEnabled());
    assertTrue(label.getText(), label.getText().contains(CustRes.get("CUST_CTX_NONE")));
  }

  @Test
  public void lovSelectionAnnouncesOnlyTheRowsItHas()
  {
    // Three columns with empty names over two values: row 0 is u1 and row 1 is u2.
    LayerValLovTableModel model = new LayerValLovTableModel(new String[] { "", "", "" });
    List<CustomizationLayerValue> values = new ArrayList<CustomizationLayerValue>();
    values.add(new CustLayerValueImpl("u1", "Alice", null));
    values.add(new CustLayerValueImpl("u2", "Bob", null));
    model.setData(values);
    // a sorted view checks the rows a change names against the model
    new JTable(model).setAutoCreateRowSorter(true);
    // The row sorter checks the rows named by the model's change event, so an event naming rows
    // the model lacks would fail here; selecting row 1 makes u2 the selected value.
    model.setValueAt(Boolean.TRUE, 1, LayerValLovTableModel.SEL_COL);
    assertEquals("u2", model.getSelectedValue().getValue());
  }

  @Test
  public void vetoedChoiceIsTakenBack() throws Exception
  {
    MDSDesignTimeImpl dt = AppFixture.designTime(true);
    Workspace ws = AppFixture.open(mTmp.newFolder("app"));
    JTable table = find(openWindow(), JTable.class).get(0);
    // Site is made the tip before the vetoing listener is added, so the context holds only the
    // site layer.
    clickTip(table, 0);
    dt.addConfigChangeListener(new InternalConfigChangeListener()
      {
        public void configurationWillChange(ConfigChangeEvent event) throws ConfigChangeVetoException
        {
          throw new ConfigChangeVetoException("vetoed", event);
        }
      });
    // Every change is vetoed, so choosing s2 is refused; the context stays site/s1 and the table
    // cell is expected to show "Site One" again.
    choose(table, 0, "s2");
    assertEquals("site/s1", context(dt, ws));
    assertEquals("Site One", table.getModel().getValueAt(0, CustLayersTableModel.LAYER_VAL_COL).toString());
    // the followed (tip) row shows its display name in a combo box, the other rows as text
    assertEquals("Site One", ((JComboBox) table.prepareRenderer(table.getCellRenderer(0, 2), 0, 2)).getItemAt(0));
    assertEquals("Alice", ((JLabel) table.prepareRenderer(table.getCellRenderer(1, 2), 1, 2)).getText());
  }

  @Test
  public void aRejectedLayerChangeIsTakenBackWhenTheFlagChangeIsAccepted() throws Exception
  {
    MDSDesignTimeImpl dt = AppFixture.designTime(true);
    Workspace ws = AppFixture.open(mTmp.newFolder("app"));
    ApplicationConfig appConfig = dt.getOrCreateApplicationConfig(ws, true);
    // The panel is built directly, without the window, with a listener that ignores updates;
    // updateUI fills it from the application config.
    CustLayersPanel panel = new CustLayersPanel(null, new CustCtxChangeListener()
      {
        public void custContextUpdated(int changeType)
        {
        }
      });
    panel.updateUI(appConfig.getApplicationName(), appConfig);
    JTable table = find(panel, JTable.class).get(0);
    choose(table, 0, "s2");
    // Both edits stay in the panel until updateAppConfig applies them to the config below.
    find(panel, JRadioButton.class).get(0).doClick();
    // the layer change (asked first) is vetoed, the flag change is not
    final int[] asked = { 0 };
    dt.addConfigChangeListener(new InternalConfigChangeListener()
      {
        public void configurationWillChange(ConfigChangeEvent event) throws ConfigChangeVetoException
        {
          // The array lets the anonymous listener keep a count: only the first request, for the
          // layer change, is vetoed. The result reports just the flag change, and row 0 goes back
          // to s1.
          if (asked[0]++ == 0)
            throw new ConfigChangeVetoException("vetoed", event);
        }
      });
    assertEquals(CustLayersPanel.CUST_FLAG_CHANGED, panel.updateAppConfig(appConfig));
    assertFalse(appConfig.isCustEnabled());
    assertEquals("s1", ((CustLayerData) table.getModel().getValueAt(0, CustLayersTableModel.LAYER_VAL_COL)).getValue());
  }

  @Test
  public void fewerLayersWithAnUnknownTipAreDescribed()
  {
    CustLayersTableModel model = new CustLayersTableModel();
    model.setLayerNameValuePairs(new CustLayerData[] { new CustLayerData("site", "s1", "Site One", null, null),
                                                       new CustLayerData("user", "u1", "Alice", null, null) });
    model.setTipLayer("user");
    // The second call leaves only the site layer, so the tip "user" names a layer the model no
    // longer has; the description is still expected to bold site/s2.
    model.setLayerNameValuePairs(new CustLayerData[] { new CustLayerData("site", "s2", "Site Two", null, null) });
    model.setTipLayer("user");
    assertTrue(model.getCustContextDescription(), model.getCustContextDescription().contains("<b>site/s2</b>"));
  }
}
