/*
 * Provides an indexed table of message templates for an ArrayResourceBundle. Each public int
 * constant is the position of its template in the private contents array, and getContents hands
 * that array to the base class for lookup. The constants run from 0 through 50 with no gaps, and
 * the array holds 51 entries in the same order, so a constant stays paired with its string only
 * while both lists are kept in step. The templates carry numbered placeholders such as {0} and
 * {1}, which the shown code never fills; it only stores and returns them. There is no instance
 * state: the array is static and built once, when the class loads.
 */
package oracle.mds.dt.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * An ArrayResourceBundle that contains exception message strings.
 */
public final class ExceptionArb_ja extends ArrayResourceBundle
{
    //
    // Generic errors
    //
    public final static int ERROR_READING_APPCONFIG         = 0;  // String = {0} application name, {1} error message
    /**
     * Index 1 selects the second entry of contents. Its template has no placeholder, so the text
     * is the same whatever arguments come with it.
     */
    public final static int ERROR_READING_COMPCONFIG        = 1;  // No strings
    /**
     * Index 2 selects a template that wraps {0} in quotes and puts {1} bare at its very end. The
     * error message therefore follows the fixed text rather than sitting inside it.
     */
    public final static int ERROR_READING_CUSTVALS          = 2;  // String = {0} resource path, {1} error message
    /**
     * Index 3 has a single quoted {0}, so the layer name is the only argument the template reads.
     */
    public final static int NO_VALS_FOR_CUST_LAYER          = 3;  // String = {0} layer name
    /**
     * Index 4, like index 1, maps to a template with no placeholder.
     */
    public final static int LAYER_PRORIVDER_EXISTS          = 4;  // No strings
    /**
     * Index 5 maps to a template that quotes both {0} and {1}. The error message appears inside
     * quotes here, unlike the templates that append {1} bare at the end.
     */
    public final static int MAR_PLUGIN_FAILED               = 5;  // String = {0} class name, {1} error message
    /**
     * Index 6 has one placeholder, {0}, and it is the last item in its template, after the fixed
     * sentence.
     */
    public final static int ERROR_HANDLING_CONFIG_WILL_CHANGE = 6;  // String = {0} error message
    /**
     * Index 7 has the same shape as index 6: one trailing {0} that receives the error message.
     */
    public final static int ERROR_HANDLING_CONFIG_CHANGED   = 7;  // String = {0} error message
    /**
     * Index 8 quotes {0} once, in the middle of its template rather than at the end.
     */
    public final static int ERROR_MONAME                    = 8;  // String = {0} resource path
    /**
     * Index 9 is the tenth element of contents, counting from zero at ERROR_READING_APPCONFIG, and
     * it holds one quoted {0}.
     */
    public final static int NULL_METADATAPATH               = 9;  // String = {0} resource path
    /**
     * Index 10 maps to a template with one quoted {0}. The trailing comment on its array entry
     * calls the value a resource path, but the template simply inserts whatever text it is given.
     */
    public final static int CANNOT_FIND_MONAME              = 10; // String = {0} node path
    /**
     * Index 11 has the same single quoted {0} shape as index 10.
     */
    public final static int CANNOT_FIND_METADATAPATH        = 11; // String = {0} node path
    /**
     * In the index 12 template, {1} comes before {0}. Arguments are matched by their number, not
     * by where they appear in the text, so pass the document name first and the error second, even
     * though the error is printed first.
     */
    public final static int ERROR_DELETING_DOCUMENT         = 12; // String = {0} docname, {1} error msg
    /**
     * Index 13 has the same reversed layout as index 12: {1} appears ahead of {0}, but the old URL
     * is still argument 0.
     */
    public final static int ERROR_RENAMING_DOCUMENT         = 13; // String = {0} oldUrl, {1} error msg
    /**
     * Index 14 has one quoted {0} for the document URL; the template reads no second argument.
     */
    public final static int CUSTDOC_NOTFOUND                = 14; // String = {0} custDocUrl
    /**
     * Index 15 again places {1} before {0}, so argument order stays document URL, then error
     * message.
     */
    public final static int ERROR_READING_BASEDOC           = 15; // String = {0} docUrl, {1} error msg
    /**
     * Index 16 quotes {0} and appends {1} bare at the end, so the error message trails the fixed
     * text.
     */
    public final static int FAILED_TO_SAVE                  = 16; // String = {0} fullUrl, {1} error msg
    /**
     * Index 17 has the same layout as index 16, with a quoted {0} and a trailing {1}.
     */
    public final static int FAILED_TO_REVERT                = 17; // String = {0} fullUrl, {1} error msg
    /**
     * Index 18 has one quoted {0}, the only argument read.
     */
    public final static int SCHEMA_NOT_FOUND                = 18; // String = {0} resource bundle for schema
    /**
     * Index 19 puts {1} before {0} in its template, but the schema bundle is still argument 0 and
     * the error is argument 1.
     */
    public final static int ERROR_LOADING_SCHEMA            = 19; // String = {0} resource bundle for schema, {1} error msg
    /**
     * Index 20 has one quoted {0}. Its array entry's comment labels it a resource path, while this
     * constant's comment calls it a bundle name.
     */
    public final static int RESOURCE_BUNDLE_NOT_FOUND       = 20; // String = {0} resource bundle name
    /**
     * Index 21 has one quoted {0}, placed late in a long template.
     */
    public final static int REMOVE_NON_TIP_CUST_NODE_ERROR  = 21; // String = {0} resource path
    /**
     * Index 22 has one quoted {0}, which receives the full URL.
     */
    public final static int NULL_INPUTSTREAM                = 22; // String = {0} fullUrl
    /**
     * Index 23 has one quoted {0}, following a fixed prefix at the start of the template.
     */
    public final static int ERROR_GET_INPUTSTREAM           = 23; // String = {0} fullUrl
    /**
     * Index 24 uses {2} twice and {1} and {0} once each, so a single argument fills two spots. A
     * caller supplying three values, for example path, layer and value, sees the value printed in
     * both {2} places.
     */
    public final static int SAVED_LAYER_VALUE_INVALID       = 24; // String = {0} resource path, {1} layer name, {2} layer value
    /**
     * Index 25 uses {0} twice and {1} once, so two arguments fill three positions in the text.
     */
    public final static int SAVED_TIPLAYER_INVALID          = 25; // String = {0} resource path, {1} saved tip layer value
    /**
     * Index 26 maps to a template with no placeholder.
     */
    public final static int NULL_WORKSPACE                  = 26; // No strings
    /**
     * Index 27 has no placeholder either, although its template contains a quoted word.
     */
    public final static int NO_ORAMDSSUPPORT                = 27; // No strings
    /**
     * The index 28 template contains {0} followed later by {1}, so it reads two arguments, not
     * just the one named beside this constant.
     */
    public final static int MDX_NOT_AVAILABLE               = 28; // String = {0} MDX provider classname expected
    /**
     * Index 29 places {1} first and {0} later, both unquoted. The namespace is still argument 0.
     */
    public final static int MDX_READ_ONLY_ADD_ATTEMPT       = 29; // String = {0} namespace, {1} name of element being added
    /**
     * Index 30 has the same reversed {1}-then-{0} layout as index 29.
     */
    public final static int MDX_READ_ONLY_REMOVE_ATTEMPT    = 30; // String = {0} namespace, {1} name of element being removed
    /**
     * Index 31 quotes {0} and ends with a bare {1} that carries the reason.
     */
    public final static int MDX_ERROR_MONAME                = 31; // String = {0} resource path, {1} reason
    /**
     * Index 32 has the same quoted {0} and trailing {1} shape as index 31.
     */
    public final static int MDX_NULL_METADATAPATH           = 32; // String = {0} resource path, {1} reason
    /**
     * Index 33 inserts {0} unquoted, directly into its sentence.
     */
    public final static int ERROR_UPDATING_CUST_CTX         = 33; // String = {0} application name
    /**
     * Index 34 opens its template with {0} and ends it with {1}, so the property name leads the
     * message.
     */
    public final static int ERROR_RETRIEVING_MDX_PROPERTY   = 34; // String = {0} property name, {1} exception message
    /**
     * Index 35 has the same {0}-first, {1}-last layout as index 34.
     */
    public final static int ERROR_SETTING_MDX_PROPERTY      = 35; // String = {0} property name, {1} exception message
    /**
     * Index 36 has no placeholder in its template.
     */
    public final static int BASE_DOC_CREATION_NOT_SUPPORTED = 36; // No strings
    /**
     * Index 37 has no placeholder in its template.
     */
    public final static int NOT_SUPPORTED_OTHER_THAN_CUST_CHANGE = 37; // No strings
    /**
     * Index 38 ends its template with ": {0}", so the path is printed after a colon at the end.
     */
    public final static int UNABLE_TO_CLOSE_NODE            = 38; // String = {0} resource path
    /**
     * Index 39 places {0} after a colon and {1} later in the same template.
     */
    public final static int MALFORMED_RDF_DOCUMENT          = 39; // String = {0} gen'd id, {1} missing node paths
    /**
     * Index 40 maps to a template with no placeholder.
     */
    public final static int CURRENT_APPLICATION_NOT_AVAILABLE = 40; // No strings
    /**
     * Index 41 quotes {0} mid-text and appends {1} at the end.
     */
    public final static int INVALID_GENERATED_ID_PREFIX     = 41; // String = {0} gen'd id prefix, {1} error message
    /**
     * Index 42 maps to a template with no placeholder, and its array entry has no trailing
     * comment.
     */
    public final static int LIBRARY_CUST_DIR_INVALID        = 42; // No strings
    /**
     * Index 43 is the 44th entry of contents. Its template has no placeholder.
     */
    public final static int LIBRARY_CUST_DIR_INVALID_TITLE  = 43; // No strings
    /**
     * Index 44 inserts {0} unquoted and ends with {1}, so two arguments are read.
     */
    public final static int ERROR_UPDATING_PASSWORD         = 44; // String = {0} dbmetadatastore adf-config path, {1}, exception message
    /**
     * Index 45 has a single {0} at the end of its template.
     */
    public final static int ERROR_GETTING_JDBCSTORES        = 45; // String = {0} err msg
    /**
     * Index 46 maps to a template with no placeholder.
     */
    public final static int PASSWD_SAVED_CLEAR              = 46; // No strings
    /**
     * Index 47 maps to a template with no placeholder.
     */
    public final static int NO_WORKSPACE_FOUND_FOR_ADF_CONFIG    = 47; // No strings
    /**
     * Index 48 inserts {0} unquoted mid-text, and its template ends with a space character.
     */
    public final static int ERROR_CREATING_WL_LAYER_VALUES_NODE  = 48; // String = {0} layer values file
    /**
     * Index 49 maps to a template with no placeholder.
     */
    public final static int CUST_LIB_INVALID                = 49; // No strings
    /**
     * Index 50 is the highest constant, and contents has 51 entries. A new message would take
     * index 51 and its string would be appended after this one; inserting a string anywhere
     * earlier would shift every later position and pair each later constant with the wrong text.
     */
    public final static int CUST_LIB_WARNING                = 50; // String = {0} workspace path, {1} name of missing lib
    

