/*
 * Supplies the display text for the customization-context feature as a ListResourceBundle whose
 * keys are plain strings. The static helpers look up a bundle by this class's own base name and
 * cache it. The standard ResourceBundle lookup then picks the locale-specific subclass, such as
 * CustRes_en, the first time any helper runs. getContents hands the key/text table to the
 * ListResourceBundle machinery. The public String constants repeat the table's keys, so callers
 * pass a constant rather than a literal. Texts containing {0}, {1} or {2} placeholders are meant
 * to go through format, which fills them with MessageFormat.
 */
package oracle.mds.dt.resource;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * CustRes Resource Bundle for Customization Context Feature
 */
 
public class CustRes extends ListResourceBundle {
  /**
   * Cached bundle: null until the first getBundle call, and never reset afterwards. The locale in
   * effect at that first call therefore decides the language for every later lookup in this class
   * loader.
   */
  private static ResourceBundle _instance;
  /**
   * Every helper below routes through here, so the lazy lookup happens on whichever helper is
   * called first.
   */
  public final static ResourceBundle getBundle() {
    // Only the first call pays for the lookup. After that the same instance is returned, even if
    // the default locale changes.
    if (_instance == null)
      _instance = ResourceBundle.getBundle("oracle.mds.dt.resource.CustRes");
    // Returns the locale-resolved bundle, whose lookups fall back through the parent chain to this
    // class's contents table.
    return _instance;
  }
  /**
   * Resolves a key through the cached bundle. A key missing from the whole chain makes getString
   * throw MissingResourceException rather than return null. All values in contents are Strings, so
   * the String cast inside getString succeeds for every key listed there.
   */
  public static String get(String key) {
    return getBundle().getString(key);
  }
  /**
   * Same result as get, provided as a second name for callers.
   */
  public static String res(String key) {
    return get(key);
  }
  /**
   * Looks up the pattern, then lets MessageFormat replace each {n} with args[n]. For example,
   * format(CUST_CTX_TOOLTIP, "site") gives "Customization Context : site". A placeholder with no
   * matching argument is left as the literal text "{1}". A doubled apostrophe in a pattern prints
   * as one apostrophe.
   */
  public static String format(String key, Object... args) {
    return MessageFormat.format(get(key), args);
  }

  /**
   * Called by ListResourceBundle when it builds its key lookup.
   */
  @Override
  public Object[][] getContents() {
    // Hands back the static table itself, so every instance of this class and its subclasses
    // shares one array.
    return contents;
  }

  /**
   * Each row is {key, text}, and every key has a matching String constant further down. Adding a
   * message means adding a row here and a constant below with the same spelling. Only rows whose
   * text has {n} placeholders need format; the rest read correctly through get.
   */
  static final Object[][] contents =

