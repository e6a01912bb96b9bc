package oracle.mds.dt.resource;

import java.util.ListResourceBundle;

/**
 * Under ResourceBundle.getBundle's naming convention, the _ja suffix makes this class the
 * candidate bundle for Japanese locales. A key that is absent here falls through to whatever
 * parent bundle getBundle links in, and MissingResourceException is thrown if no bundle in the
 * chain has the key.
 */
public class CustRes_ja extends ListResourceBundle 
{
    /**
     * This override widens the base class's protected method to public, so any caller can reach
     * the raw table directly and not only through getString or getObject.
     */
    @Override
    public Object[][] getContents() 
    {
        // Returns the shared static array itself and builds no new one. ListResourceBundle reads
        // it once, on the first lookup, into its own map, so later edits to the array are not seen
        // by that bundle instance. While that map is built, a null key or value throws
        // NullPointerException, and a key that appears twice keeps the value from its later row.
        return contents;
    }
    
    // Keys are qualified because the constants are declared below this initializer
    static final Object[][] contents = {
            {CustRes_ja.CUST_ROLE_NAME,                  "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u958B\u767A\u8005"},
            {CustRes_ja.CUST_ROLE_DESCR,                 "\u30E1\u30BF\u30C7\u30FC\u30BF\u3092\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u3067\u304D\u308B\u3088\u3046\u306B\u88FD\u54C1\u3092\u69CB\u6210\u3057\u307E\u3059\u3002"},
            {CustRes_ja.CUST_DOCK_TITLE,                 "{0} - \u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8 "},
            {CustRes_ja.VIEW_WITH_OUT_CUST_LABEL,        "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u306A\u3057\u3067\u8868\u793A"},
            {CustRes_ja.EDIT_WITH_CUST_LABEL,            "\u6B21\u306E\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u3092\u4F7F\u7528\u3057\u3066\u7DE8\u96C6"},
            {CustRes_ja.NO_CUR_APP,                      "\u4F7F\u7528\u53EF\u80FD\u306A\u30A2\u30AF\u30C6\u30A3\u30D6\u30FB\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u304C\u3042\u308A\u307E\u305B\u3093\u3002"},              
            {CustRes_ja.VIEW_WITH_OUT_CUST_TT,           "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u306A\u3057\u3067\u30E1\u30BF\u30C7\u30FC\u30BF\u30FB\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8\u3092\u8868\u793A"},
            {CustRes_ja.EDIT_WITH_CUST_TT,               "\u30E1\u30BF\u30C7\u30FC\u30BF\u30FB\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8\u306E\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u306E\u4F5C\u6210\u307E\u305F\u306F\u66F4\u65B0 "},
            {CustRes_ja.CUST_CTX_TOOLTIP,                "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8: {0}"},
            {CustRes_ja.CUST_DOCK_TAB_N_MENU_NAME,       "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8"},
            {CustRes_ja.CUST_LAYER_NAME_COL,             "\u540D\u524D"},
            {CustRes_ja.CUST_LAYER_VAL_COL,              "\u5024"},
            {CustRes_ja.CUST_LAYER_TIP_COL,              "\u30D2\u30F3\u30C8\u30FB\u30EC\u30A4\u30E4\u30FC"},
            {CustRes_ja.NOVAL_LAYER_CANTBE_TIP,          "\u5024\u306E\u306A\u3044\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30EC\u30A4\u30E4\u30FC\u3092\u30D2\u30F3\u30C8\u30FB\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30EC\u30A4\u30E4\u30FC\u3068\u3057\u3066\u9078\u629E\u3067\u304D\u307E\u305B\u3093"},
            {CustRes_ja.LVAL_LOV_TITLE,                  "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30EC\u30A4\u30E4\u30FC\u5024\u306E\u9078\u629E"},
            {CustRes_ja.LVAL_LOV_DESCR,                  "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30EC\u30A4\u30E4\u30FC\"{0}\"\u306E\u5024\u3092\u9078\u629E\u3057\u307E\u3059"},          
            {CustRes_ja.LVAL_LOV_TABLE_LBL,              "\u7D50\u679C:"},
            {CustRes_ja.LVAL_LOV_SEARCH_BY,              "\u6B21\u306E\u9805\u76EE\u306B\u3088\u308A\u691C\u7D22"},
            {CustRes_ja.LVAL_LOV_VAL_DESCR,              "\u8868\u793A\u540D"},
            {CustRes_ja.LVAL_LOV_LAYERVAL,               "\u5024"},
            {CustRes_ja.LVAL_LOV_SEARCH_BTN,             "\u691C\u7D22"},
            {CustRes_ja.LVAL_LOV_SEL_LAYER,              "\u9078\u629E"},
            {CustRes_ja.NO_VALUE_DISP_NAME,              "<\u5024\u306A\u3057>"},
            {CustRes_ja.MORE_VALS_DISP_NAME,             "\u4ED6\u306E\u5024..."},
            {CustRes_ja.NO_RESULTS,                      "\u7D50\u679C\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3002"},

            // Save prompts on customization context change
            {CustRes_ja.SAVEDLG_SAVE_PROMPT_SINGLE,      "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u306F\u5909\u66F4\u3055\u308C\u3001{0}\u306E\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u304C\u5909\u66F4\u3055\u308C\u307E\u3057\u305F\u3002\u5909\u66F4\u306F\u4FDD\u5B58\u3055\u308C\u307E\u3059\u3002\u7D9A\u884C\u3057\u307E\u3059\u304B\u3002"},
            {CustRes_ja.SAVEDLG_SAVE_PROMPT_MULTI,       "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u306F\u5909\u66F4\u3055\u308C\u3001\u6B21\u306E\u30D5\u30A1\u30A4\u30EB\u306E\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u304C\u5909\u66F4\u3055\u308C\u307E\u3057\u305F\u3002\u5909\u66F4\u306F\u4FDD\u5B58\u3055\u308C\u307E\u3059\u3002\u7D9A\u884C\u3057\u307E\u3059\u304B\u3002"},
            {CustRes_ja.CCTX_CHANGE_DLG_TITLE,           "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u5909\u66F4"},
            {CustRes_ja.CCTX_CHANGE_DLG_MSG,             "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u3092\u66F4\u65B0\u3059\u308B\u305F\u3081\u306B\u3001\u958B\u3044\u3066\u3044\u308B\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u53EF\u80FD\u30D5\u30A1\u30A4\u30EB\u306F\u9589\u3058\u3089\u308C\u307E\u3059\u3002"},
            {CustRes_ja.CANCEL_EX_MSG,                   "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u5909\u66F4\u306F\u30E6\u30FC\u30B6\u30FC\u306B\u3088\u3063\u3066\u53D6\u308A\u6D88\u3055\u308C\u307E\u3057\u305F\u3002"},

            {CustRes_ja.CUST_CTX_TITLE,                  "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8: "},
            {CustRes_ja.CUST_CTX_NONE,                   "\u306A\u3057"},
            {CustRes_ja.REMOVE_CUST_ACTION,              "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u306E\u524A\u9664"},
            {CustRes_ja.LOADING_CUSTVALS,                "{0}\u304B\u3089\u30B0\u30ED\u30FC\u30D0\u30EB\u30FB\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30EC\u30A4\u30E4\u30FC\u5024\u3092\u30ED\u30FC\u30C9\u3057\u307E\u3057\u305F\u3002"},
            {CustRes_ja.LOADED_WS_LAYERVALS,             "{1}\u304B\u3089{0}\u306E\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30EC\u30A4\u30E4\u30FC\u5024\u3092\u30ED\u30FC\u30C9\u3057\u307E\u3057\u305F"},
            {CustRes_ja.RELOADED_WS_LAYERVALS,           "{1}\u304B\u3089{0}\u306E\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30EC\u30A4\u30E4\u30FC\u5024\u3092\u30EA\u30ED\u30FC\u30C9\u3057\u307E\u3057\u305F"},
            {CustRes_ja.NON_DT_CUST_CLASS_EXCLUDED,      "\u60C5\u5831: \u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30AF\u30E9\u30B9\"{0}\"\u306F\u5B9F\u884C\u6642\u306B\u306E\u307F\u4F7F\u7528\u3059\u308B\u3088\u3046\u306B\u69CB\u6210\u3055\u308C\u3066\u3044\u308B\u305F\u3081\u3001\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u304B\u3089\u9664\u5916\u3055\u308C\u307E\u3057\u305F\u3002"},
            {CustRes_ja.BASE_SAVE,                       "\u30D9\u30FC\u30B9\u30FB\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8{0}\u3092\u4FDD\u5B58\u3057\u3066\u3044\u307E\u3059\u3002\u3053\u306E\u30A2\u30AF\u30B7\u30E7\u30F3\u306B\u3088\u3063\u3066\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8{1}\u304C\u81EA\u52D5\u7684\u306B\u4FDD\u5B58\u3055\u308C\u307E\u3059\u3002"},
            {CustRes_ja.CUST_SAVE,                       "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8{0}\u3092\u4FDD\u5B58\u3057\u3066\u3044\u307E\u3059\u3002\u30D9\u30FC\u30B9\u30FB\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8{1}\u304C\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8\u3068\u4E00\u7DD2\u306B\u4FDD\u5B58\u3055\u308C\u307E\u3059\u3002"},
            {CustRes_ja.BASE_REVERT,                     "\u30D9\u30FC\u30B9\u30FB\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8{0}\u3092\u5143\u306B\u623B\u3057\u3066\u3044\u307E\u3059\u3002\u3053\u306E\u30A2\u30AF\u30B7\u30E7\u30F3\u306B\u3088\u3063\u3066\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8{1}\u304C\u81EA\u52D5\u7684\u306B\u5143\u306B\u623B\u3055\u308C\u307E\u3059\u3002"},
            {CustRes_ja.CUST_REVERT,                     "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8{0}\u3092\u5143\u306B\u623B\u3057\u3066\u3044\u307E\u3059\u3002\u30D9\u30FC\u30B9\u30FB\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8{1}\u304C\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8\u3068\u4E00\u7DD2\u306B\u5143\u306B\u623B\u3055\u308C\u307E\u3059\u3002"},
            {CustRes_ja.BASE_CLOSE,                      "\u30D9\u30FC\u30B9\u30FB\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8{0}\u3092\u9589\u3058\u3066\u3044\u307E\u3059\u3002\u3053\u306E\u30A2\u30AF\u30B7\u30E7\u30F3\u306B\u3088\u3063\u3066\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8{1}\u304C\u81EA\u52D5\u7684\u306B\u9589\u3058\u3089\u308C\u307E\u3059\u3002"},
            {CustRes_ja.VIEW_WITHOUT_CUST_TITLE,         "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u306A\u3057\u3067\u8868\u793A"},
            {CustRes_ja.VIEW_WITHOUT_CUST_MSG,           "\u300C\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u306A\u3057\u3067\u8868\u793A\u300D\u30E2\u30FC\u30C9\u3067\u306F\u3001\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u53EF\u80FD\u30D5\u30A1\u30A4\u30EB\u3067\u3082\u7DE8\u96C6\u3067\u304D\u307E\u305B\u3093\u3002\u30D9\u30FC\u30B9\u30FB\u30E1\u30BF\u30C7\u30FC\u30BF(\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u306E\u9069\u7528\u306A\u3057)\u306F\u8AAD\u53D6\u308A\u5C02\u7528\u30B3\u30F3\u30C6\u30F3\u30C4\u3068\u3057\u3066\u30A8\u30C7\u30A3\u30BF\u306B\u8868\u793A\u3055\u308C\u307E\u3059\u3002"},
            {CustRes_ja.MIGRATION_TITLE,                 "MIGRATION NOT ALLOWED"},
            {CustRes_ja.MIGRATION_NOT_ALLOWED,           "\u30EF\u30FC\u30AF\u30B9\u30DA\u30FC\u30B9{0}\u306B\u306F\u3001\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30ED\u30FC\u30EB\u3067\u8A31\u53EF\u3055\u308C\u3066\u3044\u306A\u3044\u79FB\u884C\u304C\u5FC5\u8981\u3067\u3059\u3002\u3053\u306E\u30EF\u30FC\u30AF\u30B9\u30DA\u30FC\u30B9\u3092\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30ED\u30FC\u30EB\u3067\u958B\u304F\u524D\u306B\u3001\u4ED6\u306E\u30ED\u30FC\u30EB\u3067\u79FB\u884C\u3057\u3066\u304F\u3060\u3055\u3044\u3002"},
            {CustRes_ja.ADFVIEW_SETTINGS_NOT_SET,        "\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\"{0}\"\u3067JSPX/JSFF\u30C9\u30AD\u30E5\u30E1\u30F3\u30C8\u306E\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u304C\u7121\u52B9\u306B\u306A\u3063\u3066\u3044\u307E\u3059\u3002\u30B7\u30FC\u30C9\u30FB\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u304C\u6709\u52B9\u306B\u306A\u308B\u3088\u3046\u306B\u3001\u30C7\u30D5\u30A9\u30EB\u30C8\u30FB\u30ED\u30FC\u30EB\u3067\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u306EADF\u30D3\u30E5\u30FC\u8A2D\u5B9A\u3092\u69CB\u6210\u3057\u3066\u304F\u3060\u3055\u3044\u3002"},
            {CustRes_ja.ADFVIEW_SETTINGS_TITLE,          "\u30B7\u30FC\u30C9\u30FB\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u306EADF\u30D3\u30E5\u30FC\u8A2D\u5B9A\u306E\u6709\u52B9\u5316"},
            {CustRes_ja.REMOVE_CUSTOMIZATION_TXN,        "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30A2\u30AF\u30B7\u30E7\u30F3\u306E\u524A\u9664"},
            
            // Library customizations
            {CustRes_ja.LIBRARY_SEEDED_CUST_TIP,         "\u30CE\u30FC\u30C9\"{0}\"\u306E\u6697\u9ED9\u7684\u307E\u305F\u306F\u660E\u793A\u7684\u306A\u30AA\u30FC\u30D7\u30F3\u304C\u8A66\u884C\u3055\u308C\u307E\u3057\u305F\u3002\u3053\u306E\u30CE\u30FC\u30C9\u306B\u306F\u3001\u30E9\u30A4\u30D6\u30E9\u30EA\u306B\u73FE\u5728\u306E\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8({1}/{2})\u9078\u629E\u306E\u30B7\u30FC\u30C9\u30FB\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u304C\u3042\u308A\u307E\u3059\u3002\u3053\u306E\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u3067\u306F\u3053\u308C\u4EE5\u4E0A\u306E\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u306F\u8A31\u53EF\u3055\u308C\u307E\u305B\u3093\u3002"},
            {CustRes_ja.LIBRARY_SEEDED_CUST_TIP_TITILE,  "\u30E9\u30A4\u30D6\u30E9\u30EA\u304B\u3089\u306E\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u9078\u629E - \u8AAD\u53D6\u308A\u5C02\u7528"},
            {CustRes_ja.ADF_LIBRARY_LOC_WARNING,         "\u8B66\u544A: \u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\"{0}\"\u306EADF\u30E9\u30A4\u30D6\u30E9\u30EA\u30FB\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u306E\u30BD\u30FC\u30B9\u30FB\u30D1\u30B9\u304C\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u30FB\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA({1})\u306E\u4E0B\u306B\u69CB\u6210\u3055\u308C\u3066\u3044\u307E\u3059\u3002ADF\u30E9\u30A4\u30D6\u30E9\u30EA\u30FB\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u306E\u30BD\u30FC\u30B9\u30FB\u30D1\u30B9\u306F\u30A2\u30D7\u30EA\u30B1\u30FC\u30B7\u30E7\u30F3\u30FB\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u5185\u306E\u5834\u6240(\u305F\u3068\u3048\u3070\u3001<workspace_dir>/.mds/ADFLibraryCustomizations/)\u306B\u69CB\u6210\u3059\u308B\u3053\u3068\u3092\u304A\u85A6\u3081\u3057\u307E\u3059\u3002"},

            // Tooltips for customization checks
            {CustRes_ja.NON_CUST_NODE_TOOL_TIP,          "\u3053\u306E\u30A2\u30FC\u30C6\u30A3\u30D5\u30A1\u30AF\u30C8\u3067\u306F\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u306F\u8A31\u53EF\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"},
            {CustRes_ja.CUST_NO_CUST_CONTEXT_TOOL_TIP,   "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u304C\u6709\u52B9\u306B\u306A\u3063\u3066\u3044\u306A\u3044\u305F\u3081\u3001\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u306F\u8A31\u53EF\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"},
            {CustRes_ja.CUST_NO_ADFV_SETTINGS_TOOL_TIP,  "\u30B7\u30FC\u30C9\u6E08\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u3092\u6709\u52B9\u306B\u3059\u308BADF\u30D3\u30E5\u30FC\u30FB\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u8A2D\u5B9A\u304C\u8A2D\u5B9A\u3055\u308C\u3066\u3044\u306A\u3044\u305F\u3081\u3001\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u306F\u8A31\u53EF\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"},
            {CustRes_ja.CUST_NON_STATIC_CONTEXT_TOOL_TIP, "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u30FB\u30B3\u30F3\u30C6\u30AD\u30B9\u30C8\u304Cstatic\u3067\u306F\u306A\u3044\u305F\u3081\u3001\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u306F\u8A31\u53EF\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"},
            {CustRes_ja.READ_ONLY_EXEMPTED_TOOL_TIP,      "\u30AB\u30B9\u30BF\u30DE\u30A4\u30BA\u306F\u8A31\u53EF\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002\u30D9\u30FC\u30B9\u30FB\u30A2\u30FC\u30C6\u30A3\u30D5\u30A1\u30AF\u30C8\u7DE8\u96C6\u304C\u53EF\u80FD\u3067\u3059\u3002"},
            {CustRes_ja.MDX_NODE_TOOL_TIP,               "\u62E1\u5F35\u30E1\u30BF\u30C7\u30FC\u30BF\u30FB\u30A2\u30FC\u30C6\u30A3\u30D5\u30A1\u30AF\u30C8\u3001\u8AAD\u53D6\u308A\u5C02\u7528\u3002"},
            {CustRes_ja.MDS_CUST_NODE_TOOL_TIP,          "MDS\u30A2\u30FC\u30C6\u30A3\u30D5\u30A1\u30AF\u30C8\u304C\u30C7\u30EB\u30BF\u3092\u542B\u3093\u3067\u3044\u307E\u3059\u3002\u624B\u52D5\u7DE8\u96C6\u306F\u8981\u6C42\u3055\u308C\u3066\u3044\u307E\u305B\u3093\u3002"},
            {CustRes_ja.MDS_AUDIT_CATEGORY_LABEL,        "MDS\u30ab\u30b9\u30bf\u30de\u30a4\u30ba "},
            {CustRes_ja.MDS_AUDIT_CATEGORY_DESCRIPTION,  "\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ed\u30fc\u30eb\u3067\u30de\u30fc\u30b8\u3055\u308c\u305f\u30e1\u30bf\u30c7\u30fc\u30bf\u30fb\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u3092\u691c\u8a3c\u4e2d\u306b\u30a8\u30e9\u30fc\u72b6\u614b\u304c\u8b58\u5225\u3055\u308c\u307e\u3057\u305f\u3002"},
            {CustRes_ja.TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_LABEL, "\u30de\u30fc\u30b8\u3055\u308c\u305f\u30e1\u30bf\u30c7\u30fc\u30bf\u30fb\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u3067\u306e\u30b9\u30ad\u30fc\u30de\u691c\u8a3c\u30a8\u30e9\u30fc"},
            {CustRes_ja.TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_DESCRIPTION, "\u30b9\u30ad\u30fc\u30de\u306b\u3088\u308b\u30de\u30fc\u30b8\u3055\u308c\u305f\u30e1\u30bf\u30c7\u30fc\u30bf\u30fb\u30c9\u30ad\u30e5\u30e1\u30f3\u30c8\u306e\u691c\u8a3c\u4e2d\u306b\u3001\u30d2\u30f3\u30c8\u30fb\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u304c\u539f\u56e0\u3067\u30a8\u30e9\u30fc\u72b6\u614b\u304c\u8b58\u5225\u3055\u308c\u307e\u3057\u305f\u3002"},
            {CustRes_ja.TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_MESSAGE, "\u30d2\u30f3\u30c8\u30fb\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u691c\u8a3c\u30a8\u30e9\u30fc: ''{0}''"},
            {CustRes_ja.FIX_ALL_TIP_CUST_VALIDATION_ISSUES_LABEL, "\u3059\u3079\u3066\u306e\u30d2\u30f3\u30c8\u30fb\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u691c\u8a3c\u30a8\u30e9\u30fc\u306e\u4fee\u6b63"},
            {CustRes_ja.FIX_ALL_TIP_CUST_VALIDATION_ISSUES_DESC, "\u30d2\u30f3\u30c8\u30fb\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30ec\u30a4\u30e4\u30fc\u3092\u8abf\u67fb\u3057\u3001\u3053\u308c\u3089\u306e\u30a8\u30e9\u30fc\u306e\u539f\u56e0\u3068\u306a\u308b\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u3092\u524a\u9664\u3057\u3066\u3001\u3059\u3079\u3066\u306e\u691c\u8a3c\u554f\u984c\u3092\u4fee\u6b63\u3057\u307e\u3059\u3002"}
    };

