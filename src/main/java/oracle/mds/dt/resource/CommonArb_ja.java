/*
 * Supplies the ja-locale strings of a resource bundle. It does this with a two-column table of key
 * and text, plus one public String constant per key so callers can name keys without typing
 * literals. The table is a static Object[][] whose rows each hold a key string and a value written
 * with Unicode escapes. getContents hands this table to ListResourceBundle, which builds its key
 * lookup from it. Callers get an instance through ResourceBundle.getBundle, then call getString or
 * getObject with one of the constants. A row and its constant are tied only by equal text, so both
 * must change together.
 */
package oracle.mds.dt.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a ja locale because its name is the bundle base
 * name plus the _ja suffix; the implicit public no-argument constructor is what getBundle uses to
 * create it. A key not found in this table is looked up in the parent bundles of the candidate
 * chain. If no bundle holds the key, getString throws MissingResourceException. Every value here
 * is a String literal, so getString never fails with ClassCastException for these keys.
 */
public class CommonArb_ja extends ListResourceBundle {
    /**
     * ListResourceBundle calls this when it first needs to answer a lookup or list keys, and fills
     * a hash map from the rows, so row order never changes which text a key yields. Each row must
     * hold a key at index 0 and a value at index 1; a null key or value makes that load throw
     * NullPointerException. The 68 keys in the table are all distinct, so no row is hidden by
     * another with the same key.
     */
    @Override
    public Object[][] getContents() {
        // The static table itself is returned rather than a fresh array, so every instance of this
        // class reads the same rows; lookups afterwards go to the map the bundle built from them.
        return contents;
    }

