package oracle.mds.dt.resource;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * This class defines an <code>ExceptionArb</code> resource bundle that contains 
 * messages, labels, captions etc.
 * NOTE: This resource bundle extends ArrayResourceBundle, 
 * which provides a number of formatting convenience methods.
 */

public final class ExceptionArb extends ArrayResourceBundle
{
  /**
   * Returns the resource bundle associated with ExceptionArb instances
   * @return the ExceptionArb resource bundle
   */
  public static final ArrayResourceBundle getInstance()
  {
    // Returns the shared bundle, which is loaded once when the class is initialized.
    return resources;
  }

  /**
   * Instance of the resource bundle associated with this resource class
   */
  private static final ArrayResourceBundle resources =
  (ArrayResourceBundle)
  BundleLoader.getBundle(
          ExceptionArb.class.getName(),
          ExceptionArb.class.getClassLoader());


  /**
   * Entries are looked up by position. Element n is the message for the constant whose value is n.
   */
  protected Object[] getContents()
  {
    return contents;
  }

  /*  Error messages for Errors, Exceptions and similar conditions.
  */

  public static final int ERROR_READING_APPCONFIG = 0;
  /**
   * Index constants. Each value must equal the position of its text in contents, counted from 0.
   * Inserting, removing or reordering an entry shifts every later message onto the wrong constant.
   * New messages go at the end, with the next number, which after CUST_LIB_WARNING is 51.
   */
  public static final int ERROR_READING_COMPCONFIG = 1;
  public static final int ERROR_READING_CUSTVALS = 2;
  public static final int NO_VALS_FOR_CUST_LAYER = 3;
  public static final int LAYER_PRORIVDER_EXISTS = 4;
  public static final int MAR_PLUGIN_FAILED = 5;
  public static final int ERROR_HANDLING_CONFIG_WILL_CHANGE  = 6;
  public static final int ERROR_HANDLING_CONFIG_CHANGED  = 7;
  
  //customization edits related
  public static final int ERROR_MONAME  = 8;
  /**
   * NULL_METADATAPATH is 9 and must stay the tenth element of contents.
   */
  public static final int NULL_METADATAPATH  = 9;
  public static final int CANNOT_FIND_MONAME  = 10;
  public static final int CANNOT_FIND_METADATAPATH  = 11;
  public static final int ERROR_DELETING_DOCUMENT  = 12;
  public static final int ERROR_RENAMING_DOCUMENT  = 13;
  
  public static final int CUSTDOC_NOTFOUND  = 14;
  public static final int ERROR_READING_BASEDOC  = 15;
  public static final int FAILED_TO_SAVE = 16;
  public static final int FAILED_TO_REVERT = 17;
  
  public static final int SCHEMA_NOT_FOUND = 18;
  public static final int ERROR_LOADING_SCHEMA = 19;
  public static final int RESOURCE_BUNDLE_NOT_FOUND = 20;
  public static final int REMOVE_NON_TIP_CUST_NODE_ERROR = 21;
  public static final int NULL_INPUTSTREAM = 22;
  public static final int ERROR_GET_INPUTSTREAM = 23;
  
  /**
   * SAVED_LAYER_VALUE_INVALID uses {0}, {1} and {2}, with {2} appearing twice. Its text has no
   * single quotes, so MessageFormat passes every character through.
   */
  public static final int SAVED_LAYER_VALUE_INVALID = 24;
  public static final int SAVED_TIPLAYER_INVALID = 25;
  public static final int NULL_WORKSPACE = 26;
  public static final int NO_ORAMDSSUPPORT = 27;
  
  // MDX related
  public static final int MDX_NOT_AVAILABLE = 28;
  /**
   * These MDX texts take two arguments: the property or node in {0} and the identifier or cause in
   * {1}.
   */
  public static final int MDX_READ_ONLY_ADD_ATTEMPT = 29;
  public static final int MDX_READ_ONLY_REMOVE_ATTEMPT = 30;
  public static final int MDX_ERROR_MONAME = 31;
  public static final int MDX_NULL_METADATAPATH = 32;

  public static final int ERROR_UPDATING_CUST_CTX = 33;
  public static final int ERROR_RETRIEVING_MDX_PROPERTY = 34;
  public static final int ERROR_SETTING_MDX_PROPERTY = 35;
  