    /**
     * Each constant's value is exactly its identifier, and all of them are constant variables,
     * meaning static final Strings initialized from literals. That is what lets the qualified
     * forward references in the table above resolve to these literals at compile time instead of
     * reading null. An initializer that is not a compile-time constant would leave those table
     * keys null during class initialization, and building the lookup map would then fail.
     */
    public static final String CUST_ROLE_NAME         = "CUST_ROLE_NAME";
    public static final String CUST_ROLE_DESCR        = "CUST_ROLE_DESCR";
    /**
     * The pattern takes one argument, which is placed first and followed by " - ". The value also
     * ends with a space, and trimming it would change the displayed text.
     */
    public static final String CUST_DOCK_TITLE        = "CUST_DOCK_TITLE";
    public static final String VIEW_WITH_OUT_CUST_LABEL   = "VIEW_WITH_OUT_CUST_LABEL";
    public static final String EDIT_WITH_CUST_LABEL   = "EDIT_WITH_CUST_LABEL";
    public static final String NO_CUR_APP             = "NO_CUR_APP";
    public static final String VIEW_WITH_OUT_CUST_TT  = "VIEW_WITH_OUT_CUST_TT";
    /**
     * The value ends with a trailing space that is part of the text returned by getString.
     */
    public static final String EDIT_WITH_CUST_TT      = "EDIT_WITH_CUST_TT";
    /**
     * The pattern takes one argument, {0}, which is placed after a colon and a space. For example,
     * the argument "X" ends the formatted text with ": X".
     */
    public static final String CUST_CTX_TOOLTIP       = "CUST_CTX_TOOLTIP";
    public static final String CUST_DOCK_TAB_N_MENU_NAME = "CUST_DOCK_TAB_N_MENU_NAME";
    public static final String CUST_LAYER_NAME_COL    = "CUST_LAYER_NAME_COL";
    public static final String CUST_LAYER_VAL_COL     = "CUST_LAYER_VAL_COL";
    public static final String CUST_LAYER_TIP_COL     = "CUST_LAYER_TIP_COL";
    public static final String NOVAL_LAYER_CANTBE_TIP = "NOVAL_LAYER_CANTBE_TIP";
    public static final String LVAL_LOV_TITLE         = "LVAL_LOV_TITLE";
    /**
     * The {0} slot sits between escaped double quotes. MessageFormat passes double quotes through
     * unchanged, because only the apostrophe is a quoting character in its pattern syntax.
     */
    public static final String LVAL_LOV_DESCR         = "LVAL_LOV_DESCR";
    public static final String LVAL_LOV_TABLE_LBL     = "LVAL_LOV_TABLE_LBL";
    public static final String LVAL_LOV_SEARCH_BY     = "LVAL_LOV_SEARCH_BY";
    public static final String LVAL_LOV_VAL_DESCR     = "LVAL_LOV_VAL_DESCR";
    public static final String LVAL_LOV_LAYERVAL      = "LVAL_LOV_LAYERVAL";
    public static final String LVAL_LOV_SEARCH_BTN    = "LVAL_LOV_SEARCH_BTN";
    public static final String LVAL_LOV_SEL_LAYER     = "LVAL_LOV_SEL_LAYER";
    /**
     * The angle brackets around this value are literal characters. They are not MessageFormat
     * syntax and are returned as written.
     */
    public static final String NO_VALUE_DISP_NAME     = "NO_VALUE_DISP_NAME";
    public static final String MORE_VALS_DISP_NAME    = "MORE_VALS_DISP_NAME";
    public static final String NO_RESULTS             = "NO_RESULTS";