    //
    // The strings, in the order of the index constants above.
    //
    static private final Object[] contents =
    {
            "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\"{0}\"\u306eMDS\u69cb\u6210\u3092\u521d\u671f\u5316\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\u3053\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3067\u306f\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u304c\u7121\u52b9\u5316\u3055\u308c\u3066\u3044\u307e\u3059\u3002{1}",  // {0} application name, {1} error message
            "\u3053\u306eJDeveloper\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u306eMDS\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u69cb\u6210\u3092\u521d\u671f\u5316\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002", //$NON-NLS-1$
            "\"{0}\"\u304b\u3089\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ec\u30a4\u30e4\u30fc\u5024\u306e\u8aad\u53d6\u308a\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002{1}", //$NON-NLS-1$  // {0} resource path, {1} error message
            "\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ec\u30a4\u30e4\u30fc\"{0}\"\u306e\u5024\u304c\u5b9a\u7fa9\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002", //$NON-NLS-1$  // {0} layer name
            "\u65e2\u5b58\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ec\u30a4\u30e4\u30fc\u30fb\u30d7\u30ed\u30d0\u30a4\u30c0\u306e\u5909\u66f4\u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002", //$NON-NLS-1$
            "\u8b66\u544a: MAR\u30d7\u30e9\u30b0\u30a4\u30f3\"{0}\"\u304c\u30a8\u30e9\u30fc\"{1}\"\u306b\u3088\u308a\u5931\u6557\u3057\u307e\u3057\u305f\u3002MAR\u30d1\u30c3\u30b1\u30fc\u30b8\u3067\u306f\u30d7\u30e9\u30b0\u30a4\u30f3\u306f\u7121\u8996\u3055\u308c\u307e\u3059\u3002", //$NON-NLS-1$ // {0} classname, {1} error message
            "\u69cb\u6210\u5909\u66f4\u306e\u51e6\u7406\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002{0}", //$NON-NLS-1$ // {0} exception string
            "\u69cb\u6210\u5909\u66f4\u30a4\u30d9\u30f3\u30c8\u306e\u51e6\u7406\u4e2d\u306b\u69cb\u6210\u5909\u66f4\u30ea\u30b9\u30ca\u30fc\u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002{0}", //$NON-NLS-1$ // {0} exception string
            "\u30ce\u30fc\u30c9\u540d\u304cMDS\u30cd\u30fc\u30df\u30f3\u30b0\u898f\u5247\u306b\u9055\u53cd\u3057\u3066\u3044\u308b\u305f\u3081\u3001\u30ce\u30fc\u30c9\"{0}\"\u306b\u5bfe\u3059\u308b\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u306f\u7121\u52b9\u5316\u3055\u308c\u3066\u3044\u307e\u3059\u3002", //$NON-NLS-1$  // {0} resource path
            "\u30ce\u30fc\u30c9\"{0}\"\u306f\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u30fb\u30b3\u30f3\u30c6\u30f3\u30c4\u30fb\u30bb\u30c3\u30c8\u306e\u4e00\u90e8\u3067\u306f\u306a\u3044\u305f\u3081\u3001\u3053\u306e\u30ce\u30fc\u30c9\u306b\u5bfe\u3059\u308b\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u306f\u7121\u52b9\u5316\u3055\u308c\u3066\u3044\u307e\u3059\u3002", //$NON-NLS-1$  // {0} resource path
            "\u30ce\u30fc\u30c9\"{0}\"\u306eMOName\u3092\u8a08\u7b97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002", //$NON-NLS-1$  // {0} resource path
            "\u30ce\u30fc\u30c9\"{0}\"\u306eMetadataPath\u3092\u8a08\u7b97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002", //$NON-NLS-1$  // {0} resource path
            "\"{1}\"\u304c\u539f\u56e0\u3067\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\"{0}\"\u3092\u524a\u9664\u3067\u304d\u307e\u305b\u3093", // {0} docname, {1} error msg
            "\"{1}\"\u304c\u539f\u56e0\u3067\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\"{0}\"\u306e\u540d\u524d\u3092\u5909\u66f4\u3067\u304d\u307e\u305b\u3093", // {0} oldUrl, {1} error msg
            "\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\"{0}\"\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093", // {0} custDocUrl
            "\"{1}\"\u304c\u539f\u56e0\u3067\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\"{0}\"\u306b\u30a2\u30af\u30bb\u30b9\u3067\u304d\u307e\u305b\u3093", // {0} docUrl, {1} error msg
            "\"{0}\"\u3092\u4fdd\u5b58\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002{1}", // {0} fullUrl, {1} error msg
            "\"{0}\"\u3092\u5143\u306b\u623b\u305b\u307e\u305b\u3093\u3067\u3057\u305f\u3002{1}", // {0} fullUrl, {1} error msg
            "MDS\u6ce8\u91c8\u30d7\u30ed\u30d1\u30c6\u30a3\u30fb\u30b9\u30ad\u30fc\u30de\"{0}\"\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002", // {0} resource bundle
            "\"{1}\"\u306e\u305f\u3081\u306bMDS\u6ce8\u91c8\u30d7\u30ed\u30d1\u30c6\u30a3\u30fb\u30b9\u30ad\u30fc\u30de\"{0}\"\u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093", // {0} resource bundle, {1} error msg
            "MDS\u6ce8\u91c8\u30d7\u30ed\u30d1\u30c6\u30a3\u30fb\u30ea\u30bd\u30fc\u30b9\u30fb\u30d0\u30f3\u30c9\u30eb\"{0}\"\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002", // {0} resource path
            "\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u306e\u524a\u9664\u306f\u3001\u30d2\u30f3\u30c8\u30fb\u30ec\u30a4\u30e4\u30fc\u3067\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u3055\u308c\u3066\u3044\u306a\u3044\u305f\u3081\u3001\u30ce\u30fc\u30c9\"{0}\"\u3067\u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002", // {0} nodePathname
            "MDS\u3067\u30d5\u30a1\u30a4\u30eb\"{0}\"\u306b\u6709\u52b9\u306aInputStream\u3092\u958b\u3051\u307e\u305b\u3093\u3067\u3057\u305f\u3002", // {0} fullUrl
            "ORAMDS URL \"{0}\"\u306e\u5165\u529b\u30b9\u30c8\u30ea\u30fc\u30e0\u3092\u30aa\u30fc\u30d7\u30f3\u3067\u304d\u307e\u305b\u3093\u3002", // {0} fullUrl
            "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306b\u3088\u3063\u3066\u4f7f\u7528\u3055\u308c\u308b\"{1}\"\u30ec\u30a4\u30e4\u30fc\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ec\u30a4\u30e4\u30fc\u5024\"{2}\"\u304c\u6709\u52b9\u3067\u306f\u306a\u304f\u306a\u3063\u305f\u305f\u3081\u3001\"{0}\"\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u304c\u7121\u52b9\u306b\u306a\u3063\u3066\u3044\u307e\u3059\u3002\"{2}\"\u3092\u6709\u52b9\u306a\u5024\u3068\u3057\u3066\u69cb\u6210\u3059\u308b\u304b\u65b0\u898f\u30ec\u30a4\u30e4\u30fc\u5024\u3092\u4f7f\u7528\u3057\u3066\u3001\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u3092\u6709\u52b9\u306b\u3057\u307e\u3059\u3002", // {0} resource path, {1} layer name, {2} layer value
            "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u304c\"{1}\"\u3092\u30d2\u30f3\u30c8\u30fb\u30ec\u30a4\u30e4\u30fc\u3068\u3057\u3066\u4f7f\u7528\u3057\u3066\u3044\u307e\u3059\u304c\u3001adf-config.xml\u3067\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u73fe\u5728\u306eMDS\u69cb\u6210\u3068\u4e00\u81f4\u3057\u306a\u3044\u305f\u3081\u3001\"{0}\"\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u304c\u7121\u52b9\u306b\u306a\u3063\u3066\u3044\u307e\u3059\u3002\"{0}\"\u3092\u6709\u52b9\u306a\u5024\u3068\u3057\u3066\u69cb\u6210\u3059\u308b\u304b\u73fe\u5728\u306e\u30d2\u30f3\u30c8\u30fb\u30ec\u30a4\u30e4\u30fc\u5024\u3092\u4f7f\u7528\u3057\u3066\u3001\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u3092\u6709\u52b9\u306b\u3057\u307e\u3059\u3002", // {0} resource path, {1} saved tip layer value
            "NULL\u306e\u30ef\u30fc\u30af\u30b9\u30da\u30fc\u30b9\u5024\u304c\u30b3\u30f3\u30c6\u30ad\u30b9\u30c8\u304b\u3089\u8fd4\u3055\u308c\u307e\u3057\u305f\u3002", //$NON-NLS-1$
            "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u304cIDE\u30b3\u30f3\u30c6\u30ad\u30b9\u30c8\u306b\u95a2\u9023\u4ed8\u3051\u3089\u308c\u3066\u3044\u306a\u3044\u305f\u3081\u3001\"oramds\"\u30d7\u30ed\u30c8\u30b3\u30eb\u306e\u30b5\u30dd\u30fc\u30c8\u306f\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002", //$NON-NLS-1$
            "\u8b58\u5225\u5b50\u304c\u6709\u52b9\u3067\u306f\u306a\u3044\u305f\u3081\u3001MDS\u6ce8\u91c8\u30d7\u30ed\u30d1\u30c6\u30a3\u306f{0}\u3067\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002\u539f\u56e0: {1}", // {0} extensionId, {1} result.getReason()
            "{1}\u3067\u8b58\u5225\u3055\u308c\u305f\u30ce\u30fc\u30c9\u306b\u6ce8\u91c8\u30d7\u30ed\u30d1\u30c6\u30a3: {0}\u3092\u8ffd\u52a0\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u6ce8\u91c8\u30d7\u30ed\u30d1\u30c6\u30a3\u306f\u3001\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb\u306e\u5834\u5408\u3001\u307e\u305f\u306f\u30d9\u30fc\u30b9\u30fb\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u8aad\u53d6\u308a\u5c02\u7528\u306e\u5834\u5408\u306f\u8aad\u53d6\u308a\u5c02\u7528\u3067\u3059\u3002", // {0} namespace, {1} elementName
            "{1}\u3067\u8b58\u5225\u3055\u308c\u305f\u30ce\u30fc\u30c9\u304b\u3089\u6ce8\u91c8\u30d7\u30ed\u30d1\u30c6\u30a3: {0}\u3092\u524a\u9664\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u6ce8\u91c8\u30d7\u30ed\u30d1\u30c6\u30a3\u306f\u3001\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb\u306e\u5834\u5408\u3001\u307e\u305f\u306f\u30d9\u30fc\u30b9\u30fb\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u304c\u8aad\u53d6\u308a\u5c02\u7528\u306e\u5834\u5408\u306f\u8aad\u53d6\u308a\u5c02\u7528\u3067\u3059\u3002", // {0} namespace, {1} elementName
            "\u30ce\u30fc\u30c9\u540d\"{0}\"\u304cMDS\u30cd\u30fc\u30df\u30f3\u30b0\u898f\u5247\u306b\u9055\u53cd\u3057\u3066\u3044\u308b\u305f\u3081\u3001\u3053\u306e\u30ce\u30fc\u30c9\u306e\u62e1\u5f35\u30e1\u30bf\u30c7\u30fc\u30bf\u306f\u7121\u52b9\u5316\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u539f\u56e0: {1}", // {0} resource path, {1} reason
            "\u30ce\u30fc\u30c9\"{0}\"\u306f\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u30fb\u30b3\u30f3\u30c6\u30f3\u30c4\u30fb\u30bb\u30c3\u30c8\u306e\u4e00\u90e8\u3067\u306f\u306a\u3044\u305f\u3081\u3001\u3053\u306e\u30ce\u30fc\u30c9\u306e\u62e1\u5f35\u30e1\u30bf\u30c7\u30fc\u30bf\u306f\u7121\u52b9\u5316\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u539f\u56e0: {1}", //$NON-NLS-1$  // {0} resource path, {1} reason
            "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3{0}\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30b3\u30f3\u30c6\u30ad\u30b9\u30c8\u5909\u66f4\u3092\u9069\u7528\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092\u9589\u3058\u3066\u3001\u518d\u5ea6\u958b\u3044\u3066\u304f\u3060\u3055\u3044\u3002", //$NON-NLS-1$  // {0} application name
            "{0} MDX\u30d7\u30ed\u30d1\u30c6\u30a3\u3092\u53d6\u5f97\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002{1}", //$NON-NLS-1$  // {0} property name, {1} errMsg
            "{0} MDX\u30d7\u30ed\u30d1\u30c6\u30a3\u3092\u8a2d\u5b9a\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002{1}", //$NON-NLS-1$  // {0} property name, {1} errMsg
            "JDev Customization-developer\u30e2\u30fc\u30c9\u3067\u306e\u30d9\u30fc\u30b9\u30fb\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306e\u4f5c\u6210\u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002", //$NON-NLS-1$
            "cust-config\u4ee5\u5916\u306e\u5909\u66f4\u306f\u307e\u3060\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002", //$NON-NLS-1$
            "\u30ce\u30fc\u30c9\u3092\u9589\u3058\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093: {0}", // {0} absPath
            "\u4e0d\u6b63\u306a\u5f62\u5f0f\u306eRDF\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8: {0}\u3002{1}\u30ce\u30fc\u30c9\u306f\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002", // {0} genId, {1} nodesNotFound
            "\u73fe\u5728\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306f\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30d1\u30cd\u30eb\u304c\u30ea\u30d5\u30ec\u30c3\u30b7\u30e5\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002", //$NON-NLS-1$
            "\u8b66\u544a: \u73fe\u5728\u306e\u30d2\u30f3\u30c8\u30fb\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ec\u30a4\u30e4\u30fc\u306e\u540d\u524d/\u5024\u306e\u30da\u30a2\u306b\u751f\u6210\u3055\u308c\u305fID\u63a5\u982d\u8f9e\"{0}\"\u306f\u3001\u6709\u52b9\u306aMDS ID\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002{1}", //$NON-NLS-1$  // {0} value, {1} exception message
            "\u9078\u629e\u3057\u305fADF\u30e9\u30a4\u30d6\u30e9\u30ea\u30fb\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u304c\u7121\u52b9\u3067\u3059\u3002\u30d1\u30b9\u306b\u7121\u52b9\u306a\u6587\u5b57\u304c\u542b\u307e\u308c\u3066\u3044\u308b\u304b\u3001\u30d1\u30b9\u304c\u9577\u3059\u304e\u308b\u304b\u3001\u30d1\u30b9\u304c\u30a2\u30af\u30bb\u30b9\u4e0d\u53ef\u306e\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002",
            "\u691c\u8a3c\u306e\u5931\u6557\u306b\u3088\u308b\u30a8\u30e9\u30fc", 
            "DBMetadataStore {0}\u306e\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u66f4\u65b0\u3067\u304d\u307e\u305b\u3093\u3002{1}", // {0} workspacename, {1} errMsg
            "\u8b66\u544a: \u69cb\u6210\u5185\u306eJDBC\u30d9\u30fc\u30b9\u306eDBMetadataStore\u3092\u8b58\u5225\u3067\u304d\u307e\u305b\u3093\u3002DBMetadataStore\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u66f4\u65b0\u3067\u304d\u307e\u305b\u3093\u3002{0}", // {0} errMsg
            "\u8b66\u544a: \u73fe\u5728\u306e\u30ef\u30fc\u30af\u30b9\u30da\u30fc\u30b9\u3001\u6697\u53f7\u5316\u3055\u308c\u305a\u306b\u4fdd\u5b58\u3055\u308c\u305fDBMetadataStore\u30d1\u30b9\u30ef\u30fc\u30c9\u304c\u69cb\u6210\u30d5\u30a1\u30a4\u30eb\u306b\u3042\u308a\u307e\u305b\u3093\u3002",
            "\u3053\u306eadf-config.xml\u306b\u95a2\u9023\u4ed8\u3051\u3089\u308c\u305f\u30ef\u30fc\u30af\u30b9\u30da\u30fc\u30b9\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\u30ef\u30fc\u30af\u30b9\u30da\u30fc\u30b9\u30fb\u30ec\u30d9\u30eb\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ec\u30a4\u30e4\u30fc\u5024\u30d5\u30a1\u30a4\u30eb\u306e\u4f5c\u6210\u307e\u305f\u306f\u7de8\u96c6\u3078\u306e\u30ea\u30f3\u30af\u306f\u7121\u52b9\u3067\u3059\u3002",
            "\u30ef\u30fc\u30af\u30b9\u30da\u30fc\u30b9\u30fb\u30ec\u30d9\u30eb\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ec\u30a4\u30e4\u30fc\u5024\u30d5\u30a1\u30a4\u30eb{0}\u3092\u958b\u304f\u969b\u307e\u305f\u306f\u4f5c\u6210\u4e2d\u306b\u4f8b\u5916\u304c\u767a\u751f\u3057\u307e\u3057\u305f ", // {0} layer values file
            "\u53c2\u7167\u3055\u308c\u305f\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30e9\u30a4\u30d6\u30e9\u30ea\u306f\u7121\u52b9\u3067\u3059\u3002\u30d5\u30a1\u30a4\u30eb\u30fb\u30b7\u30b9\u30c6\u30e0\u4e0a\u306b\u5e38\u99d0\u3059\u308bJAR\u3092\u6307\u5b9a\u3057\u3066\u304f\u3060\u3055\u3044\u3002",
            "\u8b66\u544a: \u30ef\u30fc\u30af\u30b9\u30da\u30fc\u30b9\"{0}\"\u306b\u5bfe\u3057\u3066\u3001\u69cb\u6210\u3055\u308c\u305f\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30e9\u30a4\u30d6\u30e9\u30ea({1})\u304c\u30d5\u30a1\u30a4\u30eb\u30fb\u30b7\u30b9\u30c6\u30e0\u4e0a\u306b\u5b58\u5728\u3057\u307e\u305b\u3093\u3002\u3053\u306e\u30a8\u30f3\u30c8\u30ea\u3092\u4fee\u6b63\u3057\u3066\u304f\u3060\u3055\u3044\u3002", // {0} workspace path, {1} name of missing lib
    };


    //***************************  PROTECTED METHODS  *************************

    /**
     * Overridden AbstractResourceBundle method.  See the documentation of
     * ArrayResourceBundle.
     * @return the message strings, indexed by the constants of this class.
     */
    @Override
    protected Object[] getContents()
    {
        // Returns the static array itself, which the base class reads by position, so each entry's
        // index in contents is its lookup key.
        return contents;
    }

}