  public static final int BASE_DOC_CREATION_NOT_SUPPORTED = 36;
  public static final int NOT_SUPPORTED_OTHER_THAN_CUST_CHANGE = 37;
  public static final int UNABLE_TO_CLOSE_NODE    = 38;
  
  public static final int MALFORMED_RDF_DOCUMENT = 39;
  
  public static final int CURRENT_APPLICATION_NOT_AVAILABLE = 40;
  
  /**
   * The pattern has two arguments, the prefix in {0} and the detail in {1}.
   */
  public static final int INVALID_GENERATED_ID_PREFIX = 41;
  
  public static final int LIBRARY_CUST_DIR_INVALID = 42;
  
  public static final int LIBRARY_CUST_DIR_INVALID_TITLE = 43;
  
  public static final int ERROR_UPDATING_PASSWORD = 44;
  
  public static final int ERROR_GETTING_JDBCSTORES = 45;
  
  public static final int PASSWD_SAVED_CLEAR = 46;
  
  public static final int NO_WORKSPACE_FOUND_FOR_ADF_CONFIG = 47;
  
  public static final int ERROR_CREATING_WL_LAYER_VALUES_NODE = 48;
  
  public static final int CUST_LIB_INVALID = 49;

  /**
   * This is the highest index. contents must hold exactly 51 entries, indices 0 through 50.
   */
  public static final int CUST_LIB_WARNING = 50;

