/*
 * When the IDE reports that add-ins are loaded, attaches one shared MDSController, built with
 * true, to each IDE action whose id appears in ACTIONS_TO_DISABLE, then makes sure the MDS icon
 * overlay tracker singleton exists. Action ids with no registered action are skipped, and they are
 * logged only when the debug system property is set. The main-window open and close callbacks do
 * nothing.
 */
package oracle.mds.internal.dt.ide;

import oracle.ide.IdeEvent;
import oracle.ide.IdeListener;
import oracle.ide.controller.IdeAction;
import oracle.mds.internal.dt.MDSDTLogger;

/**
 * IDE listener for handling MDS IDE callbacks
 */
public class MDSDTIdeListener
  implements IdeListener
{

  /**
   * Creates a new instance.
   */
  public MDSDTIdeListener()
  {
  }


  /**
   * Disables the unsupported IDE actions and creates the MDS icon overlay
   * tracker.
   */
  public void addinsLoaded(IdeEvent ideEvent)
  {
    // Actions are looked up here, after add-ins have loaded, so that actions registered by other
    // add-ins can be found; an id whose add-in is absent is simply skipped.
    disableUnsupportedActions();
    // The return value is discarded; the call only forces the synchronized, lazily created tracker
    // to exist now rather than on first use elsewhere.
    MDSIconOverlayTracker.getInstance();
  }


  /**
   * Not Used.
   */
  public void mainWindowOpened(IdeEvent ideEvent)
  {
  }


  /**
   * Not Used.
   */
  public void mainWindowClosing(IdeEvent ideEvent)
  {
  }


  /**
   * Adds an always-disabling controller to every IDE action listed in
   * ACTIONS_TO_DISABLE.
   */
  private void disableUnsupportedActions()
  {
    // A single controller instance is shared by every matched action rather than one per action.
    MDSController alwaysDisableController = new MDSController(true);
    // Boolean.getBoolean is true only when the system property exists and equals "true", ignoring
    // case; when it is unset or anything else, missing actions are skipped silently.
    boolean       logErrorMessage = Boolean.getBoolean( 
                                          "oracle.mds.internal.dt.debug");

    // The array is walked in declaration order, and each id is handled on its own, so one missing
    // action never stops the rest from being processed.
    for( String actionId : ACTIONS_TO_DISABLE)
    {
      // find returns null when no action is registered under this id.
      IdeAction action = IdeAction.find(actionId);
      if ( action != null )
      {
        // The controller is added alongside any controllers the action already has; none are
        // removed.
        action.addController(alwaysDisableController);
      }
      else if ( logErrorMessage)
      {
        // This message is built only in debug mode, so a normal run never pays for the string
        // concatenation.
        MDSDTLogger.log("Error: Could not locate action for " +
                                actionId + " for disabling it");              
      }
    }
  }

 
  /**
   * List of actions to disable.
   * 
   * The list includes :
   *   - generic/global actions
   *   - actions from JProjectSecurity
   *   - actions from BC and JSF project types
   *   - refactoring actions
   *   - actions from JEP
   *   - actions from JXPage
   */
  private static final String[] 
    ACTIONS_TO_DISABLE = {// -- Generic or global actions : --
                          "ObjectGalleryCommand" ,  
                          "Ide.REMOVE_FROM_DISK_CMD_ID",
                          "oracle.ide.importexport.ImportCommand", 
                          "compare.CompareDirty",
                          "compare.CompareOther",
                          "compare.CompareEachOther", 
                          "Ide.REVERT_CMD_ID", 
                          "Ide.NEW_PROJECT_CMD_ID", 
                          "Ide.RENAME_CMD_ID", 
                          "Ide.DELETE_CMD_ID",
                          "oracle.jdevimpl.navigator.WorkingSetSupport.FILTER_APPLICATION",
                          // -- From JProjectSecurity --
                          "oracle.adfdtinternal.model.ide.security.wizard.AdfSecurityAddin.CONFIGURE_ADF_SECURITY",
                          "oracle.adfdtinternal.model.ide.security.wizard.AdfSecurityAddin.ADF_POLICY_EDITOR",
                          "oracle.jdevimpl.security.J2eeSecurityController.APPLICATION_ROLES",
                          "oracle.jdevimpl.security.J2eeSecurityController.USERS_AND_GROUPS",
                          "oracle.jdevimpl.security.J2eeSecurityController.CUSTOM_POLICIES",
                          // -- From BC / JSF --
                          "RENAME",
                          "MOVE",
                          "SAFE_DELETE",
                          // -- Refactoring actions --
                          "INLINE",
                          "DUPLICATE_CLASS",
                          "MAKE_STATIC",
                          "PULL_MEMBER_UP",
                          "PUSH_MEMBER_DOWN",
                          "EXTRACT_INTERFACE",
                          "EXTRACT_SUPERCLASS",
                          "USE_SUPER_TYPE",
                          "CONVERT_ANO_TO_INNER",
                          "CHANGE_METHOD",
                          "ENCAPSULATE_FIELDS",
                          "INTRODUCE_FIELD",
                          "INTRODUCE_VARIABLE",
                          "INTRODUCE_PARAMETER",
                          "INTRODUCE_CONSTANT",
                          "EXTRACT_METHOD",
                          "REPLACE_CTOR_WITH_METHOD",
                          // -- From oracle.ide.addin (JEP / JXPage) --
                          "Ide.REPLACE_SOURCE_PATH_CMD_ID",
                          "Ide.REPLACE_CMD_ID",
                          "completion-insight",
                          "smart-completion-insight",
                          "tooltip-insight",
                          "ojji.CompleteStatement",
                          "CodeTemplate.EXPAND",
                          "audit-assist",
                          "OverrideMethodWizard.SHOW_DIALOG_CMD",
                          "ImplementIfaceWizard.SHOW_DIALOG_CMD",
                          "DocCommenter.ADD_JAVADOC_CMD",
                          "ojji.SurroundWith",
                          "toggle-java-comments",
                          "block-indent",
                          "block-outdent",
                          // -- Source edit actions --
                          "ClassEditsAddin.GENERATE_ACCESSORS_CMD",
                          "ClassEditsAddin.GENERATE_HASHCODE_AND_EQUALS_CMD",
                          "ClassEditsAddin.CONSTRUCTOR_FROM_FIELDS_CMD",
                          "ClassEditsAddin.CONSTRUCTORS_FROM_SUPER_CMD",
                          "ClassEditsAddin.FIRE_EVENT_NOTIFICATION_CMD",
                          "CodingStyleController.ORGANIZE_IMPORTS_CMD",
                          "CodingStyleController.NARROW_IMPORTS_CMD",
                          "CodingStyleController.WIDEN_IMPORTS_CMD",
                          "CodingStyleController.FORMAT_CMD",
                          // -- From SOA --
                          "oracle.tip.tools.ide.fabric.deploy.soaconfig.SOAInfraInstallWizard",
                          "oracle.tip.tools.ide.tx.addin.SchemaGenerateWizard",
                          "WS_WSDL_COPY_LOCAL",
                          // -- From JSF --
                          "oracle.jdevimpl.webapp.applet.HtmlConverterTool",
                          // --From Connections (DatabaseNavigator.NewConnection)
                          "DatabaseNavigator.NewConnection"
                         };

} // MDSDTIdeListener