  {
     {"CUST_ROLE_NAME","Customization Developer"}
     ,{"CUST_ROLE_DESCR","Configures the product for customizing metadata."}
     ,{"CUST_DOCK_TITLE","{0} - Customization Context "}
     ,{"VIEW_WITH_OUT_CUST_LABEL","View without Customizations"}     
     ,{"EDIT_WITH_CUST_LABEL","Edit with following Customization Context"}
     ,{"NO_CUR_APP","No active application available."}
     ,{"VIEW_WITH_OUT_CUST_TT","View metadata documents without Customizations"}     
     ,{"EDIT_WITH_CUST_TT","Create/Update Customizations of metadata documents "}
     ,{"CUST_CTX_TOOLTIP","Customization Context : {0}"}    
     
     ,{"CUST_DOCK_TAB_N_MENU_NAME","Customization Context"}                   
     ,{"CUST_LAYER_NAME_COL","Name"}             
     ,{"CUST_LAYER_VAL_COL","Value"}             
     ,{"CUST_LAYER_TIP_COL","Tip layer"}  
     
     ,{"NOVAL_LAYER_CANTBE_TIP","Customization layer with no value can not be selected as tip Customization layer"}
     
     // LVAL LOV related
     ,{"LVAL_LOV_TITLE","Select customization layer value"}
     ,{"LVAL_LOV_DESCR","Select a value for the \"{0}\" customization layer"}
     ,{"LVAL_LOV_TABLE_LBL","Results :"}
     ,{"LVAL_LOV_SEARCH_BY","Search by"}
     ,{"LVAL_LOV_VAL_DESCR","Display name"}
     ,{"LVAL_LOV_LAYERVAL","Value"}
     ,{"LVAL_LOV_SEARCH_BTN","Search"}
     ,{"LVAL_LOV_SEL_LAYER","Select"}
     ,{"NO_VALUE_DISP_NAME","<No Value>"}
     ,{"MORE_VALS_DISP_NAME","More Values..."}
     ,{"NO_RESULTS","No results found."}
     
     // cust context change related
     ,{"SAVEDLG_SAVE_PROMPT_SINGLE","Customization Context has changed and customizations for {0} has been modified. Changes will be saved. Do you want to continue?"}
     ,{"SAVEDLG_SAVE_PROMPT_MULTI","Customization Context has changed and customizations for following files have been modified. Changes will be saved. Do you want to continue?"}
     ,{"CCTX_CHANGE_DLG_TITLE","Customization Context change"}
     ,{"CCTX_CHANGE_DLG_MSG","Any open Customizable files will be closed to update the Customization Context."}
     ,{"CANCEL_EX_MSG","Customization Context change cancelled by user."}
     ,{"CUST_CTX_TITLE","Customization Context : "}
     ,{"CUST_CTX_NONE","None"}
     ,{"REMOVE_CUST_ACTION","Remove Customization"} 
     
     ,{"LOADING_CUSTVALS","Loaded global customization layer values from {0}."}
     ,{"LOADED_WS_LAYERVALS","Loaded customization layer values for {0} from {1}"}
     ,{"RELOADED_WS_LAYERVALS","Reloaded customization layer values for {0} from {1}"}
     ,{"NON_DT_CUST_CLASS_EXCLUDED","Info: Customization Class \"{0}\" excluded from Customization "+
      "Context because it is configured to be used only at runtime."}
     
     // status msg displayed during save/revert/close
     ,{"BASE_SAVE", "Saving the base document {0}. This action automatically saves the customization document {1}."}     
     ,{"CUST_SAVE", "Saving the customization document {0}. Base document {1} will be saved along with the customization document."}
     ,{"BASE_REVERT", "Reverting the base document {0}. This action automatically reverts the customization document {1}."}
     ,{"CUST_REVERT", "Reverting the customization document {0}. Base document {1} will be reverted along with the customization document."}
     ,{"BASE_CLOSE", "Closing the base document {0}. This action automatically closes the customization document {1}."}
     
     ,{"VIEW_WITHOUT_CUST_TITLE","View Without Customizations"}
     ,{"VIEW_WITHOUT_CUST_MSG","In \"View Without Customizations\" mode, even Customizable files will not "+
      "be editable. Base metadata (without any customizations applied) will be displayed in "+
      "the editors as read only content."}
     
     ,{"MIGRATION_TITLE","MIGRATION NOT ALLOWED"}
     ,{"MIGRATION_NOT_ALLOWED","The workspace {0} requires migration which is not allowed in Customization role. "+
     "Please migrate the workspace in other role before opening it in the customization role."}

     ,{"ADFVIEW_SETTINGS_NOT_SET","Customizations disabled for JSPX/JSFF documents in project \"{0}\". "+
     "Configure ADF View settings for the project in default role to enable seeded customizations."}
     ,{"ADFVIEW_SETTINGS_TITLE", "Enable ADFView Settings for Seeded Customizations"}
     
     ,{"REMOVE_CUSTOMIZATION_TXN", "Remove Customization Action"}
     
     ,{"LIBRARY_SEEDED_CUST_TIP", "An attempt has been made to open the node \"{0}\" implicitly "
     + "or explicitly. This node has seeded customizations in the Library for current customization "
     + "context ({1}/{2}) selection. Further customizations are not allowed in this context."}
     
     ,{"LIBRARY_SEEDED_CUST_TIP_TITILE", "Customization selection from Library - ReadOnly"}
     
     // Warning if ADF Library Customizations Location is under project directory
     ,{"ADF_LIBRARY_LOC_WARNING", "WARNING: Project \"{0}\" ADF Library Customizations source path is "
     + "configured to location under project directory ({1}). It is recommended that you configure ADF "
     + "Library Customizations source path to a location in the application directory (for example, "
     + "<workspace_dir>/.mds/ADFLibraryCustomizations/)."}
          
    // Tool tips
    ,{"NON_CUST_NODE_TOOL_TIP", "Customization not allowed for this artifact."}
    ,{"CUST_NO_CUST_CONTEXT_TOOL_TIP", "Customization not allowed since customization context is not enabled."}
    ,{"CUST_NO_ADFV_SETTINGS_TOOL_TIP", "Customization not allowed since ADF view project settings to enable seeded customizations are not configured."}
    ,{"CUST_NON_STATIC_CONTEXT_TOOL_TIP", "Customization not allowed since customization context is not Static."}
    ,{"READ_ONLY_EXEMPTED_TOOL_TIP", "Customization not allowed, base artifact edits are possible."}
    ,{"MDX_NODE_TOOL_TIP", "Extended metadata artifact, read-only."} 
    ,{"MDS_CUST_NODE_TOOL_TIP", "MDS artifact containing delta, manual edits not expected."}
    
    // validation audit messages
    ,{"MDS_AUDIT_CATEGORY_LABEL", "MDS Customizations "}
    ,{"MDS_AUDIT_CATEGORY_DESCRIPTION", "Error conditions identified while validating the merged metadata document in customization role."} 
    ,{"TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_LABEL", "Schema Validation Errors on Merged metadata document"}
    ,{"TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_DESCRIPTION", "Error conditions identified due to tip customizations while schema validating merged metadata document."}
    ,{"TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_MESSAGE", "Tip Customization Validation Error : ''{0}''"}
    
    ,{"FIX_ALL_TIP_CUST_VALIDATION_ISSUES_LABEL", "Fix all tip customization validation errors"}
    ,{"FIX_ALL_TIP_CUST_VALIDATION_ISSUES_DESC", "Fixes all the validation issues by examining the tip customization "
    + "layer and removing the customizations that are responsible for these errors."}

  };