    // Save prompts on customization context change
    public static final String SAVEDLG_SAVE_PROMPT_SINGLE = "SAVEDLG_SAVE_PROMPT_SINGLE";
    /**
     * The single-file prompt just above takes one argument, {0}. This multi-file pattern has no
     * placeholder at all, and MessageFormat ignores any arguments that are passed to it.
     */
    public static final String SAVEDLG_SAVE_PROMPT_MULTI  = "SAVEDLG_SAVE_PROMPT_MULTI";
    public static final String CCTX_CHANGE_DLG_TITLE       = "CCTX_CHANGE_DLG_TITLE";
    public static final String CCTX_CHANGE_DLG_MSG         = "CCTX_CHANGE_DLG_MSG";
    /**
     * This value has no placeholders and can be shown as returned, with no formatting step.
     */
    public static final String CANCEL_EX_MSG              = "CANCEL_EX_MSG";

    /**
     * The value ends with a colon and a space but has no {0} slot. Any text that follows it must
     * be appended by the caller rather than substituted.
     */
    public static final String CUST_CTX_TITLE         = "CUST_CTX_TITLE";
    public static final String CUST_CTX_NONE          = "CUST_CTX_NONE";
    public static final String REMOVE_CUST_ACTION     = "REMOVE_CUST_ACTION";
    /**
     * The pattern takes one argument, {0}, at the very start of the Japanese text.
     */
    public static final String LOADING_CUSTVALS       = "LOADING_CUSTVALS";
    /**
     * In this pattern {1} appears before {0}. MessageFormat substitutes by index, not by position,
     * so with the arguments ("A", "B") the formatted text shows B first and A after it. Callers
     * therefore keep a fixed argument order even though the word order differs.
     */
    public static final String LOADED_WS_LAYERVALS    = "LOADED_WS_LAYERVALS";
    /**
     * This has the same argument layout as the loaded-values pattern above it, {1} placed before
     * {0}. An argument array that works with one of them therefore works with the other.
     */
    public static final String RELOADED_WS_LAYERVALS  = "RELOADED_WS_LAYERVALS";
    /**
     * The pattern takes one argument, {0}, set in escaped double quotes inside the message.
     */
    public static final String NON_DT_CUST_CLASS_EXCLUDED = "NON_DT_CUST_CLASS_EXCLUDED";
    /**
     * The five save, revert and close patterns starting here each take two arguments, and {0}
     * appears before {1} in every one of them.
     */
    public static final String BASE_SAVE              = "BASE_SAVE";
    public static final String CUST_SAVE              = "CUST_SAVE";
    public static final String BASE_REVERT            = "BASE_REVERT";
    public static final String CUST_REVERT            = "CUST_REVERT";
    public static final String BASE_CLOSE             = "BASE_CLOSE";
    public static final String VIEW_WITHOUT_CUST_TITLE = "VIEW_WITHOUT_CUST_TITLE";
    /**
     * This pattern has no placeholders, so its text is the same whether or not it goes through
     * MessageFormat.
     */
    public static final String VIEW_WITHOUT_CUST_MSG   = "VIEW_WITHOUT_CUST_MSG";
    public static final String MIGRATION_TITLE          = "MIGRATION_TITLE";
    /**
     * The pattern takes one argument, {0}, near the start of its text.
     */
    public static final String MIGRATION_NOT_ALLOWED    = "MIGRATION_NOT_ALLOWED";
    /**
     * The pattern takes one argument, {0}, in escaped double quotes. The ASCII terms JSPX/JSFF and
     * ADF are embedded in the escaped text as they are.
     */
    public static final String ADFVIEW_SETTINGS_NOT_SET = "ADFVIEW_SETTINGS_NOT_SET";
    public static final String ADFVIEW_SETTINGS_TITLE   = "ADFVIEW_SETTINGS_TITLE";
    public static final String REMOVE_CUSTOMIZATION_TXN  = "REMOVE_CUSTOMIZATION_TXN";
    /**
     * This pattern takes three arguments. {0} sits in double quotes, and {1} and {2} sit inside
     * parentheses with a slash between them. For example, the arguments ("n", "a", "b") yield "n"
     * in quotes and then "(a/b)".
     */
    public static final String LIBRARY_SEEDED_CUST_TIP   = "LIBRARY_SEEDED_CUST_TIP";
    /**
     * The key string must stay spelled exactly as the identifier, because the table row and every
     * lookup depend on this literal. Renaming only the identifier changes nothing at run time, but
     * changing only the literal breaks lookups that use other copies of the old text.
     */
    public static final String LIBRARY_SEEDED_CUST_TIP_TITILE = "LIBRARY_SEEDED_CUST_TIP_TITILE";
    /**
     * The pattern takes {0} in double quotes and {1} in parentheses. It also holds a literal path
     * with angle brackets, which MessageFormat leaves alone because it contains no braces.
     */
    public static final String ADF_LIBRARY_LOC_WARNING    = "ADF_LIBRARY_LOC_WARNING";