    // Keys are written as literals: the key constants are declared below this table.
    static final Object[][] contents = {
        { "EXTENSION_NAME"                    ,   "Oracle MDS\u30c7\u30b6\u30a4\u30f3\u30bf\u30a4\u30e0" },
        { "EXTENSION_OWNER"                    ,  "Oracle" },
        { "EXTENSION_DESCRIPTION"              ,  "JDeveloper\u5bfe\u5fdc\u306eOracle MetaDataServices\u62e1\u5f35\u6a5f\u80fd" },
        
        /**
         * JDeveloper tags
         */
        { "PI_CATEGORY_CUSTOMIZATION"         ,   "\u30ab\u30b9\u30bf\u30de\u30a4\u30ba"},
        { "PI_CATEGORY_ANNOTATIONS"          ,    "\u6ce8\u91c8"},
        { "CUSTOMIZATION_ALLOWED_SHORT_DESCRIPTION"   ,"\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u3092\u8a31\u53ef\u3059\u308b\u304b\u3069\u3046\u304b\u3092\u6307\u5b9a\u3057\u307e\u3059"},
        { "CUSTOMIZATION_ALLOWED_SHORT_DISPLAY_NAME"      ,"\u8a31\u53ef\u3055\u308c\u3066\u3044\u308b\u30ab\u30b9\u30bf\u30de\u30a4\u30ba"},
        { "CUSTOMIZATION_ALLOWEDBY_SHORT_DESCRIPTION"    , "\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u306f\u3001\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u53ef\u80fd\u306a\u30e6\u30fc\u30b6\u30fc\u3092\u6307\u5b9a\u3059\u308b\u3053\u3068\u3067\u3055\u3089\u306b\u5236\u9650\u3067\u304d\u307e\u3059"},
        { "CUSTOMIZATION_ALLOWEDBY_SHORT_DISPLAY_NAME"         , "\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u3092\u8a31\u53ef\u3057\u305f\u30e6\u30fc\u30b6\u30fc" },
        { "CONTRIBUTOR_SHORT_DISPLAY_NAME"                        , "\u30b3\u30f3\u30c8\u30ea\u30d3\u30e5\u30fc\u30bf" },
        { "COVERAGE_SHORT_DISPLAY_NAME"                            , "\u30ab\u30d0\u30ec\u30c3\u30b8" },
        { "CREATOR_SHORT_DISPLAY_NAME"                                    ,"\u30af\u30ea\u30a8\u30fc\u30bf"},
        { "DATE_SHORT_DISPLAY_NAME"                                , "\u65e5\u4ed8" },
        { "DESCRIPTION_SHORT_DISPLAY_NAME"                                        ,"\u8aac\u660e"},
        { "FORMAT_SHORT_DISPLAY_NAME"                                ,"\u30d5\u30a9\u30fc\u30de\u30c3\u30c8"},
        { "IDENTIFIER_SHORT_DISPLAY_NAME"                        , "\u8b58\u5225\u5b50" },
        { "LANGUAGE_SHORT_DISPLAY_NAME"                                ,"\u8a00\u8a9e"},
        { "PUBLISHER_SHORT_DISPLAY_NAME"                               ,"\u30d1\u30d6\u30ea\u30c3\u30b7\u30e3"},
        { "RELATION_SHORT_DISPLAY_NAME"                                ,"\u30ea\u30ec\u30fc\u30b7\u30e7\u30f3"},
        { "RIGHTS_SHORT_DISPLAY_NAME"                                        , "\u6a29\u9650" },
        { "SOURCE_SHORT_DISPLAY_NAME"                                        , "\u30bd\u30fc\u30b9" },
        { "SUBJECT_SHORT_DISPLAY_NAME"                                , "\u30b5\u30d6\u30b8\u30a7\u30af\u30c8" },
        { "TITLE_SHORT_DISPLAY_NAME"                                        ,  "\u30bf\u30a4\u30c8\u30eb"},
        { "TYPE_SHORT_DISPLAY_NAME"                                        ,"\u30bf\u30a4\u30d7"},
        { "OTHER_CONFIG_HINT"                 ,   "\u8ffd\u52a0\u69cb\u6210\u306f\u30bd\u30fc\u30b9\u5185\u3067\u624b\u52d5\u3067\u7de8\u96c6\u3067\u304d\u307e\u3059\u3002"},

        /**
         * Customization Config panel specific string bundles.
         */
        {"CUST_CONFIG_LIMITATION"             ,   "\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u69cb\u6210\u304c\u30b0\u30ed\u30fc\u30d0\u30eb\u30fb\u30cd\u30fc\u30e0\u30b9\u30da\u30fc\u30b9(\"/\")\u306b\u30de\u30c3\u30d7\u3055\u308c\u308b\u5834\u5408\u306f\u3001\u6b21\u306e\u30a8\u30c7\u30a3\u30bf\u3092\u4f7f\u7528\u3057\u307e\u3059\u3002"},
        {"PCONFIG_LIMITATION"                 ,   "\u69cb\u6210\u306eDBMetadataStore\u306e\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u66f4\u65b0\u3059\u308b\u306b\u306f\u3001\u6b21\u306e\u30a8\u30c7\u30a3\u30bf\u3092\u4f7f\u7528\u3057\u307e\u3059\u3002"},
        {"CONFIG_EDITOR_TAB_NAME"             ,   "MDS\u69cb\u6210"},
        {"CUST_CONFIG_PANEL_TITLE"            ,   "\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u69cb\u6210: \u4e00\u81f4\u3059\u308b\u30d1\u30c3\u30c1 = \"/\""},
        {"CLASS_PICKER_DAILOG_TITLE"          ,   "\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30af\u30e9\u30b9\u306e\u7de8\u96c6" },
        {"CUST_TABLE_COLUMN_NAME"             ,   "\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30af\u30e9\u30b9" },

        /**
         * Persistence Config panel specific string bundles.
         */
        {"PCONFIG_PANEL_TITLE"      ,   "\u6c38\u7d9a\u6027\u69cb\u6210: DBMetadataStore\u30d1\u30b9\u30ef\u30fc\u30c9"},
        {"PCONFIG_MSUIDS"           ,   "MetadataStore\u306e\u4f7f\u7528\u65b9\u6cd5:"},
        {"PCONFIG_PASSWORD"         ,   "\u30d1\u30b9\u30ef\u30fc\u30c9:"},
        {"LOG_UPDATED_PASSWORD"     ,   "{0}\u306e\u30d1\u30b9\u30ef\u30fc\u30c9\u306f\u6b63\u5e38\u306b\u66f4\u65b0\u3055\u308c\u307e\u3057\u305f\u3002"},
        {"REMOVE_CLERTEXT_PASSWD_TXN" ,   "\u30af\u30ea\u30a2\u30c6\u30ad\u30b9\u30c8\u30fb\u30d1\u30b9\u30ef\u30fc\u30c9\u306e\u524a\u9664"},


        /**
         * ADF Flat Editor layer values links.
         */
        {"ADF_FLAT_EDITOR_WS_LAYER_VALUES_LINK"  ,   "\u30c7\u30b6\u30a4\u30f3\u30bf\u30a4\u30e0\u30fb\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ec\u30a4\u30e4\u30fc\u5024\u306e\u69cb\u6210"},
        {"CUST_CTXT_WS_LAYER_VALUES_LINK"  ,   "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ec\u30a4\u30e4\u30fc\u5024\u306e\u69cb\u6210"},
        {"CUST_CTXT_OVERRIDE_GLOBAL_VALUES_LINK"  ,   "\u30b0\u30ed\u30fc\u30d0\u30eb\u30fb\u30ec\u30a4\u30e4\u30fc\u5024\u306e\u30aa\u30fc\u30d0\u30fc\u30e9\u30a4\u30c9"},
        {"CREATE_WS_LAYER_VALUES_DLG_TITLE"       ,   "\u30aa\u30fc\u30d0\u30fc\u30e9\u30a4\u30c9\u306e\u78ba\u8a8d"},
        {"CREATE_WS_LAYER_VALUES_DLG_MSG"         ,   "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ec\u30d9\u30eb\u3067\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ec\u30a4\u30e4\u30fc\u5024\u3092\u69cb\u6210\u3059\u308b\u305f\u3081\u306e\u65b0\u898f\u30d5\u30a1\u30a4\u30eb\u304c\u4f5c\u6210\u3055\u308c\u307e\u3059\u3002\u3053\u306e\u30d5\u30a1\u30a4\u30eb\u3092\u4f5c\u6210\u3059\u308b\u3068\u3001\u30b0\u30ed\u30fc\u30d0\u30eb\u30fb\u30ec\u30d9\u30eb\u3067\u69cb\u6210\u3055\u308c\u3066\u3044\u308b\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ec\u30a4\u30e4\u30fc\u5024\u306f\u5b8c\u5168\u306b\u30aa\u30fc\u30d0\u30fc\u30e9\u30a4\u30c9\u3055\u308c\u307e\u3059\u3002\u7d9a\u884c\u3057\u307e\u3059\u304b\u3002"},
        {"GLOBAL_LAYER_VALUES_XML_REF_COMMENT"    ,   "\u3053\u306e\u30d5\u30a1\u30a4\u30eb\u3067\u306f\u3001\u3053\u306e\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb\u3067\u4f7f\u7528\u3059\u308b\u3059\u3079\u3066\u306e\u6709\u52b9\u306a\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ec\u30a4\u30e4\u30fc\u5024\u304c\u5b9a\u7fa9\u3055\u308c\u307e\u3059\u3002\u3053\u306e\u30d5\u30a1\u30a4\u30eb\u306b\u3088\u3063\u3066\u3001\u30b0\u30ed\u30fc\u30d0\u30eb\u30fb\u30ec\u30d9\u30eb\u3067\u69cb\u6210\u3055\u308c\u3066\u3044\u308b\u30ec\u30a4\u30e4\u30fc\u5024\u306f\u5b8c\u5168\u306b\u30aa\u30fc\u30d0\u30fc\u30e9\u30a4\u30c9\u3055\u308c\u307e\u3059\u3002\u3053\u306e\u30d5\u30a1\u30a4\u30eb\u3092\u4f7f\u7528\u3057\u305f\u30ec\u30a4\u30e4\u30fc\u5024\u306e\u5b9a\u7fa9\u306e\u8a73\u7d30\u306f\u3001ORACLE_HOME/jdeveloper/jdev/CustomizationLayerValues.xml\u3092\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},

        /**
         * Customization Class edits
         */
        {"MODIFY_CUST_CLASS_TXN"                  ,   "CustomizationClass\u306e\u5909\u66f4"},
        {"NEW_CUST_CLASS_TXN"                     ,   "\u65b0\u898fCustomizationClass\u306e\u4f5c\u6210"},
        {"DELTE_CUST_CLASS"                       ,   "CustomizationClass\u306e\u524a\u9664"},
        {"REORDER_ACTION"                         ,   "ReOrder\u30a2\u30af\u30b7\u30e7\u30f3"},

        /**
         * ADF Config Migration String Bundle
         */
        {"ADF_CONFIG_WITH_METADATA_STORE"         ,   "\u8b66\u544a: metadata-stores\u8981\u7d20\u3092\u6301\u3064adf-config.xml\u30d5\u30a1\u30a4\u30eb\u304c\u898b\u3064\u304b\u308a\u307e\u3057\u305f\u3002\"metadata-stores\"\u8981\u7d20\u306f\u79fb\u884c\u3055\u308c\u307e\u305b\u3093\u3002\u4ed6\u306e\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8\u306e\u30de\u30a4\u30b0\u30ec\u30fc\u30bf(Webcenter\u306e\u30de\u30a4\u30b0\u30ec\u30fc\u30bf\u306a\u3069)\u3067\u3053\u306e\u69cb\u6210\u3092\u79fb\u884c\u3067\u304d\u307e\u3059\u3002"},
        {"CONNECTION_MOVED_TO_ADF_CONFIG_XML"     ,   "MDS\u30ea\u30dd\u30b8\u30c8\u30ea\u63a5\u7d9a\u8a73\u7d30\u306fconnection.xml\u304b\u3089adf-config.xml\u306b\u79fb\u52d5\u3057\u307e\u3057\u305f\u3002"},
        {"PARENT_NODE_NOT_MATCH"                  ,   "\u5fc5\u8981\u306a\u89aa\u30ce\u30fc\u30c9\u306f{2}\u3067\u3059\u304c\u3001{1}\u3092\u89aa\u30ce\u30fc\u30c9\u3068\u3057\u3066\u6301\u3064{0}\u304c\u898b\u3064\u304b\u308a\u307e\u3057\u305f"},
        {"MISSING_CONN_DETAILS"                   ,   "\u8b66\u544a: \u63a5\u7d9a\u540d{0}\u306b\u3064\u3044\u3066connections.xml\u304b\u3089MDS\u30ea\u30dd\u30b8\u30c8\u30ea\u8a73\u7d30\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f"},
        {"CANNOT_MIGRATE"                         ,   "{0}\u3092\u79fb\u884c\u3067\u304d\u307e\u305b\u3093"},
        {"UPDATED_THE_FILE"                       ,   "\u30d5\u30a1\u30a4\u30eb{0}\u3092\u66f4\u65b0\u3057\u307e\u3057\u305f"},

        {"ADF_CONFIG_READ_ONLY_MSG"               ,   ".adf/META-INF\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306b\u3042\u308badf-config.xml\u306b\u306f\u3001\u975e\u63a8\u5968\u30cd\u30fc\u30e0\u30b9\u30da\u30fc\u30b9\u304b\u3089\u306emds-config\u8981\u7d20\u307e\u305f\u306fMDS\u30ea\u30dd\u30b8\u30c8\u30ea\u63a5\u7d9a\u7528\u306eConnection.xml\u3078\u306e\u53c2\u7167\u304c\u542b\u307e\u308c\u3066\u304a\u308a\u3001\u79fb\u884c\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u3057\u304b\u3057\u3001\u3053\u306e\u30d5\u30a1\u30a4\u30eb\u306f\u8aad\u53d6\u308a\u5c02\u7528\u306e\u305f\u3081\u79fb\u884c\u3067\u304d\u307e\u305b\u3093\u3002\u66f8\u8fbc\u307f\u53ef\u80fd\u306b\u3059\u308b\u304b\u3001\u30bd\u30fc\u30b9\u30fb\u30b3\u30f3\u30c8\u30ed\u30fc\u30eb\u3092\u4f7f\u7528\u3057\u3066\u66f8\u8fbc\u307f\u3092\u8a31\u53ef\u3057\u3066\u304b\u3089(\u30c8\u30e9\u30f3\u30b6\u30af\u30b7\u30e7\u30f3\u3092\u958b\u59cb\u3059\u308b\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u306b\u5bfe\u3057\u3066)\u79fb\u884c\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
        {"CONNECTIONS_XML_READ_ONLY_MSG"          ,   ".adf/META-INF\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306b\u3042\u308bconnections.xml\u306b\u306f\u3001MDS\u30ea\u30dd\u30b8\u30c8\u30ea\u63a5\u7d9a\u8a73\u7d30\u304c\u542b\u307e\u308c\u3066\u304a\u308a\u3001\u79fb\u884c\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u3057\u304b\u3057\u3001\u3053\u306e\u30d5\u30a1\u30a4\u30eb\u306f\u8aad\u53d6\u308a\u5c02\u7528\u306e\u305f\u3081\u79fb\u884c\u3067\u304d\u307e\u305b\u3093\u3002\u66f8\u8fbc\u307f\u53ef\u80fd\u306b\u3059\u308b\u304b\u3001\u30bd\u30fc\u30b9\u30fb\u30b3\u30f3\u30c8\u30ed\u30fc\u30eb\u3092\u4f7f\u7528\u3057\u3066\u66f8\u8fbc\u307f\u3092\u8a31\u53ef\u3057\u3066\u304b\u3089(\u30c8\u30e9\u30f3\u30b6\u30af\u30b7\u30e7\u30f3\u3092\u958b\u59cb\u3059\u308b\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u306b\u5bfe\u3057\u3066)\u79fb\u884c\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
        {"MISSING_CONNECTION_XML"                 ,   ".adf/META-INF\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306b\u3042\u308badf-config.xml\u306b\u306f\u3001MDS\u30ea\u30dd\u30b8\u30c8\u30ea\u63a5\u7d9a\u7528\u306eConnection.xml\u3078\u306e\u53c2\u7167\u304c\u542b\u307e\u308c\u3066\u304a\u308a\u3001\u79fb\u884c\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u3057\u304b\u3057\u3001.adf/META-INF\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306bconnections.xml\u304c\u306a\u3044\u305f\u3081\u3001\u3053\u306e\u30d5\u30a1\u30a4\u30eb\u306f\u79fb\u884c\u3067\u304d\u307e\u305b\u3093\u3002"},

        /**
         * ADF Library Customization
         */
        {"LIBRARY_CUST_CONTENT_SET"   ,  "ADF\u30e9\u30a4\u30d6\u30e9\u30ea\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba" },
        {"COPYING_LOG_MSG"                    ,   "{0}\u3092{1}\u306b\u30b3\u30d4\u30fc\u3057\u3066\u3044\u307e\u3059\u3002"},
        {"LIBRARY_CUST_PANEL_PROMPT"         ,   "\u3053\u306e\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306b\u306f\u3001\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb\u3067\u306e\u4f5c\u696d\u6642\u306b\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306eADF\u30e9\u30a4\u30d6\u30e9\u30ea\u306b\u5bfe\u3057\u3066\u884c\u3063\u305f\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u304c\u683c\u7d0d\u3055\u308c\u307e\u3059\u3002"},
        {"LIBRARY_CUST_PANEL_LABEL"             ,   "ADF\u30e9\u30a4\u30d6\u30e9\u30ea\u30fb\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30c7\u30a3\u30ec\u30af\u30c8\u30ea(&L):"},
        {"LIBRARY_CUST_PANEL_BROWSE_BUTTON"          ,   "\u53c2\u7167(&B)..."},
        {"LIBRARY_CUST_PANEL_BROWSE_DIALOG_TITLE"    ,   "ADF\u30e9\u30a4\u30d6\u30e9\u30ea\u30fb\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u306e\u9078\u629e"},
        {"LIBRARY_CUST_PANEL_HINT"                   ,   "ADF\u30e9\u30a4\u30d6\u30e9\u30ea\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u306f\u8d77\u52d5\u6642\u306b\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ec\u30d9\u30eb\u3067\u9069\u7528\u3055\u308c\u307e\u3059\u3002\u305d\u306e\u305f\u3081\u3001ADF\u30e9\u30a4\u30d6\u30e9\u30ea\u30fb\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u3092\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30ec\u30d9\u30eb\u306e\u30d1\u30b9'<workspace_dir>/.mds/ADFLibraryCustomizations/'\u306b\u8a2d\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002ADF\u30e9\u30a4\u30d6\u30e9\u30ea\u30fb\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u3092\u5b9f\u88c5\u5f8c\u306b\u3053\u306e\u8a2d\u5b9a\u3092\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u30fb\u30ec\u30d9\u30eb\u3067\u5909\u66f4\u3059\u308b\u5834\u5408\u306f\u3001\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u3092\u65b0\u3057\u3044\u5834\u6240\u306b\u79fb\u884c\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u8a73\u7d30\u306f\u30aa\u30f3\u30e9\u30a4\u30f3\u30fb\u30d8\u30eb\u30d7\u3092\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},

        /**
         * MDS Dev Resource Node
         */
        {"MDS_DT_NODE_SHORT_LABEL"                   ,   "MDS DT"},
        {"MDS_DT_NODE_LONG_LABEL"                   ,   "MDS\u30c7\u30b6\u30a4\u30f3\u30bf\u30a4\u30e0\u30fb\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30ea\u30bd\u30fc\u30b9"},
        {"CUST_LIB_PANEL_LABEL"                     ,   "\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30e9\u30a4\u30d6\u30e9\u30ea(&L):"},
        {"CUST_LIB_PANEL_BROWSE_DIALOG_TITLE"                     ,   "\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30e9\u30a4\u30d6\u30e9\u30ea\u306e\u9078\u629e"},
        {"CUST_LIB_PANEL_PROMPT"                    ,   "\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb\u3067\u4f7f\u7528\u53ef\u80fd\u306b\u306a\u308b\u3088\u3046\u306b\u3001ADF\u30e9\u30a4\u30d6\u30e9\u30ea\u7528\u306e\u30e9\u30f3\u30bf\u30a4\u30e0\u30fb\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u304c\u542b\u307e\u308c\u308b\u30a2\u30fc\u30ab\u30a4\u30d6\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u53c2\u7167\u3055\u308c\u308b\u30a2\u30fc\u30ab\u30a4\u30d6\u306f\u30c7\u30d7\u30ed\u30a4\u3055\u308c\u306a\u3044\u304b\u3001\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u30af\u30e9\u30b9\u30d1\u30b9\u307e\u305f\u306f\u4f9d\u5b58\u6027\u306b\u5f71\u97ff\u3092\u4e0e\u3048\u306a\u3044\u3053\u3068\u306b\u6ce8\u610f\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
        {"CUST_LIB_APP_NAV"                   ,   "\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30e9\u30a4\u30d6\u30e9\u30ea"},
    };
    
    
    /**
     * Extension descriptor strings.
     */
    public static final String EXTENSION_NAME    ="EXTENSION_NAME";
    /**
     * Each constant below holds exactly its own name, which is also the key text of one table row.
     * Lookup matches keys by exact, case-sensitive string equality. Changing the text here without
     * the row, or the row without this text, makes getString throw MissingResourceException unless
     * a parent bundle holds the new key.
     */
    public static final String EXTENSION_OWNER   ="EXTENSION_OWNER";
    /**
     * As static final Strings set from literals these are compile-time constants: classes that use
     * them copy the text into their own class files, so a changed value reaches a caller only once
     * that caller is recompiled too.
     */
    public static final String EXTENSION_DESCRIPTION="EXTENSION_DESCRIPTION";
    
    /**
     * JDeveloper tags
     */
    public static final String PI_CATEGORY_CUSTOMIZATION           = "PI_CATEGORY_CUSTOMIZATION";
    /**
     * Grouping under the comment headings, here and in the table, is only for reading; lookup goes
     * by key alone, so moving a constant or row between groups changes nothing at runtime.
     */
    public static final String PI_CATEGORY_ANNOTATIONS             = "PI_CATEGORY_ANNOTATIONS";    
    public static final String CUSTOMIZATION_ALLOWED_SHORT_DESCRIPTION ="CUSTOMIZATION_ALLOWED_SHORT_DESCRIPTION";
    public static final String CUSTOMIZATION_ALLOWED_SHORT_DISPLAY_NAME ="CUSTOMIZATION_ALLOWED_SHORT_DISPLAY_NAME";
    /**
     * CUSTOMIZATION_ALLOWEDBY_SHORT_DESCRIPTION differs from
     * CUSTOMIZATION_ALLOWED_SHORT_DESCRIPTION only by BY, and each has its own row; exact matching
     * keeps one from ever returning the other's text.
     */
    public static final String CUSTOMIZATION_ALLOWEDBY_SHORT_DESCRIPTION ="CUSTOMIZATION_ALLOWEDBY_SHORT_DESCRIPTION";
    public static final String CUSTOMIZATION_ALLOWEDBY_SHORT_DISPLAY_NAME   ="CUSTOMIZATION_ALLOWEDBY_SHORT_DISPLAY_NAME";
    /**
     * From here through TYPE_SHORT_DISPLAY_NAME, fifteen keys of the form NAME_SHORT_DISPLAY_NAME
     * follow the table rows in the same order. Adding one means adding both a row and a constant.
     */
    public static final String CONTRIBUTOR_SHORT_DISPLAY_NAME            ="CONTRIBUTOR_SHORT_DISPLAY_NAME";
    public static final String COVERAGE_SHORT_DISPLAY_NAME            ="COVERAGE_SHORT_DISPLAY_NAME";
    public static final String CREATOR_SHORT_DISPLAY_NAME            ="CREATOR_SHORT_DISPLAY_NAME";
    public static final String DATE_SHORT_DISPLAY_NAME            ="DATE_SHORT_DISPLAY_NAME";
    /**
     * DESCRIPTION_SHORT_DISPLAY_NAME is a separate key from the two *_SHORT_DESCRIPTION keys
     * above, with its own row.
     */
    public static final String DESCRIPTION_SHORT_DISPLAY_NAME            ="DESCRIPTION_SHORT_DISPLAY_NAME";
    public static final String FORMAT_SHORT_DISPLAY_NAME            ="FORMAT_SHORT_DISPLAY_NAME";
    public static final String IDENTIFIER_SHORT_DISPLAY_NAME            ="IDENTIFIER_SHORT_DISPLAY_NAME";
    public static final String LANGUAGE_SHORT_DISPLAY_NAME            ="LANGUAGE_SHORT_DISPLAY_NAME";
    public static final String PUBLISHER_SHORT_DISPLAY_NAME            ="PUBLISHER_SHORT_DISPLAY_NAME";
    public static final String RELATION_SHORT_DISPLAY_NAME            ="RELATION_SHORT_DISPLAY_NAME";
    public static final String RIGHTS_SHORT_DISPLAY_NAME            ="RIGHTS_SHORT_DISPLAY_NAME";
    public static final String SOURCE_SHORT_DISPLAY_NAME            ="SOURCE_SHORT_DISPLAY_NAME";
    public static final String SUBJECT_SHORT_DISPLAY_NAME            ="SUBJECT_SHORT_DISPLAY_NAME";
    public static final String TITLE_SHORT_DISPLAY_NAME            ="TITLE_SHORT_DISPLAY_NAME";
    public static final String TYPE_SHORT_DISPLAY_NAME            ="TYPE_SHORT_DISPLAY_NAME";
    /**
     * OTHER_CONFIG_HINT carries no placeholder, so the text from getString can be shown without
     * formatting.
     */
    public static final String OTHER_CONFIG_HINT = "OTHER_CONFIG_HINT";

    /**
     * Customization Config panel specific string bundles.
     */
    public static final String CUST_CONFIG_LIMITATION = "CUST_CONFIG_LIMITATION";
    /**
     * PCONFIG_LIMITATION is declared with the customization panel keys although its name matches
     * the persistence group below. Its table row sits in the same place, and moving either one has
     * no effect on lookup.
     */
    public static final String PCONFIG_LIMITATION = "PCONFIG_LIMITATION";
    public static final String CONFIG_EDITOR_TAB_NAME = "CONFIG_EDITOR_TAB_NAME";
    /**
     * In the rows for CUST_CONFIG_PANEL_TITLE and CUST_CONFIG_LIMITATION, \"/\" is a Java escape
     * in source; the runtime string holds a slash between two plain double-quote characters.
     */
    public static final String CUST_CONFIG_PANEL_TITLE = "CUST_CONFIG_PANEL_TITLE";
    /**
     * CLASS_PICKER_DAILOG_TITLE is spelled the same way in its row and here. Because matching is
     * exact, any change to the spelling has to be made in both places and in every caller.
     */
    public static final String CLASS_PICKER_DAILOG_TITLE = "CLASS_PICKER_DAILOG_TITLE";
    public static final String CUST_TABLE_COLUMN_NAME = "CUST_TABLE_COLUMN_NAME";

    /**
     * Persistence Config panel specific string bundles.
     */
    public static final String PCONFIG_PANEL_TITLE = "PCONFIG_PANEL_TITLE";
    /**
     * PCONFIG_MSUIDS and PCONFIG_PASSWORD rows end in an ASCII colon and carry no placeholder.
     */
    public static final String PCONFIG_MSUIDS      = "PCONFIG_MSUIDS";
    public static final String PCONFIG_PASSWORD    = "PCONFIG_PASSWORD";
    /**
     * LOG_UPDATED_PASSWORD is the first value in the table with a {0} placeholder.
     * java.text.MessageFormat replaces placeholders by argument index, so format(pattern,
     * "storeA") puts storeA where {0} stands. Called with no argument, the text keeps the literal
     * {0}.
     */
    public static final String LOG_UPDATED_PASSWORD = "LOG_UPDATED_PASSWORD";
    /**
     * REMOVE_CLERTEXT_PASSWD_TXN ends in _TXN, as do MODIFY_CUST_CLASS_TXN and NEW_CUST_CLASS_TXN
     * below. The suffix is part of the key and must be copied verbatim.
     */
    public static final String REMOVE_CLERTEXT_PASSWD_TXN = "REMOVE_CLERTEXT_PASSWD_TXN";

    /**
     * ADF Flat Editor Layer values link.
     */
    public static final String ADF_FLAT_EDITOR_WS_LAYER_VALUES_LINK = "ADF_FLAT_EDITOR_WS_LAYER_VALUES_LINK";
    /**
     * ADF_FLAT_EDITOR_WS_LAYER_VALUES_LINK and CUST_CTXT_WS_LAYER_VALUES_LINK share the
     * WS_LAYER_VALUES_LINK ending but are separate keys with separate rows.
     */
    public static final String CUST_CTXT_WS_LAYER_VALUES_LINK = "CUST_CTXT_WS_LAYER_VALUES_LINK";
    public static final String CUST_CTXT_OVERRIDE_GLOBAL_VALUES_LINK = "CUST_CTXT_OVERRIDE_GLOBAL_VALUES_LINK";
    public static final String CREATE_WS_LAYER_VALUES_DLG_TITLE = "CREATE_WS_LAYER_VALUES_DLG_TITLE";
    /**
     * CREATE_WS_LAYER_VALUES_DLG_MSG pairs with CREATE_WS_LAYER_VALUES_DLG_TITLE above. Neither
     * has a placeholder, so getString output can be used as is.
     */
    public static final String CREATE_WS_LAYER_VALUES_DLG_MSG = "CREATE_WS_LAYER_VALUES_DLG_MSG";
    /**
     * GLOBAL_LAYER_VALUES_XML_REF_COMMENT is a single literal with no line breaks and no
     * placeholder; the whole row value comes back as one string.
     */
    public static final String GLOBAL_LAYER_VALUES_XML_REF_COMMENT = "GLOBAL_LAYER_VALUES_XML_REF_COMMENT";

    /**
     * Customization Class edits
     */
    public static final String MODIFY_CUST_CLASS_TXN = "MODIFY_CUST_CLASS_TXN";
    public static final String NEW_CUST_CLASS_TXN    = "NEW_CUST_CLASS_TXN";
    /**
     * DELTE_CUST_CLASS has no _TXN suffix, unlike the two keys before it. Callers must use this
     * exact text, most easily through this constant.
     */
    public static final String DELTE_CUST_CLASS      = "DELTE_CUST_CLASS";
    public static final String REORDER_ACTION        = "REORDER_ACTION";

    /**
     * ADF Config File Migration.
     */
     public static final String ADF_CONFIG_WITH_METADATA_STORE = "ADF_CONFIG_WITH_METADATA_STORE";
     /**
      * The ADF_CONFIG_WITH_METADATA_STORE row uses escaped double quotes like the customization
      * title above. It has no placeholder.
      */
     public static final String CONNECTION_MOVED_TO_ADF_CONFIG_XML = "CONNECTION_MOVED_TO_ADF_CONFIG_XML";
     /**
      * PARENT_NODE_NOT_MATCH uses three placeholders whose text order is {2}, then {1}, then {0}.
      * MessageFormat fills them by index, not position, so format(pattern, "a", "b", "c") shows c
      * first, then b, then a. Callers pass arguments in index order whatever order the text uses.
      */
     public static final String PARENT_NODE_NOT_MATCH = "PARENT_NODE_NOT_MATCH";
     /**
      * MISSING_CONN_DETAILS, CANNOT_MIGRATE and UPDATED_THE_FILE each take one argument in {0};
      * for example, format(pattern, "adf-config.xml") puts that name in its place.
      */
     public static final String MISSING_CONN_DETAILS   = "MISSING_CONN_DETAILS";
     public static final String CANNOT_MIGRATE         = "CANNOT_MIGRATE";
     public static final String UPDATED_THE_FILE       = "UPDATED_THE_FILE";
     
     /**
      * ADF_CONFIG_READ_ONLY_MSG, CONNECTIONS_XML_READ_ONLY_MSG and MISSING_CONNECTION_XML are
      * fixed texts with no placeholder. Their rows contain plain parentheses, which MessageFormat
      * would leave alone.
      */
     public static final String ADF_CONFIG_READ_ONLY_MSG = "ADF_CONFIG_READ_ONLY_MSG";
     public static final String CONNECTIONS_XML_READ_ONLY_MSG = "CONNECTIONS_XML_READ_ONLY_MSG";
     public static final String MISSING_CONNECTION_XML         = "MISSING_CONNECTION_XML";

     
    /**
     * ADF Library Customization
     */
     public static final String LIBRARY_CUST_CONTENT_SET                = "LIBRARY_CUST_CONTENT_SET";
     /**
      * COPYING_LOG_MSG takes two arguments: format(pattern, "x.jar", "outDir") puts x.jar in {0}
      * and outDir in {1}. In this row {0} comes before {1}.
      */
     public static final String COPYING_LOG_MSG                         = "COPYING_LOG_MSG";
     public static final String LIBRARY_CUST_PANEL_PROMPT               = "LIBRARY_CUST_PANEL_PROMPT";
     /**
      * The & characters in LIBRARY_CUST_PANEL_LABEL and LIBRARY_CUST_PANEL_BROWSE_BUTTON are
      * ordinary characters of the stored strings; getString returns them unchanged.
      */
     public static final String LIBRARY_CUST_PANEL_LABEL                = "LIBRARY_CUST_PANEL_LABEL";
     public static final String LIBRARY_CUST_PANEL_BROWSE_BUTTON        = "LIBRARY_CUST_PANEL_BROWSE_BUTTON";
     public static final String LIBRARY_CUST_PANEL_BROWSE_DIALOG_TITLE  = "LIBRARY_CUST_PANEL_BROWSE_DIALOG_TITLE";
     /**
      * LIBRARY_CUST_PANEL_HINT has no placeholder and is plain text for getString. If it is passed
      * through MessageFormat instead, the single quotes around the workspace path would be taken
      * as quote marks and dropped.
      */
     public static final String LIBRARY_CUST_PANEL_HINT                 = "LIBRARY_CUST_PANEL_HINT";
    
    
    /**
     * MDS Dev Resource Node.
     */
    public static final String MDS_DT_NODE_SHORT_LABEL           = "MDS_DT_NODE_SHORT_LABEL";
    /**
     * MDS_DT_NODE_SHORT_LABEL is one of the few values written in plain ASCII without escapes.
     */
    public static final String MDS_DT_NODE_LONG_LABEL            = "MDS_DT_NODE_LONG_LABEL";
    /**
     * CUST_LIB_PANEL_LABEL and CUST_LIB_PANEL_BROWSE_DIALOG_TITLE are distinct keys from the
     * LIBRARY_CUST_PANEL ones above, each with its own row. A caller has to pick the right prefix.
     */
    public static final String CUST_LIB_PANEL_LABEL              = "CUST_LIB_PANEL_LABEL";
    public static final String CUST_LIB_PANEL_BROWSE_DIALOG_TITLE= "CUST_LIB_PANEL_BROWSE_DIALOG_TITLE";
    public static final String CUST_LIB_PANEL_PROMPT             = "CUST_LIB_PANEL_PROMPT";
    /**
     * CUST_LIB_APP_NAV is the last of the 68 keys, and the table and this list both end on it. A
     * new key needs a row in the table as well as a constant here.
     */
    public static final String CUST_LIB_APP_NAV                  = "CUST_LIB_APP_NAV";

    
}