  /**
   * Each constant's value is exactly its own name and exactly a key in contents. For example,
   * get(CUST_ROLE_NAME) yields "Customization Developer".
   */
  public static final String CUST_ROLE_NAME = "CUST_ROLE_NAME";
  public static final String CUST_ROLE_DESCR = "CUST_ROLE_DESCR";
  /**
   * Its text takes one argument, {0}, which is placed before " - Customization Context ".
   */
  public static final String CUST_DOCK_TITLE = "CUST_DOCK_TITLE";
  public static final String VIEW_WITH_OUT_CUST_LABEL = "VIEW_WITH_OUT_CUST_LABEL";
  public static final String EDIT_WITH_CUST_LABEL = "EDIT_WITH_CUST_LABEL";
  public static final String NO_CUR_APP = "NO_CUR_APP";
  public static final String VIEW_WITH_OUT_CUST_TT = "VIEW_WITH_OUT_CUST_TT";
  public static final String EDIT_WITH_CUST_TT = "EDIT_WITH_CUST_TT";
  public static final String CUST_CTX_TOOLTIP = "CUST_CTX_TOOLTIP";   
  
  public static final String CUST_DOCK_TAB_N_MENU_NAME = "CUST_DOCK_TAB_N_MENU_NAME";                    
  public static final String CUST_LAYER_NAME_COL = "CUST_LAYER_NAME_COL";             
  public static final String CUST_LAYER_VAL_COL = "CUST_LAYER_VAL_COL";             
  public static final String CUST_LAYER_TIP_COL = "CUST_LAYER_TIP_COL"; 
  
