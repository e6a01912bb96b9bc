/*
 * Supplies the English display strings of a design-time extension as a ListResourceBundle: a
 * static table of key and text pairs, plus a String constant naming each key so callers never
 * spell keys by hand. Static helpers load the bundle once by its base name and cache it in a
 * static field. get and res return the text for a key, and format also fills {0}-style
 * placeholders through MessageFormat. The table and the constants are kept in step only by hand,
 * so a constant with no matching row fails only when it is looked up.
 */
package oracle.mds.dt.resource;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Because this class extends ListResourceBundle, getString resolves keys through getContents.
 * CommonArb_en extends this class and so returns the same table.
 */
public class CommonArb extends ListResourceBundle {
  /**
   * ResourceBundle.getBundle creates bundle classes by reflection, so this public no-argument
   * constructor must stay.
   */
  public CommonArb() {
    super();
  }

  /**
   * Holds the loaded bundle. It stays null until the first getBundle call and is then reused, so
   * the default locale at that first call decides the bundle for every later lookup.
   */
  private static ResourceBundle instance;

  /**
   * Loading by base name uses the default locale, so ResourceBundle picks the most specific class
   * available. For example, an English default locale yields CommonArb_en, and other locales fall
   * back to this class.
   */
  public static final ResourceBundle getBundle() {
    if (instance == null) {
      instance = ResourceBundle.getBundle("oracle.mds.dt.resource.CommonArb");
    }
    return instance;
  }

  /**
   * getString throws MissingResourceException when no row in the table has this key, and
   * NullPointerException for a null key. It does not return null or an empty string.
   */
  public static String get(String key) {
    return getBundle().getString(key);
  }

  /**
   * This is a second name for get, with the same result and the same exceptions.
   */
  public static String res(String key) {
    return get(key);
  }

  /**
   * The text is compiled as a MessageFormat pattern on every call and not cached. For example,
   * format(CANNOT_MIGRATE, "x.xml") turns "Cannot migrate {0}" into "Cannot migrate x.xml". A
   * placeholder with no matching argument stays in the output as "{1}". Apostrophes act as quote
   * marks in a pattern, so text such as LIBRARY_CUST_PANEL_HINT, which contains quoted paths,
   * keeps its quotes only when read through get.
   */
  public static String format(String key, Object... arguments) {
    MessageFormat fmt = new MessageFormat(get(key));
    return fmt.format(arguments);
  }