  private static final Object[] contents =
  {
  /*ERROR_READING_APPCONFIG*/
   "Error initializing MDS configuration for application \"{0}\". Customizations disabled for this application. {1}"
  /*ERROR_READING_COMPCONFIG*/
  ,"Error initializing MDS component configuration for this JDeveloper instance."
  /*ERROR_READING_CUSTVALS*/    
  ,"Failed to read customization layer values from \"{0}\". {1}"
  /*NO_VALS_FOR_CUST_LAYER*/
  ,"No values are defined for customization layer \"{0}\"."
  /*LAYER_PRORIVDER_EXISTS*/
  ,"Changing existing customization layer provider is not supported."  
  /*MAR_PLUGIN_FAILED -2 params*/
  ,"Warning: MAR PlugIn \"{0}\" failed with error \"{1}\", PlugIn ignored for MAR packaging."
  /*ERROR_HANDLING_CONFIG_WILL_CHANGE*/
  ,"Error processing configuration change. {0}"  
  /*ERROR_HANDLING_CONFIG_CHANGED*/
  ,"Error occured in configuration change listener while processing the configuration changed event. {0}"
  
  //customization related
  /*ERROR_MONAME*/ 
  ,"Customizations are disabled for the node \"{0}\" because the name of the node violates the MDS Naming standards."
  /*NULL_METADATAPATH*/
  ,"Customizations are disabled for the node \"{0}\" because it is not part of the project contentset."
  /*CANNOT_FIND_MONAME*/
  ,"Could not calculate the MOName for the node \"{0}\"."
  /*CANNOT_FIND_METADATAPATH*/
  ,"Could not calculate the MetadataPath for the node \"{0}\"."
  /*ERROR_DELETING_DOCUMENT*/
  ,"Unable to delete document \"{0}\" because of \"{1}\""
  /*ERROR_RENAMING_DOCUMENT*/
  ,"Unable to rename document \"{0}\" because of \"{1}\""
  /*CUSTDOC_NOTFOUND*/
  ,"Unable to locate customization document \"{0}\""  
  /*ERROR_READING_BASEDOC*/
  ,"Unable to access document \"{0}\" because of \"{1}\""
  /*FAILED_TO_SAVE*/
  ,"Could not save \"{0}\". {1}"  
  /*FAILED_TO_REVERT*/
  ,"Could not revert \"{0}\". {1}" 
  
  /*SCHEMA_NOT_FOUND*/
  ,"Unable to locate MDS annotation property schema \"{0}\"."
  /*ERROR_LOADING_SCHEMA*/
  ,"Unable to load MDS annotation property schema \"{0}\" because of \"{1}\""    
   /*RESOURCE_BUNDLE_NOT_FOUND*/ 
  ,"Unable to locate MDS annotation property resource bundle \"{0}\"."
  /*REMOVE_NON_TIP_CUST_NODE_ERROR*/ 
  ,"Remove Customization is not supported on the node \"{0}\" because it is not customized in the tip layer."
  /*NULL_INPUTSTREAM*/ 
  ,"MDS failed to open a valid InputStream for file \"{0}\"."
  /*ERROR_GET_INPUTSTREAM*/ 
  ,"Unable to open an input stream for ORAMDS URL \"{0}\"."
  /*SAVED_LAYER_VALUE_INVALID*/
  ,"Customizations disabled for \"{0}\" because customization layer value \"{2}\" for \"{1}\" layer used "+
  "by the application is no longer valid. Configure \"{2}\" as valid value or use the new layer value to "+
  "enable customizations."
  /*SAVED_TIPLAYER_INVALID*/
  ,"Customizations disabled for \"{0}\" because the application uses  \"{1}\" as tip layer  which does "+
  "not match current MDS configuration of the application in adf-config.xml. Configure \"{1}\" as valid "+
  "value or use current tip layer value to enable customizations."
  /*NULL_WORKSPACE*/
  ,"NULL Workspace value returned from the context."
  /*NO_ORAMDSSUPPORT*/
  ,"\"oramds\" protocol support not available because no application was associated with IDE context."  
  
  // MDX Messages
  /*MDX_NOT_AVAILABLE*/
  ,"MDS annotation properties not available for {0} because the identifier is not valid. Cause: {1}"
  /*MDX_READ_ONLY_ADD_ATTEMPT*/
  ,"Could not add annotation property : {0}, to node identified by {1}. Annotation properties are "+
    "read-only in Customization role or if the base document is read-only."
  /*MDX_READ_ONLY_REMOVE_ATTEMPT*/
  ,"Could not remove annotation property : {0}, from node identified by {1}. Annotation properties "+
    "are read-only in Customization role or if the base document is read-only."
  /*MDX_ERROR_MONAME*/
  ,"Extended Metadata is disabled for this node because the name of the node \"{0}\" violates the "+
    "MDS Naming standards. Cause: {1}"
  /*MDX_NULL_METADATAPATH*/
  ,"Extended Metadata is disabled for the node \"{0}\" because it is not part of the project "+
    "contentset. Cause: {1}"
  /*ERROR_UPDATING_CUST_CTX*/
  ,"Error applying Customization Context changes for the application {0}. Please close and re-open the application."
  /*ERROR_RETRIEVING_MDX_PROPERTY*/
  ,"Error retrieving {0} MDX property. {1}"
  /*ERROR_SETTING_MDX_PROPERTY*/
  ,"Error setting the {0} MDX property. {1}"

  /*BASE_DOC_CREATION_NOT_SUPPORTED*/
  ,"Creation of base documents in JDev Customization-developer mode is not supported."
  /*NOT_SUPPORTED_OTHER_THAN_CUST_CHANGE*/
  ,"Changing other than cust-config not yet supported."
  /*UNABLE_TO_CLOSE_NODE*/
  ,"Unable to close node :{0}"
  /*MALFORMED_RDF_DOCUMENT*/
  ,"Malformed RDF document :{0}. {1} node not found."
  /*CURRENT_APPLICATION_NOT_AVAILABLE*/
  ,"Current application unavailable, not refreshing customization panel."
  /*INVALID_GENERATED_ID_PREFIX*/ 
  ,"Warning: The id prefix \"{0}\" generated for current tip customization layer name/value pair is not a valid MDS ID. {1}" 
  
  /*LIBRARY_CUST_DIR_INVALID*/
  ,"Selected ADF Library Customizations Directory is invalid. The path may contain illegal characters, may be too long or may not be accessible."
  /*LIBRARY_CUST_DIR_INVALID_TITLE*/
  ,"Validation Failed Error"
   /*ERROR_UPDATING_PASSWORD*/
   ,"Unable to update password for DBMetadataStore {0}. {1}"
   /*ERROR_GETTING_JDBCSTORES*/
   ,"Warning: Unable to identify JDBC based DBMetadataStores in config. Can not update DBMetadataStore password. {0}"
   /*PASSWD_SAVED_CLEAR*/
   ,"Warning: No current workspace, DBMetadataStore password stored as unencrypted in the config file."
   /*NO_WORKSPACE_FOUND_FOR_ADF_CONFIG*/
   ,"No associated workspace is found for this adf-config.xml. Link to create or edit workspace level cust layer values file is disabled."
   /*ERROR_CREATING_WL_LAYER_VALUES_NODE*/
   ,"Exception occured while opening or creating workspace level customization layer values file {0} "   
   /*CUST_LIB_INVALID*/
   ,"The referenced Customization Library is not valid. Specify a JAR that resides on the file system."   
   /*CUST_LIB_WARNING*/
   ,"WARNING: For workspace \"{0}\", configured Customization Library ({1}) does not exists on file system. Please fix this entry."
  };