  /**
   * Its text has no placeholders, so get returns it as is.
   */
  public static final String NOVAL_LAYER_CANTBE_TIP = "NOVAL_LAYER_CANTBE_TIP";   
  

  public static final String LVAL_LOV_TITLE = "LVAL_LOV_TITLE";
  /**
   * Takes one argument: the layer name, which is shown in double quotes.
   */
  public static final String LVAL_LOV_DESCR = "LVAL_LOV_DESCR";
  public static final String LVAL_LOV_TABLE_LBL = "LVAL_LOV_TABLE_LBL";
  public static final String LVAL_LOV_SEARCH_BY = "LVAL_LOV_SEARCH_BY";
  public static final String LVAL_LOV_VAL_DESCR = "LVAL_LOV_VAL_DESCR";
  public static final String LVAL_LOV_LAYERVAL = "LVAL_LOV_LAYERVAL";
  public static final String LVAL_LOV_SEARCH_BTN = "LVAL_LOV_SEARCH_BTN";
  public static final String LVAL_LOV_SEL_LAYER = "LVAL_LOV_SEL_LAYER";
  /**
   * Its text "<No Value>" is plain text and has no placeholders.
   */
  public static final String NO_VALUE_DISP_NAME = "NO_VALUE_DISP_NAME";
  public static final String MORE_VALS_DISP_NAME = "MORE_VALS_DISP_NAME";
  public static final String NO_RESULTS = "NO_RESULTS";  
  /**
   * The single-file prompt takes one argument, {0}. The multi-file prompt below takes none, so
   * only the single form needs format.
   */
  public static final String SAVEDLG_SAVE_PROMPT_SINGLE = "SAVEDLG_SAVE_PROMPT_SINGLE";
  public static final String SAVEDLG_SAVE_PROMPT_MULTI = "SAVEDLG_SAVE_PROMPT_MULTI";
  
  public static final String CCTX_CHANGE_DLG_TITLE = "CCTX_CHANGE_DLG_TITLE";
  public static final String CCTX_CHANGE_DLG_MSG = "CCTX_CHANGE_DLG_MSG";
  /**
   * Plain text with no arguments.
   */
  public static final String CANCEL_EX_MSG = "CANCEL_EX_MSG";
  public static final String CUST_CTX_TITLE = "CUST_CTX_TITLE";
  public static final String CUST_CTX_NONE = "CUST_CTX_NONE";
  
  public static final String REMOVE_CUST_ACTION = "REMOVE_CUST_ACTION";
  
  /**
   * This message takes one argument (the source); the two after it take two ({0} what was loaded,
   * {1} the source).
   */
  public static final String LOADING_CUSTVALS = "LOADING_CUSTVALS";
  public static final String LOADED_WS_LAYERVALS = "LOADED_WS_LAYERVALS";
  public static final String RELOADED_WS_LAYERVALS = "RELOADED_WS_LAYERVALS";
  /**
   * Takes one argument, shown in double quotes.
   */
  public static final String NON_DT_CUST_CLASS_EXCLUDED = "NON_DT_CUST_CLASS_EXCLUDED";
  
  /**
   * These five save, revert and close messages each take two arguments. For BASE_SAVE, {0} is the
   * base document and {1} the customization document; for CUST_SAVE the two are the other way
   * round.
   */
  public static final String BASE_SAVE = "BASE_SAVE";
  public static final String CUST_SAVE = "CUST_SAVE"; 
  public static final String BASE_REVERT = "BASE_REVERT";
  public static final String CUST_REVERT = "CUST_REVERT";
  public static final String BASE_CLOSE = "BASE_CLOSE";
  