  /**
   * Returns the static array itself, so every bundle instance, including CommonArb_en, builds its
   * lookup from this one table.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a two-element pair: the key first, then its English text. Each key must equal the
   * value of one of the constants below. The rows whose text has numbered placeholders are the
   * ones intended for format. Split texts are joined with + at compile time into one string per
   * key.
   */
  static final Object[][] contents = {
    {"EXTENSION_NAME", "Oracle MDS Design time"},
    { "EXTENSION_OWNER", "Oracle"} ,
    {"EXTENSION_DESCRIPTION" , "Oracle MetaDataServices extensions for JDeveloper"},
    { "PI_CATEGORY_CUSTOMIZATION" , "Customization" },
    { "PI_CATEGORY_ANNOTATIONS" , "Annotations"},
    { "CUSTOMIZATION_ALLOWED_SHORT_DESCRIPTION" , "Determines if customizations are allowed"},
    { "CUSTOMIZATION_ALLOWED_SHORT_DISPLAY_NAME" , "Customization allowed" },
    { "CUSTOMIZATION_ALLOWEDBY_SHORT_DESCRIPTION" , "Customizations can be further restricted by specifying who can customize" },
    { "CUSTOMIZATION_ALLOWEDBY_SHORT_DISPLAY_NAME", "Customization allowed by"},
    { "CONTRIBUTOR_SHORT_DISPLAY_NAME", "Contributor"},
    { "COVERAGE_SHORT_DISPLAY_NAME", "Coverage"},
    { "CREATOR_SHORT_DISPLAY_NAME", "Creator"},
    { "DATE_SHORT_DISPLAY_NAME", "Date"},
    { "DESCRIPTION_SHORT_DISPLAY_NAME", "Description"},
    { "FORMAT_SHORT_DISPLAY_NAME", "Format"},
    { "IDENTIFIER_SHORT_DISPLAY_NAME", "Identifier"},
    { "LANGUAGE_SHORT_DISPLAY_NAME", "Language"},
    { "PUBLISHER_SHORT_DISPLAY_NAME", "Publisher"},
    { "RELATION_SHORT_DISPLAY_NAME", "Relation"},
    { "RIGHTS_SHORT_DISPLAY_NAME", "Rights"},
    { "SOURCE_SHORT_DISPLAY_NAME", "Source"},
    { "SUBJECT_SHORT_DISPLAY_NAME", "Subject"},
    { "TITLE_SHORT_DISPLAY_NAME", "Title"},
    { "TYPE_SHORT_DISPLAY_NAME", "Type"},
      { "OTHER_CONFIG_HINT" , "Note that additional configuration can be edited manually in the source."},
      { "CUST_CONFIG_LIMITATION" , "Use the following editor for cases where the customization configuration map to the global namespace (\"/\")."},
      { "PCONFIG_LIMITATION" , "Use the following editor for updating password for DBMetadataStores in the configuration."},
      { "CONFIG_EDITOR_TAB_NAME" , "MDS Configuration"},
      { "CUST_CONFIG_PANEL_TITLE" , "Customization Configuration: Match Path = \"/\""},
      { "CLASS_PICKER_DAILOG_TITLE" , "Edit Customization Class" },
      { "CUST_TABLE_COLUMN_NAME" , "Customization Classes" },
      { "PCONFIG_PANEL_TITLE" , "Persistence Configuration: DBMetadataStore password"},
      { "PCONFIG_MSUIDS" , "MetadataStore Usage:"},
      { "PCONFIG_PASSWORD" , "Password:"},
      { "LOG_UPDATED_PASSWORD" , "Successfully updated password for {0}."},
      {"REMOVE_CLERTEXT_PASSWD_TXN" , "Remove cleartext password"},
      { "ADF_FLAT_EDITOR_WS_LAYER_VALUES_LINK" ,"Configure Design Time Customization Layer Values"},
      { "CUST_CTXT_WS_LAYER_VALUES_LINK" ,"Configure application layer values"},
      { "CUST_CTXT_OVERRIDE_GLOBAL_VALUES_LINK" ,"Override global layer values"},
      { "CREATE_WS_LAYER_VALUES_DLG_TITLE" ,"Confirm Override"},
      { "CREATE_WS_LAYER_VALUES_DLG_MSG" ,"This will create a new file to configure customization layer values at the application level. Creating this file will completely override customization layer values configured at global level. Do you want to proceed?"},
      { "GLOBAL_LAYER_VALUES_XML_REF_COMMENT" ,
          "This file defines all valid customization layer values for use in Customization Role " +
                                               "for this application. This file completely overrides layer values configured " +
                                               "at global level. Refer to ORACLE_HOME/jdeveloper/jdev/CustomizationLayerValues.xml for more " +
                                               "details on using this file to define layer values."
                                              },
      { "MODIFY_CUST_CLASS_TXN" , "Modify CustomizationClass"} ,
      { "NEW_CUST_CLASS_TXN" , "New CustomizationClass Creation"} ,
      { "DELTE_CUST_CLASS" , "Delete CustomizationClass"} ,
      { "REORDER_ACTION" , "ReOrder Action"} ,
      { "ADF_CONFIG_WITH_METADATA_STORE" , 
          "WARNING: adf-config.xml file with metadata-stores element " + 
                                           "encountered. \"metadata-stores\" elements will not be migrated. Other component's migrator like Webcenter Migrator would migrate this configuration." },
      { "CONNECTION_MOVED_TO_ADF_CONFIG_XML" ,"Moved the MDS repository connection details from connection.xml to adf-config.xml."},
      { "PARENT_NODE_NOT_MATCH" , "Found {0} with {1} as the parent node, whereas the expected parent node is {2}"} ,
      { "MISSING_CONN_DETAILS" , "WARNING: Could not find the MDS repository details from connections.xml for the connection name {0}"} ,
      { "CANNOT_MIGRATE" , "Cannot migrate {0}"} ,
      { "UPDATED_THE_FILE" , "Updated the file {0}"} ,
      { "ADF_CONFIG_READ_ONLY_MSG" , 
                  "The adf-config.xml present in .adf/META-INF directory contains either mds-config elements from " +
                  "the deprecated namespace or references to Connection.xml for MDS " +
                  "repository connections and needs to be migrated. But this file cannot be migrated "+
                  "because it is read only. Either make it writable or allow it to be made writable through "+
                  "source control (for instance starting a transaction) and then attempt the migration again." },
                  
      { "CONNECTIONS_XML_READ_ONLY_MSG" , 
                  "The connections.xml present in .adf/META-INF directory contains MDS repository " + 
                  "connection details and needs to be migrated. But this file cannot be migrated "+
                  "because it is read only. Either make it writable or allow it to be made writable through "+
                  "source control (for instance starting a transaction) and then attempt the migration again." },
                  
      { "MISSING_CONNECTION_XML" , 
                  "The adf-config.xml present in .adf/META-INF directory contains references to Connection.xml for MDS " +
                  "repository connections and needs to be migrated. But this file cannot be migrated "+
                  "because there is no connections.xml in .adf/META-INF directory." },
                  
      { "LIBRARY_CUST_CONTENT_SET" , "ADF Library Customizations"} ,
      { "COPYING_LOG_MSG" , "Copying {0} to {1}."} ,
      { "LIBRARY_CUST_PANEL_PROMPT" , "This directory stores customizations made to the project's ADF " +
          "Libraries while working in the Customization role."} ,
      { "LIBRARY_CUST_PANEL_LABEL" , "ADF &Library Customizations Directory:"} ,
      { "LIBRARY_CUST_PANEL_BROWSE_BUTTON" , "&Browse..."} ,
      { "LIBRARY_CUST_PANEL_BROWSE_DIALOG_TITLE" , "Select ADF Library Customizations Directory"} ,
      { "LIBRARY_CUST_PANEL_HINT" , "ADF Library customizations are applied at the application level "+
        "at runtime. Therefore, you should set the ADF Library Customizations Directory to "+
        "application-level path '<workspace_dir>/.mds/ADFLibraryCustomizations/'. If you "+
        "change this setting after implementing ADF Library customizations at the project level, "+
        "you must migrate the customizations to the new location. Refer to online help for details."} ,
      { "MDS_DT_NODE_SHORT_LABEL" , "MDS DT"} ,
      { "MDS_DT_NODE_LONG_LABEL" , "MDS DesignTime Application Resources"} ,
      { "CUST_LIB_PANEL_LABEL" , "Customization &Library:"} ,
      { "CUST_LIB_PANEL_BROWSE_DIALOG_TITLE" , "Select Customization Library"} ,
      { "CUST_LIB_PANEL_PROMPT" , "Select the archive containing the runtime customizations "+
        "for ADFLibraries, to make it available in the Customization role. Please note that the "+
        "referenced archive will not be deployed or affect the application classpath or dependencies."} ,
      { "CUST_LIB_APP_NAV" , "Customization Libraries"}
  };

