/*
 * Shows a workspace settings page with one field for a customization library archive. It reads and
 * writes the list through MDSWorkspaceProperties, wrapped around the Workspace that the
 * TraversableContext returns for "Application". onProjectPanelEntry shows only the first
 * configured library. onExit accepts a non-null URL only if it is an existing jar URL or .jar/.zip
 * path, lets a null URL through unchecked, and then saves a one-element array.
 */
package oracle.mds.internal.dt.ui.workspace;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.model.Workspace;
import oracle.ide.model.panels.ProjectSettingsTraversablePanel;
import oracle.ide.net.JarUtil;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLTextField;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.ui.RichHintLabel;
import oracle.mds.dt.resource.CommonArb;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.dt.ide.MDSWorkspaceProperties;

public class CustomizationLibrariesPanel 
    extends ProjectSettingsTraversablePanel 
{
  public CustomizationLibrariesPanel() 
  {
    // layout

    RichHintLabel lblPrompt = new RichHintLabel();
    lblPrompt.setHtmlText(CommonArb.get("CUST_LIB_PANEL_PROMPT"));
    ResourceUtils.resLabel(mCustLibLabel, mCustLibTextField, CommonArb.get("CUST_LIB_PANEL_LABEL"));    
    ResourceUtils.resButton(mCustLibBrowseButton, CommonArb.get("LIBRARY_CUST_PANEL_BROWSE_BUTTON"));
    // As in the project panel, the text field is the button's ActionListener and handles Browse
    // clicks itself.
    mCustLibBrowseButton.addActionListener(mCustLibTextField);
    mCustLibTextField.setDialogTitle(CommonArb.get("CUST_LIB_PANEL_BROWSE_DIALOG_TITLE"));

    this.setLayout(new BorderLayout(10, 10));
    JPanel contentPanel = new JPanel();
    add(contentPanel, BorderLayout.NORTH);
    contentPanel.setLayout(new GridBagLayout());
    contentPanel.add(lblPrompt, 
                     new GridBagConstraints(0,0,2,1, 1.0,0.0, 
                                            GridBagConstraints.WEST, 
                                            GridBagConstraints.HORIZONTAL, 
                                            new Insets(0,0,10,0), 0, 0));
    contentPanel.add(mCustLibLabel, 
                     new GridBagConstraints(0, 1, 2, 1, 1.0, 0.0, 
                                            GridBagConstraints.WEST, 
                                            GridBagConstraints.HORIZONTAL,
                                            new Insets(0,0,2,0), 0, 0));
    contentPanel.add(mCustLibTextField, 
      new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, 
                             GridBagConstraints.WEST, 
                             GridBagConstraints.HORIZONTAL,
                             new Insets(0,0,10,0), 0, 0));
    contentPanel.add(mCustLibBrowseButton, 
    new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, 
                           GridBagConstraints.WEST, 
                           GridBagConstraints.HORIZONTAL,
                           new Insets(0,8,10,0), 0, 0));
  }
  
  public String getHelpID() {
    return "f1_apppropcustlibs_html";
  }

  @SuppressWarnings("unchecked")
  public void onProjectPanelEntry(TraversableContext traversableContext) 
  {
    // show the first configured customization library
    Workspace ws = (Workspace)traversableContext.find("Application"); 
    MDSWorkspaceProperties wsProps = new MDSWorkspaceProperties(ws);
    List<URL> exportedJARs = wsProps.getCustomizationLibraries();
    // An empty list leaves the field's current value in place.
    if (exportedJARs.size() > 0) {
      mCustLibTextField.setURL(exportedJARs.get(0));
    }
  }


  public void onExit(TraversableContext traversableContext) 
      throws TraversalException 
  {
    Workspace ws = (Workspace)traversableContext.find("Application"); 
    MDSWorkspaceProperties wsProps = new MDSWorkspaceProperties(ws);
    URL newURL = mCustLibTextField.getURL();
    
    // save if it's an existing jar or archive
    if (newURL != null) {
      // A URL passes only when it is a jar URL or its path ends with .jar or .zip, and it also
      // exists; for example, an existing .txt file is rejected.
      if (!(JarUtil.isJarURL(newURL) || isArchive(newURL)) || 
          !URLFileSystem.exists(newURL)) {
        String title = ExceptionArb.getString(ExceptionArb.LIBRARY_CUST_DIR_INVALID_TITLE);
        String message = 
          ExceptionArb.format(ExceptionArb.CUST_LIB_INVALID, null);
        throw new TraversalException(message, title);
      }    
    }
    // Only the field's URL is passed here, so libraries after the first, which onProjectPanelEntry
    // did not show, are not part of this array.
    wsProps.setCustomizationLibraries( new URL[]{newURL} );
  }
  
  
  public String getDataKey() 
  {
    return "customizationLibraries";
  }

  public String[] getPropertyKeys() {
    return new String[0];
  }
  
  // utility method; it checks to see if url points at an archive
  private boolean isArchive(URL fileURL)
  {
    // getFile() includes any query string, so the suffix test applies to path plus query; one
    // trailing slash is dropped first, turning "/lib/app.JAR/" into "/lib/app.JAR".
    String pathname = fileURL.getFile();
    if (pathname.endsWith("/"))
    {
      pathname = pathname.substring(0,pathname.length() - 1);
    }
    // The match ignores case; for a path shorter than four characters the offset is negative and
    // regionMatches returns false, so an empty path is not an archive.
    int offset = pathname.length() - 4;
    return pathname.regionMatches(true, offset, ".jar", 0, 4) ||
           pathname.regionMatches(true, offset, ".zip", 0, 4);
  }
  
  private JLabel mCustLibLabel = new JLabel();
  private URLTextField mCustLibTextField = new URLTextField(null, true, true);
  private JButton mCustLibBrowseButton = new JButton();
}
