/*
 * Shows a project settings page for choosing one root directory, kept as the URL path of the
 * project's content set under MDSLibraryCustCSProvider.MDS_CONTENT_SET_KEY. onProjectPanelEntry
 * copies the path's first entry into the text field and also stores it in the TraversableContext
 * under the same key. onExit reads that stored value back and does nothing if the field still
 * equals it. Otherwise it throws TraversalException for a null or invalid URL, or writes the
 * field's URL into the content set, so it relies on onProjectPanelEntry having run first with the
 * same context.
 */
package oracle.mds.internal.dt.ui.project;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;
import oracle.ide.model.panels.ProjectSettingsTraversablePanel;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLTextField;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.Colors;
import oracle.javatools.ui.RichHintLabel;
import oracle.mds.dt.resource.CommonArb;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.dt.ide.MDSLibraryCustCSProvider;

public class MDSLibCustProjectPanel extends ProjectSettingsTraversablePanel 
{
  public MDSLibCustProjectPanel() 
  {
    RichHintLabel lblPrompt = new RichHintLabel();
    lblPrompt.setHtmlText(CommonArb.get("LIBRARY_CUST_PANEL_PROMPT"));
    ResourceUtils.resLabel(mLibCustRootDirLabel, 
                           mLibCustRootDirTextField, 
                           CommonArb.get("LIBRARY_CUST_PANEL_LABEL"));
    ResourceUtils.resButton(mLibCustRootDirButton, CommonArb.get("LIBRARY_CUST_PANEL_BROWSE_BUTTON"));
    // The URL text field is itself the button's ActionListener, so the field handles a Browse
    // click, using the dialog title set on the next line.
    mLibCustRootDirButton.addActionListener(mLibCustRootDirTextField);
    mLibCustRootDirTextField.setDialogTitle(CommonArb.get("LIBRARY_CUST_PANEL_BROWSE_DIALOG_TITLE"));
    
    // Hint text with info icon
    JTextArea hintLabel = new JTextArea(CommonArb.get("LIBRARY_CUST_PANEL_HINT"));
    hintLabel.setEditable(false);
    hintLabel.setBorder(null);
    hintLabel.setLineWrap(true);
    hintLabel.setWrapStyleWord(true);
    hintLabel.setFocusable(false);
    hintLabel.setForeground(Colors.HINT_TEXT);
    JLabel hintIcon = new JLabel();
    hintIcon.setIcon(OracleIcons.getIcon("info.png"));
    JPanel hintPanel = new JPanel();
    hintPanel.setLayout(new BorderLayout(4,0));
    // Placing the icon at NORTH of its own BorderLayout panel keeps it level with the first hint
    // line instead of centred beside a hint that wraps to several lines.
    JPanel temp = new JPanel();
    temp.setLayout(new BorderLayout());
    temp.add(hintIcon, BorderLayout.NORTH);
    hintPanel.add(temp, BorderLayout.WEST);
    hintPanel.add(hintLabel);
    
    // The form sits in a GridBagLayout panel at NORTH, so it keeps its preferred height and spare
    // vertical space stays below it; the prompt and label span both grid columns.
    this.setLayout(new BorderLayout(10, 10));
    JPanel contentPanel = new JPanel();
    add(contentPanel, BorderLayout.NORTH);
    contentPanel.setLayout(new GridBagLayout());
    contentPanel.add(lblPrompt, 
                     new GridBagConstraints(0,0,2,1, 1.0,0.0, 
                                            GridBagConstraints.WEST, 
                                            GridBagConstraints.HORIZONTAL, 
                                            new Insets(0,0,10,0), 0, 0));
    contentPanel.add(mLibCustRootDirLabel, 
                     new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, 
                                            GridBagConstraints.WEST, 
                                            GridBagConstraints.HORIZONTAL,
                                            new Insets(0,0,2,0), 0, 0));
    contentPanel.add(mLibCustRootDirTextField, 
                     new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, 
                                            GridBagConstraints.WEST, 
                                            GridBagConstraints.HORIZONTAL,
                                            new Insets(0,0,10,0), 0, 0));
    // A weightx of zero keeps the button at its preferred width, so the text field in column 0
    // takes all spare width; the left inset of 8 separates the two.
    contentPanel.add(mLibCustRootDirButton, 
                     new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, 
                                            GridBagConstraints.WEST, 
                                            GridBagConstraints.HORIZONTAL,
                                            new Insets(0,8,10,0), 0, 0));
    contentPanel.add(hintPanel,
                     new GridBagConstraints(0,4,2,1, 1.0, 0.0,
                                            GridBagConstraints.WEST, 
                                            GridBagConstraints.HORIZONTAL, 
                                            new Insets(0,0,10,5), 0, 0));
  }

  public String getDataKey() 
  {
    return null;
  }

  public String[] getPropertyKeys() 
  {
    return new String[]{MDSLibraryCustCSProvider.MDS_CONTENT_SET_KEY};
  }

  @Override
  public void onProjectPanelEntry(TraversableContext traversableContext) 
  {
    Project project = getProject(traversableContext);
    ContentSet mdsContentSet = 
      ContentSet.getInstance(project, MDSLibraryCustCSProvider.MDS_CONTENT_SET_KEY);
    // Without a content set, the field keeps its current text and nothing is stored in the
    // context, so onExit compares against whatever the context already holds for the key.
    if (mdsContentSet != null) 
    {
      URL libCustDir = mdsContentSet.getURLPath().getFirstEntry();
      mLibCustRootDirTextField.setURL(libCustDir);
      // onExit compares the field against this remembered URL to detect a change.
      traversableContext.put(MDSLibraryCustCSProvider.MDS_CONTENT_SET_KEY, libCustDir);
    }
  }

  public String getHelpID() {
    return "f1_adflibcustprops_html";
  }

  public void onExit(TraversableContext traversableContext) 
      throws TraversalException 
  {
    Project project = getProject(traversableContext);
    URL newURL = mLibCustRootDirTextField.getURL();
    
    //get the prev content set entry(if created) and compare it with the new one
    URL prevURL = (URL)traversableContext.get(MDSLibraryCustCSProvider.MDS_CONTENT_SET_KEY);
    // An unchanged value returns before validation and before the content set is touched, so the
    // existing entry is left as it is.
    if (URLFileSystem.equals(prevURL, newURL)) {
      // no work to do 
      return;
    }
    
    // save if it's valid
    if (newURL == null || !URLFileSystem.isValid(newURL)) {
      String title = ExceptionArb.getString(ExceptionArb.LIBRARY_CUST_DIR_INVALID_TITLE);
      String message = 
        ExceptionArb.format(ExceptionArb.LIBRARY_CUST_DIR_INVALID, null);
      throw new TraversalException(message, title);
    }
    
    // save the changes to the content set
    ContentSet mdsContentSet = 
      ContentSet.getInstance(project,
                             MDSLibraryCustCSProvider.MDS_CONTENT_SET_KEY);
    if (mdsContentSet != null) {
      // The path's entries are reset before the add, so the new URL is the first entry that
      // onProjectPanelEntry reads back on the next visit.
      mdsContentSet.getURLPath().setEntries(null);
      mdsContentSet.getURLPath().add(newURL);
    }
  }
  
  /**
   * Field initializers run before the constructor body, so these components already exist when the
   * constructor labels, wires and lays them out.
   */
  private JLabel mLibCustRootDirLabel = new JLabel();
  private URLTextField mLibCustRootDirTextField = new URLTextField(null, true, false);
  private JButton mLibCustRootDirButton = new JButton();
}