  //translatable strings
  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  /**
   * Each constant's value is its own name and also the key of one row, so get(EXTENSION_OWNER)
   * returns "Oracle" and get(EXTENSION_DESCRIPTION) returns the one-line extension description.
   */
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
  public static final String EXTENSION_DESCRIPTION = "EXTENSION_DESCRIPTION";

  /**
   * These two keys hold category labels, "Customization" and "Annotations". Each resolves to a
   * single word.
   */
  public static final String PI_CATEGORY_CUSTOMIZATION =
    "PI_CATEGORY_CUSTOMIZATION";
  public static final String PI_CATEGORY_ANNOTATIONS =
    "PI_CATEGORY_ANNOTATIONS";
  /**
   * This pair and the next pair give a short description and a display name for the
   * customization-allowed setting and the customization-allowed-by setting.
   */
  public static final String CUSTOMIZATION_ALLOWED_SHORT_DESCRIPTION =
    "CUSTOMIZATION_ALLOWED_SHORT_DESCRIPTION";
  public static final String CUSTOMIZATION_ALLOWED_SHORT_DISPLAY_NAME =
    "CUSTOMIZATION_ALLOWED_SHORT_DISPLAY_NAME";
  public static final String CUSTOMIZATION_ALLOWEDBY_SHORT_DESCRIPTION =
    "CUSTOMIZATION_ALLOWEDBY_SHORT_DESCRIPTION";
  public static final String CUSTOMIZATION_ALLOWEDBY_SHORT_DISPLAY_NAME =
    "CUSTOMIZATION_ALLOWEDBY_SHORT_DISPLAY_NAME";
  /**
   * The fifteen display-name keys from CONTRIBUTOR through TYPE each resolve to one capitalized
   * word, such as "Coverage" or "Rights". None of them has placeholders.
   */
  public static final String CONTRIBUTOR_SHORT_DISPLAY_NAME =
    "CONTRIBUTOR_SHORT_DISPLAY_NAME";
  public static final String COVERAGE_SHORT_DISPLAY_NAME =
    "COVERAGE_SHORT_DISPLAY_NAME";
  public static final String CREATOR_SHORT_DISPLAY_NAME =
    "CREATOR_SHORT_DISPLAY_NAME";
  public static final String DATE_SHORT_DISPLAY_NAME =
    "DATE_SHORT_DISPLAY_NAME";
  public static final String DESCRIPTION_SHORT_DISPLAY_NAME =
    "DESCRIPTION_SHORT_DISPLAY_NAME";
  public static final String FORMAT_SHORT_DISPLAY_NAME =
    "FORMAT_SHORT_DISPLAY_NAME";
  public static final String IDENTIFIER_SHORT_DISPLAY_NAME =
    "IDENTIFIER_SHORT_DISPLAY_NAME";
  public static final String LANGUAGE_SHORT_DISPLAY_NAME =
    "LANGUAGE_SHORT_DISPLAY_NAME";
  public static final String PUBLISHER_SHORT_DISPLAY_NAME =
    "PUBLISHER_SHORT_DISPLAY_NAME";
  public static final String RELATION_SHORT_DISPLAY_NAME =
    "RELATION_SHORT_DISPLAY_NAME";
  public static final String RIGHTS_SHORT_DISPLAY_NAME =
    "RIGHTS_SHORT_DISPLAY_NAME";
  public static final String SOURCE_SHORT_DISPLAY_NAME =
    "SOURCE_SHORT_DISPLAY_NAME";
  public static final String SUBJECT_SHORT_DISPLAY_NAME =
    "SUBJECT_SHORT_DISPLAY_NAME";
  public static final String TITLE_SHORT_DISPLAY_NAME =
    "TITLE_SHORT_DISPLAY_NAME";
  public static final String TYPE_SHORT_DISPLAY_NAME =
    "TYPE_SHORT_DISPLAY_NAME";