    // Tooltips for customization checks
    public static final String NON_CUST_NODE_TOOL_TIP        = "NON_CUST_NODE_TOOL_TIP";
    /**
     * None of the tooltip patterns in this group contains a placeholder. Each is returned as plain
     * text.
     */
    public static final String CUST_NO_CUST_CONTEXT_TOOL_TIP = "CUST_NO_CUST_CONTEXT_TOOL_TIP";
    public static final String CUST_NO_ADFV_SETTINGS_TOOL_TIP = "CUST_NO_ADFV_SETTINGS_TOOL_TIP";
    /**
     * The value embeds the ASCII word static among the escaped characters, and it is displayed
     * exactly as written.
     */
    public static final String CUST_NON_STATIC_CONTEXT_TOOL_TIP = "CUST_NON_STATIC_CONTEXT_TOOL_TIP";
    public static final String READ_ONLY_EXEMPTED_TOOL_TIP   = "READ_ONLY_EXEMPTED_TOOL_TIP";
    public static final String MDX_NODE_TOOL_TIP             = "MDX_NODE_TOOL_TIP";
    
    public static final String MDS_CUST_NODE_TOOL_TIP        = "MDS_CUST_NODE_TOOL_TIP";

    // Audit categories
    public static final String MDS_AUDIT_CATEGORY_LABEL = "MDS_AUDIT_CATEGORY_LABEL";
    public static final String MDS_AUDIT_CATEGORY_DESCRIPTION = "MDS_AUDIT_CATEGORY_DESCRIPTION";