  /**
   * Returns the <code>String</code> that resides at position
   * <code>index</code> in this resource bundle
   * @param index the index of the message to retrieve
   * @return the <code>String</code> message
   */
  public static String getString(int index)
  {
    // Returns the text at index unformatted, so a placeholder such as {0} stays literal.
    return resources.getStringImpl(index);
  }

  /**
   * Returns the first <code>char</code> in the <code>String</code>
   * that is at position <code>index</code> in this resource bundle
   * @param index the index of the message to retrieve
   * @return the first <code>char</code>
   */
  public static char getChar(int index)
  {
    // Returns only the first character of the text at index.
    return resources.getCharImpl(index);
  }

  /**
   * Returns the <code>Integer</code> from the <code>String</code>
   * that is at position <code>index</code> in this resource bundle
   * @param index the index of the message to retrieve
   * @return the <code>Integer</code> object
   */
  public static Integer getInteger(int index)
  {
    // Reads the text at index as an Integer. The texts in this table are messages, not numbers.
    return resources.getIntegerImpl(index);
  }

  /**
   * Returns a formatted <code>String</code> created using the array
   * <code>Object[] arg</code> as arguments with the localized format
   * <code>String</code> that is at position <code>index</code> in this
   * resource bundle
   * @param index the index of the message to retrieve
   * @param arg an array of arguments
   * @return the formatted <code>String</code> output
   */
  public static String format(int index, Object[] arg)
  {
    // Formats the text at index with arg, where arg[0] fills {0}, arg[1] fills {1} and so on. Use
    // this overload for three or more arguments, for example SAVED_LAYER_VALUE_INVALID.
    return resources.formatImpl(index, arg);
  }

  /**
   * Returns a formatted <code>String</code> created using the
   * single argument <code>Object arg1</code>
   * @param index the index of the message to retrieve
   * @param arg1 the sole argument to be formatted
   * @return the formatted <code>String</code> output
   */
  public static String format(int index, Object arg1)
  {
    // One-argument form, which fills only {0}. A pattern that also uses {1} needs the two-argument
    // overload.
    return resources.formatImpl(index, arg1);
  }

  /**
   * Returns a formatted <code>String</code> created using the
   * two arguments <code>Object arg1</code> and <code>Object arg2</code>
   * @param index the index of the message to retrieve
   * @param arg1 the first argument to be formatted
   * @param arg2 the second argument to be formatted
   * @return the formatted <code>String</code> output
   */
  public static String format(int index, Object arg1, Object arg2)
  {
    // Two-argument form. For FAILED_TO_SAVE with "a.xml" and "io", the result is Could not save
    // "a.xml". io
    return resources.formatImpl(index, arg1, arg2);
  }

  /**
   * Returns a formatted <code>String</code> created using the
   * three arguments <code>Object arg1</code>, <code>Object arg2</code>
   * and <code>Object arg3</code>
   * @param index the index of the message to retrieve
   * @param arg1 the first argument to be formatted
   * @param arg2 the second argument to be formatted
   * @param arg3 the third argument to be formatted
   * @return the formatted <code>String</code> output
   */
  public static String format(int index, Object arg1, Object arg2,
                              Object arg3)
  {
    // Three-argument form, filling {0}, {1} and {2}.
    return resources.formatImpl(index, arg1, arg2, arg3);
  }
}