  public static final String VIEW_WITHOUT_CUST_TITLE = "VIEW_WITHOUT_CUST_TITLE";
  public static final String VIEW_WITHOUT_CUST_MSG = "VIEW_WITHOUT_CUST_MSG";
  
  public static final String MIGRATION_TITLE = "MIGRATION_TITLE";
  /**
   * Takes one argument, {0}, the workspace.
   */
  public static final String MIGRATION_NOT_ALLOWED = "MIGRATION_NOT_ALLOWED";

  /**
   * Takes one argument, {0}, the project name, shown in double quotes.
   */
  public static final String ADFVIEW_SETTINGS_NOT_SET = "ADFVIEW_SETTINGS_NOT_SET";
  public static final String ADFVIEW_SETTINGS_TITLE = "ADFVIEW_SETTINGS_TITLE";
  
  public static final String REMOVE_CUSTOMIZATION_TXN = "REMOVE_CUSTOMIZATION_TXN";
  
  /**
   * Takes three arguments: {0} the node, then {1} and {2}, which are printed as "{1}/{2}" inside
   * parentheses.
   */
  public static final String LIBRARY_SEEDED_CUST_TIP = "LIBRARY_SEEDED_CUST_TIP";
  public static final String LIBRARY_SEEDED_CUST_TIP_TITILE = "LIBRARY_SEEDED_CUST_TIP_TITILE";
  /**
   * Takes two arguments: {0} the project, {1} the configured location. The angle-bracket text in
   * the message is literal and not a placeholder.
   */
  public static final String ADF_LIBRARY_LOC_WARNING = "ADF_LIBRARY_LOC_WARNING";
  
  /**
   * None of these tool-tip texts have placeholders, so they are read with get.
   */
  public static final String NON_CUST_NODE_TOOL_TIP = "NON_CUST_NODE_TOOL_TIP";
  public static final String CUST_NO_CUST_CONTEXT_TOOL_TIP = "CUST_NO_CUST_CONTEXT_TOOL_TIP";
  public static final String CUST_NO_ADFV_SETTINGS_TOOL_TIP = "CUST_NO_ADFV_SETTINGS_TOOL_TIP";
  public static final String CUST_NON_STATIC_CONTEXT_TOOL_TIP = "CUST_NON_STATIC_CONTEXT_TOOL_TIP";
  public static final String READ_ONLY_EXEMPTED_TOOL_TIP = "READ_ONLY_EXEMPTED_TOOL_TIP";
  public static final String MDX_NODE_TOOL_TIP = "MDX_NODE_TOOL_TIP";
  public static final String MDS_CUST_NODE_TOOL_TIP = "MDS_CUST_NODE_TOOL_TIP";
  
  /**
   * Audit texts; among them only the rule message below takes an argument.
   */
  public static final String MDS_AUDIT_CATEGORY_LABEL="MDS_AUDIT_CATEGORY_LABEL";
  public static final String MDS_AUDIT_CATEGORY_DESCRIPTION="MDS_AUDIT_CATEGORY_DESCRIPTION";
  public static final String TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_LABEL = "TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_LABEL";
  public static final String TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_DESCRIPTION = "TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_DESCRIPTION";
  /**
   * Its pattern wraps {0} in doubled apostrophes. So
   * format(TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_MESSAGE, "x") yields "Tip Customization Validation
   * Error : 'x'".
   */
  public static final String TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_MESSAGE = "TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_MESSAGE";
  /**
   * The label and the description that follow it have no placeholders.
   */
  public static final String FIX_ALL_TIP_CUST_VALIDATION_ISSUES_LABEL = "FIX_ALL_TIP_CUST_VALIDATION_ISSUES_LABEL";
  public static final String FIX_ALL_TIP_CUST_VALIDATION_ISSUES_DESC = "FIX_ALL_TIP_CUST_VALIDATION_ISSUES_DESC";

}
