package oracle.mds.dt.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * English message bundle for MDS design-time errors. Each int constant above is the index of its
 * text in the contents array, so constant values and array order must move together. The values
 * run 0 to 50 with no gaps, and the array must hold exactly 51 entries. Adding a message means
 * adding a constant with the next value and appending its text at the same position. Inserting in
 * the middle shifts every later index, so callers would get the wrong message with no compile
 * error.
 */
public final class ExceptionArb_en extends ArrayResourceBundle {
    // Error initializing MDS configuration for application "{0}".
    // Customizations disabled for this application. {1}
    public static final int ERROR_READING_APPCONFIG                   = 0;
    // Error initializing MDS component configuration for this JDeveloper
    // instance.
    public static final int ERROR_READING_COMPCONFIG                  = 1;
    // Failed to read customization layer values from "{0}". {1}
    public static final int ERROR_READING_CUSTVALS                    = 2;
    // No values are defined for customization layer "{0}".
    public static final int NO_VALS_FOR_CUST_LAYER                    = 3;
    // Changing existing customization layer provider is not supported.
    public static final int LAYER_PRORIVDER_EXISTS                    = 4;
    // Warning: MAR PlugIn "{0}" failed with error "{1}",
    // PlugIn ignored for MAR packaging.
    public static final int MAR_PLUGIN_FAILED                         = 5;
    // Error processing configuration change. {0}
    public static final int ERROR_HANDLING_CONFIG_WILL_CHANGE         = 6;
    // Error occured in configuration change listener while processing
    // the configuration changed event. {0}
    public static final int ERROR_HANDLING_CONFIG_CHANGED             = 7;
    // Customizations are disabled for the node
    // "{0}" because the name of the node violates
    // the MDS Naming standards.
    public static final int ERROR_MONAME                              = 8;
    // Customizations are disabled for the node
    // "{0}" because it is not part of the
    // project contentset.
    public static final int NULL_METADATAPATH                         = 9;
    // Could not calculate the MOName for the node
    // "{0}".
    public static final int CANNOT_FIND_MONAME                        = 10;
    // Could not calculate the MetadataPath for the node
    // "{0}".
    public static final int CANNOT_FIND_METADATAPATH                  = 11;
    // Unable to delete document "{0}" because of "{1}"
    public static final int ERROR_DELETING_DOCUMENT                   = 12;
    // Unable to rename document "{0}" because of "{1}"
    public static final int ERROR_RENAMING_DOCUMENT                   = 13;
    // Unable to locate customization document "{0}"
    public static final int CUSTDOC_NOTFOUND                          = 14;
    // Unable to access document "{0}" because of "{1}"
    public static final int ERROR_READING_BASEDOC                     = 15;
    // Could not save "{0}". {1}
    public static final int FAILED_TO_SAVE                            = 16;
    // Could not revert "{0}". {1}
    public static final int FAILED_TO_REVERT                          = 17;
    // Unable to locate MDS annotation property schema "{0}".
    public static final int SCHEMA_NOT_FOUND                          = 18;
    // Unable to load MDS annotation property schema "{0}" 
    // because of "{1}"
    public static final int ERROR_LOADING_SCHEMA                      = 19;
    // Unable to locate MDS annotation property resource bundle "{0}".
    public static final int RESOURCE_BUNDLE_NOT_FOUND                 = 20;
    // Remove Customization is not supported
    // on the node "{0}" because it is not
    // customized in the tip layer.
    public static final int REMOVE_NON_TIP_CUST_NODE_ERROR            = 21;
    // MDS failed to open a valid InputStream for file "{0}".
    public static final int NULL_INPUTSTREAM                          = 22;
    // Unable to open an input stream for ORAMDS URL "{0}".
    public static final int ERROR_GET_INPUTSTREAM                     = 23;
    // Customizations disabled for "{0}" because customization layer 
    // value "{2}" for "{1}" layer used by the application is no longer valid. 
    // Configure "{2}" as valid value or use the new layer value to enable 
    // customizations.
    public static final int SAVED_LAYER_VALUE_INVALID                 = 24;
    // Customizations disabled for "{0}" because the application uses
    // "{1}" as tip layer which does not match 
    // current MDS configuration of the application in adf-config.xml.
    // Configure "{1}" as valid value or use current tip layer value to enable 
    // customizations.
    public static final int SAVED_TIPLAYER_INVALID                    = 25;
    // NULL Workspace value returned from the context.
    public static final int NULL_WORKSPACE                            = 26;
    // "oramds" protocol support not available because
    // no application was associated with IDE context.
    public static final int NO_ORAMDSSUPPORT                          = 27;
    // MDS annotation properties not available for {0} because
    // the identifier is not valid. Cause: {1}
    public static final int MDX_NOT_AVAILABLE                         = 28;
    // Could not add annotation property : {0}, to node 
    // identified by {1}. Annotation properties are read-only in Customization
    // role or if the base document is read-only.
    public static final int MDX_READ_ONLY_ADD_ATTEMPT                 = 29;
    // Could not remove annotation property : {0}, from node 
    // identified by {1}. Annotation properties are read-only in 
    // Customization role or if the base document is read-only.
    public static final int MDX_READ_ONLY_REMOVE_ATTEMPT              = 30;
    // Extended Metadata is disabled for this node because the name of
    // the node "{0}" violates the MDS Naming standards. Cause: {1}
    public static final int MDX_ERROR_MONAME                          = 31;
    // Extended Metadata is disabled for the node
    // "{0}" because it is not part of the
    // project contentset. Cause: {1}
    public static final int MDX_NULL_METADATAPATH                     = 32;
    // Error applying Customization Context changes for the
    // application {0}. Please close and re-open the application.
    public static final int ERROR_UPDATING_CUST_CTX                = 33;
    // Error retrieving {0} MDX property. {1}
    public static final int ERROR_RETRIEVING_MDX_PROPERTY          =34;
    // Error setting the {0} MDX property. {1}
    public static final int ERROR_SETTING_MDX_PROPERTY             =35;
    // creation of base documents in jdev cust mode not supported
    public static final int BASE_DOC_CREATION_NOT_SUPPORTED        =36;
    // Changing other than cust-config not yet supported.
    public static final int NOT_SUPPORTED_OTHER_THAN_CUST_CHANGE   = 37;
    // Unable to close node :{0}
    public static final int UNABLE_TO_CLOSE_NODE                   = 38;
    // Malformed RDF document :{0}. {1} node not found.
    public static final int MALFORMED_RDF_DOCUMENT                 = 39;
    // Current application unavailable, not refreshing customization
    // panel.
    public static final int CURRENT_APPLICATION_NOT_AVAILABLE      = 40;
    // Warning: The id prefix "{0}" generated for current tip
    // customization layer name/value pair is not a valid MDS ID. {1}
    public static final int INVALID_GENERATED_ID_PREFIX            = 41;
    // Selected ADF Library Customizations Directory is invalid. The
    // path may contain illegal characters, may be too long or may not
    // be accessible.
    public static final int LIBRARY_CUST_DIR_INVALID               = 42;
    // Validation Failed Error
    public static final int LIBRARY_CUST_DIR_INVALID_TITLE         = 43;    
    // Unable to update password for DBMetadataStore {0}. {1}
    public static final int ERROR_UPDATING_PASSWORD                = 44;
    // Warning: Unable to identify JDBC based DBMetadataStores in 
    // config. Can not update DBMetadataStore password. {0}
    public static final int ERROR_GETTING_JDBCSTORES               = 45;
    // Warning: No current workspace, DBMetadataStore password
    // stored as unencrypted in the config file.    
    public static final int PASSWD_SAVED_CLEAR                     = 46;
    // No associated workspace is found for this adf-config.xml. Link to
    // create or edit workspace level cust layer values file is disabled.
    public static final int NO_WORKSPACE_FOUND_FOR_ADF_CONFIG      = 47;
    // Exception occured while opening or creating workspace level
    // customization layer values file {0}
    public static final int ERROR_CREATING_WL_LAYER_VALUES_NODE        = 48;
    // The referenced Customization Library is not valid. Specify a JAR
    // that resides on the file system.
    public static final int CUST_LIB_INVALID                       = 49;
    // WARNING: For workspace "{0}", configured Customization
    // Library ({1}) does not exists on file system. Please fix this entry. 
    public static final int CUST_LIB_WARNING                       = 50;
    /**
     * Texts indexed by the constants above; entry n belongs to the constant whose value is n. The
     * texts are MessageFormat patterns, so {0}, {1} and {2} are filled from the caller's arguments
     * in that order. Entry 24 uses {2} twice and entry 25 uses {0} twice, so the same argument
     * appears at both spots. In these patterns a single quote starts a quoted section: a literal
     * apostrophe in new text must be written as two quotes, or the placeholders after it stay
     * unexpanded. The texts here contain no apostrophes. Two texts share one source line near
     * entry 23, so count entries by their commas, not by lines, when checking alignment. Entry 48
     * ends with a trailing space after {0}, which is part of the message.
     */
    private static final Object[] contents = {
                                               "Error initializing MDS configuration for "
                                                        + "application \"{0}\". "
                                                        + "Customizations disabled "
                                                        + "for this application. {1}",
                                               "Error initializing MDS component "
                                                        + "configuration for "
                                                        + "this JDeveloper "
                                                        + "instance.",
                                               "Failed to read customization layer values "
                                                        + "from \"{0}\". {1}",
                                               "No values are defined for customization "
                                                        + "layer \"{0}\".",
                                               "Changing existing customization "
                                                        + "layer provider is "
                                                        + "not supported.",
                                               "Warning: MAR PlugIn \"{0}\" failed with error "
                                                        + "\"{1}\", PlugIn ignored for MAR packaging.",
                                               "Error processing configuration change. {0}",
                                               "Error occured in configuration change listener "
                                                        + "while processing the configuration "
                                                        + "changed event. {0}",
                                               "Customizations are disabled for the node \"{0}\" "
                                                        + "because the name of the node violates "
                                                        + "the MDS Naming standards.",
                                               "Customizations are disabled for the node \"{0}\" "
                                                        + "because it is not part of the "
                                                        + "project contentset.",
                                               "Could not calculate the MOName for the node \"{0}\".",
                                               "Could not calculate the MetadataPath for the node \"{0}\".",
                                               "Unable to delete document \"{0}\" because of \"{1}\"",
                                               "Unable to rename document \"{0}\" because of \"{1}\"",
                                               "Unable to locate customization document \"{0}\"",
                                               "Unable to access document \"{0}\" because of \"{1}\"",
                                               "Could not save \"{0}\". {1}",
                                               "Could not revert \"{0}\". {1}",
                                               "Unable to locate MDS annotation "
                                                        + "property schema \"{0}\".",
                                               "Unable to load MDS annotation "
                                                        + "property schema \"{0}\" "
                                                        + "because of \"{1}\"",
                                               "Unable to locate MDS annotation "
                                                        + "property resource bundle "
                                                        + "\"{0}\".",
                                               "Remove Customization is not supported on "
                                                        + "the node \"{0}\" because "
                                                        + "it is not customized in the "
                                                        + "tip layer.",
                                               "MDS failed to open a valid InputStream for "
                                                        + "file \"{0}\".",
                                               "Unable to open an input stream for "
                                                        + "ORAMDS URL \"{0}\".", "Customizations "
                                                        + "disabled for \"{0}\" because "
                                                        + "customization layer value \"{2}\" "
                                                        + "for \"{1}\" layer used by the application "
                                                        + "is no longer valid. Configure "
                                                        + "\"{2}\" as valid value or use "
                                                        + "the new layer value to enable "
                                                        + "customizations.",
                                               "Customizations disabled for \"{0}\" "
                                                        + "because the application uses "
                                                        + " \"{1}\" as tip layer "
                                                        + " which does not match current "
                                                        + "MDS configuration of the "
                                                        + "application in adf-config.xml. "
                                                        + "Configure \"{1}\" as valid "
                                                        + "value or use current tip layer "
                                                        + "value to enable customizations.",
                                               "NULL Workspace value returned from the context.", 
                                               "\"oramds\" protocol support not available "
                                                        + "because no application was associated "
                                                        + "with IDE context.",
                                               "MDS annotation properties not available for {0} because "
                                                        + "the identifier is not valid. Cause: {1}",
                                               "Could not add annotation property : {0}, to node "
                                                        + "identified by {1}. Annotation properties are read-only in "
                                                        + "Customization role or if the base document is read-only.", 
                                               "Could not remove annotation property : {0}, from node "
                                                        + "identified by {1}. Annotation properties are read-only in "
                                                        + "Customization role or if the base document is read-only.", 
                                               "Extended Metadata is disabled for this node because the name of "
                                                        + "the node \"{0}\" violates the MDS Naming standards. Cause: {1}",
                                               "Extended Metadata is disabled for the node "
                                                        + "\"{0}\" because it is not part of the "
                                                        + "project contentset. Cause: {1}",
                                               "Error applying Customization Context changes for the "
                                                        + "application {0}. Please close and re-open the application.", 
                                               "Error retrieving {0} MDX property. {1}",
                                               "Error setting the {0} MDX property. {1}",
                                               "Creation of base documents in JDev Customization-developer "
                                                        + "mode is not supported.",
                                               "Changing other than cust-config not yet supported.",
                                               "Unable to close node :{0}",
                                               "Malformed RDF document :{0}. {1} node not found.",
                                              "Current application unavailable, not refreshing customization "+
                                              "panel.",
                                              "Warning: The id prefix \"{0}\" generated for current tip "+
                                              "customization layer name/value pair is not a valid MDS ID. {1}",
                                              "Selected ADF Library Customizations Directory is invalid. The path "+
                                              "may contain illegal characters, may be too long or may not be accessible.",
                                              "Validation Failed Error", 
                                              "Unable to update password for DBMetadataStore {0}. {1}",
                                              "Warning: Unable to identify JDBC based DBMetadataStores in "
                                              + "config. Can not update DBMetadataStore password. {0}",
                                              "Warning: No current workspace, DBMetadataStore password stored "
                                              + "as unencrypted in the config file.",
                                              "No associated workspace is found for this adf-config.xml. Link to "+
                                              "create or edit workspace level cust layer values file is disabled.",
                                              "Exception occured while opening or creating "+
                                              "workspace level customization layer values file {0} ",
                                              "The referenced Customization Library is not valid. Specify a JAR "
                                                                   + "that resides on the file system.", 
                                              "WARNING: For workspace \"{0}\", configured Customization Library "
                                              +"({1}) does not exists on file system. Please fix this entry."                                    
    };

    /**
     * Returns the shared array itself; the base bundle reads it by index, so nothing may modify
     * it.
     */
    protected Object[] getContents() { return contents; }
}