  /**
   * OTHER_CONFIG_HINT and the two LIMITATION keys below hold full-sentence notes, not short
   * labels.
   */
  public static final String OTHER_CONFIG_HINT = "OTHER_CONFIG_HINT";

  public static final String CUST_CONFIG_LIMITATION =
    "CUST_CONFIG_LIMITATION";

  public static final String PCONFIG_LIMITATION = "PCONFIG_LIMITATION";

  /**
   * The keys from here to PCONFIG_PASSWORD are titles and labels for a configuration editor, one
   * of its tables, a class picker and a password field.
   */
  public static final String CONFIG_EDITOR_TAB_NAME =
    "CONFIG_EDITOR_TAB_NAME";
  public static final String CUST_CONFIG_PANEL_TITLE =
    "CUST_CONFIG_PANEL_TITLE";
  public static final String CLASS_PICKER_DAILOG_TITLE =
    "CLASS_PICKER_DAILOG_TITLE";
  public static final String CUST_TABLE_COLUMN_NAME =
    "CUST_TABLE_COLUMN_NAME";
  public static final String PCONFIG_PANEL_TITLE = "PCONFIG_PANEL_TITLE";
  public static final String PCONFIG_MSUIDS = "PCONFIG_MSUIDS";
  public static final String PCONFIG_PASSWORD = "PCONFIG_PASSWORD";
  /**
   * LOG_UPDATED_PASSWORD takes one argument in {0}, so it should be read through format rather
   * than get.
   */
  public static final String LOG_UPDATED_PASSWORD = "LOG_UPDATED_PASSWORD";
  public static final String REMOVE_CLERTEXT_PASSWD_TXN = "REMOVE_CLERTEXT_PASSWD_TXN";
  /**
   * These keys hold link texts, and a confirm dialog's title and message, for creating
   * application-level layer values.
   */
  public static final String ADF_FLAT_EDITOR_WS_LAYER_VALUES_LINK =
    "ADF_FLAT_EDITOR_WS_LAYER_VALUES_LINK";
  public static final String CUST_CTXT_WS_LAYER_VALUES_LINK =
    "CUST_CTXT_WS_LAYER_VALUES_LINK";
  public static final String CUST_CTXT_OVERRIDE_GLOBAL_VALUES_LINK = 
    "CUST_CTXT_OVERRIDE_GLOBAL_VALUES_LINK";
  public static final String CREATE_WS_LAYER_VALUES_DLG_TITLE =
    "CREATE_WS_LAYER_VALUES_DLG_TITLE";
  public static final String CREATE_WS_LAYER_VALUES_DLG_MSG =
    "CREATE_WS_LAYER_VALUES_DLG_MSG";
  /**
   * GLOBAL_LAYER_VALUES_XML_REF_COMMENT holds a long note in plain text with no placeholders.
   */
  public static final String GLOBAL_LAYER_VALUES_XML_REF_COMMENT =
    "GLOBAL_LAYER_VALUES_XML_REF_COMMENT";
  /**
   * The four keys here are short action names for modifying, creating, deleting and reordering.
   */
  public static final String MODIFY_CUST_CLASS_TXN="MODIFY_CUST_CLASS_TXN";
  public static final String NEW_CUST_CLASS_TXN="NEW_CUST_CLASS_TXN";
  public static final String DELTE_CUST_CLASS="DELTE_CUST_CLASS";
  public static final String REORDER_ACTION="REORDER_ACTION";
  /**
   * ADF_CONFIG_WITH_METADATA_STORE and MISSING_CONN_DETAILS begin with "WARNING:" in their text.
   */
  public static final String ADF_CONFIG_WITH_METADATA_STORE="ADF_CONFIG_WITH_METADATA_STORE";
  public static final String CONNECTION_MOVED_TO_ADF_CONFIG_XML = "CONNECTION_MOVED_TO_ADF_CONFIG_XML";
  /**
   * PARENT_NODE_NOT_MATCH needs three arguments in order: the item found, its actual parent and
   * the expected parent. MISSING_CONN_DETAILS, CANNOT_MIGRATE and UPDATED_THE_FILE each take one.
   */
  public static final String PARENT_NODE_NOT_MATCH = "PARENT_NODE_NOT_MATCH";
  public static final String MISSING_CONN_DETAILS = "MISSING_CONN_DETAILS";
  public static final String CANNOT_MIGRATE = "CANNOT_MIGRATE";
  public static final String UPDATED_THE_FILE = "UPDATED_THE_FILE";
  /**
   * These three messages explain why a migration cannot run, because a file is read only or
   * missing. They have no placeholders.
   */
  public static final String ADF_CONFIG_READ_ONLY_MSG = "ADF_CONFIG_READ_ONLY_MSG";
  public static final String CONNECTIONS_XML_READ_ONLY_MSG = "CONNECTIONS_XML_READ_ONLY_MSG";
  public static final String MISSING_CONNECTION_XML = "MISSING_CONNECTION_XML";
  public static final String LIBRARY_CUST_CONTENT_SET = "LIBRARY_CUST_CONTENT_SET";
  /**
   * COPYING_LOG_MSG takes two arguments, the source in {0} and the destination in {1}.
   */
  public static final String COPYING_LOG_MSG = "COPYING_LOG_MSG";
    /**
     * The LIBRARY_CUST_PANEL keys hold the prompt, label, browse button, dialog title and hint for
     * one directory-selection panel.
     */
    public static final String LIBRARY_CUST_PANEL_PROMPT = "LIBRARY_CUST_PANEL_PROMPT";
    public static final String LIBRARY_CUST_PANEL_LABEL = "LIBRARY_CUST_PANEL_LABEL";
    public static final String LIBRARY_CUST_PANEL_BROWSE_BUTTON = "LIBRARY_CUST_PANEL_BROWSE_BUTTON";
    public static final String LIBRARY_CUST_PANEL_BROWSE_DIALOG_TITLE = "LIBRARY_CUST_PANEL_BROWSE_DIALOG_TITLE";
    public static final String LIBRARY_CUST_PANEL_HINT = "LIBRARY_CUST_PANEL_HINT";
    /**
     * MDS_DT_NODE_SHORT_LABEL and MDS_DT_NODE_LONG_LABEL hold the short and long labels of a
     * single node.
     */
    public static final String MDS_DT_NODE_SHORT_LABEL = "MDS_DT_NODE_SHORT_LABEL";
    public static final String MDS_DT_NODE_LONG_LABEL = "MDS_DT_NODE_LONG_LABEL";
    /**
     * The CUST_LIB keys hold labels, a dialog title and a prompt for choosing a customization
     * archive.
     */
    public static final String CUST_LIB_PANEL_LABEL = "CUST_LIB_PANEL_LABEL";
    public static final String CUST_LIB_PANEL_BROWSE_DIALOG_TITLE = "CUST_LIB_PANEL_BROWSE_DIALOG_TITLE";
    public static final String CUST_LIB_PANEL_PROMPT = "CUST_LIB_PANEL_PROMPT";
    public static final String CUST_LIB_APP_NAV = "CUST_LIB_APP_NAV";
}