    // Audit rules labels and descriptions
    public static final String TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_LABEL = 
        "TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_LABEL";
    /**
     * The problem-message key declared below this one maps to a pattern that writes ''{0}''. Under
     * MessageFormat, each doubled apostrophe becomes one literal apostrophe and {0} is still
     * substituted, so "X" formats as 'X'. A lone apostrophe would instead start a quoted section
     * and show {0} literally.
     */
    public static final String TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_DESCRIPTION = 
        "TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_DESCRIPTION";

    // Audit rule problem messages
    public static final String TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_MESSAGE = 
        "TIP_CUST_VALIDATION_ERROR_AUDIT_RULE_MESSAGE";

    // Fix-all labels and descriptions
    public static final String FIX_ALL_TIP_CUST_VALIDATION_ISSUES_LABEL =
        "FIX_ALL_TIP_CUST_VALIDATION_ISSUES_LABEL";
    /**
     * This is the last row of the table, and it has no trailing comma. Java accepts a trailing
     * comma in array initializers, but a new row added after this one needs a comma between the
     * two rows. A new key also needs both a row and a constant: a row that names a missing
     * constant fails to compile, while a constant with no row compiles and then fails at lookup
     * unless a parent bundle has the key.
     */
    public static final String FIX_ALL_TIP_CUST_VALIDATION_ISSUES_DESC =
        "FIX_ALL_TIP_CUST_VALIDATION_ISSUES_DESC";
    
}
