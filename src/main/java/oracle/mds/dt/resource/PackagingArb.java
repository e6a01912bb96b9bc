package oracle.mds.dt.resource;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Default message bundle for MAR packaging and deployment, with static helpers that look texts up
 * by int constant. Each constant is the index of its text in contents; the values run 0 to 29 with
 * no gaps. PackagingArb_en repeats the same constants and must keep identical numbering and order,
 * or localized lookups return the wrong text. The texts are MessageFormat patterns: '' stands for
 * one literal apostrophe. A lone quote would start a quoted section and hide any placeholders
 * after it, so new texts must keep doubling apostrophes. Entries 20, 26 and 28 contain no ''.
 */
public final class PackagingArb extends ArrayResourceBundle {

    // Warning: ''{0}'' is excluded from MAR since it is not 
    // a valid MDS document name. {1}
    public static final int INVALID_MDSNAME               = 0;
 
    // Error: Both URL and document name are required for 
    // creating MarEntry
    public static final int NAME_URL_REQ_FOR_MARENTRY        =1;

    // Warning: Failed to intialize MDS MAR Packaging addin. {0}
    public static final int STARTUP_FAILED                   =2;

    // Info: MDS namespace mapping not generated for ''{0}'' since it
    // does not form a valid MDS namespace. {1}
    public static final int DIR_IGNORED_FOR_MAPPING = 3;
    
    // Failed to update adf-config.xml of the EAR with 
    // MDS namespace mappings. {0}
    public static final int FAILED_TO_GENERATE_ADFCONFIG = 4;
    
    // MAR deployment cannot continue because Metadata is contributed from 
    // multiple web applications and more than one web application does not 
    // specify the web-app-root. Please fix this and retry. 
    public static final int FAILED_TO_GET_WEB_APP_ROOT = 5;
    
    // Warning: Metadata is contributed from multiple web applications. If 
    // you have more than one such web application that contribute a WAR, please
    // specify web-app-root in adf-setting.xml. For web applications that 
    // contribute to ADfLibrary, please ensure no conflict exist between 
    // metadata being contributed from such applications. No web-app-root needs 
    // to be specified for such web applications.
    public static final int FAILED_TO_GET_WEB_APP_ROOT_WARNING = 6;
    
    // Info: WEB-INF/adfc-config.xml cannot be packaged into a MAR file.
    // This entry was removed from the MAR.
     public static final int ADFC_CONFIG_IGNORED_FOR_MAR      = 7;

    // The document ''{0}'' cannot be packaged into a MAR file.
    // Remove this entry from the MAR profile and retry the deployment.
    public static final int INVALID_DOCUMENT_IN_MAR          = 8;
    
    // Info: Namespace ''{0}'' is mapped to deploy-target 
    // metadata-store-usage ''{1}'' in adf-config.xml but no metadata from the 
    // namespace is included in the MAR.
    public static final int DEPL_NS_NOT_PACKAGED             = 9;
    
    // Info: Any customizations created while running the application will
    // be written to ''{0}''.
    public static final int RT_FILES_ADRS_WRITEDIR           = 10;
    
    // An attempt to add namespace ''{0}'' with mapping to ''{1}'' 
    // repository usage id for metadata packaging in ''{2}'' conflicts with 
    // existing namespace ''{3}'' mapped to ''{4}'' repository usage id. Ensure 
    // that new namespace repository mapping does not conflict with existing 
    // namespace repository mappings.
    public static final int PACKAGING_NS_CONFL               = 11;
    
    // An attempt to add namespace ''{0}'' with ''{1}'' namespace 
    // restriction, and with mapping to ''{2}'' repository usage id conflicts 
    // with existing namespace ''{3}'' with ''{4}'' namespace restriction, and 
    // with mapping to ''{5}'' repository usage id. Ensure that new 
    // namespace''s restriction does not conflict with existing namespace 
    // mappings.
    public static final int PACKAGING_NS_RESTR_CONFL         = 12;
    
    // Warning: Some of the metadata under ''{0}'' is packaged
    // as part of both WAR and MAR. This metadata cannot be accessed 
    // from WAR using MDS.
    public static final int PACKAGING_NS_MAR_WAR_CONFL       = 13;
     
    // Warning: Some of the customization documents under ''{0}''
    // are packaged as part of WAR. This metadata cannot be accessed 
    // from WAR using MDS.
    public static final int PACKAGING_NS_MAR_WAR_CUST_CONFL       = 14;
    
    // MDX document ''{0}'' can not be packaged in the MAR without 
    // corresponding base document. Include the base document along with 
    // the MDX document in the MAR profile and retry the deployment.
    public static final int PACKAGING_MDX_WITHOUT_BASE       = 15;
    
    // Warning: MAR archive ''{0}'' did not have any metadata content, 
    // not added to EAR.
    public static final int WARNING_MAR_EMPTY                = 16;
    
    // Info: Auto generated MAR archive was empty, not added to EAR.
    public static final int INFO_AUTOMAR_EMPTY               = 17;
    
    // Warning: ADF View integration with MDS not configured for ''{0}'', 
    // JSPX, JSFF files or their Customizations in MAR will be ignored at 
    // runtime. 
    // Enable Seeded Customizations setting under ADF View option in Project 
    // properties to configure MDS integration.
    public static final int MAR_WITH_JSP_NO_JSPCONFIG        = 18;
    
    // Failed to update ''{0}'' to configure developer mode for 
    // MDS-JSP integration. {1}
    public static final int FAILED_TO_CONFIGURE_DEVMODE      = 19;
    
    // Failed while generating mds namespace mappings for mar content 
    // since a global namespace "/" mapping is encountered. To prevent, please 
    // ensure root directory is not selected in mar profile.
    public static final int INVALID_USER_SELECTION           = 20;
    
    // Application's adf-config.xml contains global namespace "/" 
    // mapping to deploy-target metadata store in MDS config. To resolve this 
    // issue, remove global namespace "/" mapping from application's 
    // adf-config.xml.
    public static final int FAIL_ROOT_TO_DEPLOY_TARGET_MAPPING  = 21;
    
    // Application's adf-config.xml contains global namespace "/" mapping
    // in the MDS config which is not allowed. Please remove global namespace 
    // "/" mapping from application's adf-config.xml.
    public static final int FAIL_GLOBAL_NAMESPCE_MAPPING     = 22;
    
    // MAR deployment cannot continue since more than one metadata documents
    // are contributed with same name. Please resolve the conflicts and retry.
    public static final int FAILED_DUP_MAR_ENTRIES           = 23;
    
    // Warning: Ignored following duplicate metadata contributed by 
    // MARPlugIn implementations. It could occur when different adf libraries in
    // project dependencies or other metadata archive contributors like 
    // webcenter extension contribute duplicate metadata to MAR.
    public static final int WARNING_DUP_PLUGIN_DOCS          = 24;
    
    // Warning: Collision occurred between the following documents for MAR 
    // entry ''{0}''.
    public static final int DUP_MAR_ENTRY                           = 25;
      
    // Info: Metadata from Customization Libraries is added to MAR. 
      // To access this metadata using MDS, please make sure that the namespaces
      // are properly configured in adf-config.xml.
      public static final int CUST_LIB_DOCS_ADDED                         = 26;
      
      // Failed to update ''{0}'' to configure MDS Servlet context 
      // listener. {1}
    public static final int FAILED_TO_ADD_MDS_SERVLET_CONTEXT_LISTENER         = 27;
    
    // Invalid EAR profile name was specified using system property 
    // "oracle.mds.ojdeploy.fapatch.earprofile". It does not include target 
    // MAR profile in it's dependency list. Please verify the EAR profile name
    // and retry the operation.
    public static final int OJDEPLOY_MAR_WITH_NO_EAR         = 28;
    
    // Individual MAR profile deployment is not supported. Attempted 
    // MAR deployment operation cannot continue. Try deploying the parent 
    // EAR profile where MAR profile is included as dependency.
    public static final int OJDEPLOY_MAR_NOT_SUPPORTED       = 29;
    
    // the resource object
    private static final ArrayResourceBundle resources = 
                                                      (ArrayResourceBundle)BundleLoader.getBundle(PackagingArb.class.getName(),
                                                                               PackagingArb.class.getClassLoader());

    // message texts, indexed by the identifiers above
    private static final Object[] contents = {
                                               "Warning: ''{0}'' is excluded from "
                                                        + "MAR since it is not a valid "
                                                        + "MDS document name. {1}",
                                               "Error: Both URL and document name are "
                                                        + "required for creating MarEntry",
                                               "Warning: Failed to intialize MDS MAR "
                                                        + "Packaging addin. {0}",
                                               "Info: MDS namespace mapping not generated "
                                                        + "for ''{0}'' since it does not "
                                                        + "form a valid MDS namespace. {1}",
                                               "Failed to update adf-config.xml of the "
                                                        + "EAR with MDS namespace mappings. {0}",
                                               "MAR deployment cannot continue because "
                                                        + "Metadata is contributed from multiple "
                                                        + "web applications and more than one web "
                                                        + "application does not specify the "
                                                        + "web-app-root. Please fix this and retry.",
                                               "Warning: Metadata is contributed from "
                                                        + "multiple web applications. If you "
                                                        + "have more than one such web application "
                                                        + "that contribute a WAR, please specify "
                                                        + "web-app-root in adf-setting.xml. For web "
                                                        + "applications that contribute to "
                                                        + "ADfLibrary, please ensure no conflict "
                                                        + "exist between metadata being contributed "
                                                        + "from such applications. No web-app-root "
                                                        + "needs to be specified for such web "
                                                        + "applications.",
                                               "Info: WEB-INF/adfc-config.xml cannot be packaged into "
                                                        + "a MAR file. This entry was removed from "
                                                        + "the MAR.",
                                               "The document ''{0}'' cannot be packaged into "
                                                        + "a MAR file. Remove this entry from the "
                                                        + "MAR profile and retry the deployment.",
                                               "Info: Namespace ''{0}'' is mapped to deploy-target "
                                                        + "metadata-store-usage ''{1}'' in "
                                                        + "adf-config.xml but no metadata from "
                                                        + "the namespace is included in the MAR.",
                                               "Info: Any customizations created while running the "
                                                       + "application will be written to ''{0}''.",
                                               "An attempt to add namespace ''{0}'' with mapping to "
                                                        + "''{1}'' repository usage id for metadata "
                                                        + "packaging in ''{2}'' conflicts with existing "
                                                        + "namespace ''{3}'' mapped to ''{4}'' repository "
                                                        + "usage id. Ensure that new namespace "
                                                        + "repository mapping does not conflict with "
                                                        + "existing namespace repository mappings.",
                                               "An attempt to add namespace ''{0}'' with ''{1}'' namespace "
                                                        + "restriction, and with mapping to ''{2}'' "
                                                        + "repository usage id conflicts with existing "
                                                        + "namespace ''{3}'' with ''{4}'' namespace "
                                                        + "restriction, and with mapping to ''{5}'' "
                                                        + "repository usage id. Ensure that new "
                                                        + "namespace''s restriction does not conflict "
                                                        + "with existing namespace mappings.",
                                               "Warning: Some of the metadata under ''{0}'' "
                                                        + "is packaged as part of both WAR and MAR. "
                                                        + "This metadata cannot be accessed from WAR "
                                                        + "using MDS.",
                                               "Warning: Some of the customization documents "
                                                        + "under ''{0}'' are packaged as part of "
                                                        +"WAR. This metadata cannot be accessed "
                                                        + "from WAR using MDS.",
                                               "MDX document ''{0}'' can not be packaged in the MAR "
                                                       + "without corresponding base document. Include "
                                                       + "the base document along with the MDX document "
                                                       + "in the MAR profile and retry the deployment.",
                                               "Warning: MAR archive ''{0}'' did not have any "
                                                        + "metadata content, not added to EAR.",
                                               "Info: Auto generated MAR archive was empty, not added to EAR.", 
                                               "Warning: ADF View integration with MDS not configured for "
                                                        + "''{0}'', JSPX, JSFF files or their Customizations "
                                                       + "in MAR will be ignored at runtime. Enable Seeded "
                                                       + "Customizations setting under ADF View option in "
                                                       + "Project properties to configure MDS integration.",
                                               "Failed to update ''{0}'' to configure developer mode "
                                                        + "for MDS-JSP integration. {1}",
                                               
                                               "Failed while generating mds namespace mappings for mar content "
                                                + "since a global namespace \"/\" mapping is encountered. To prevent, please " 
                                                + "ensure root directory is not selected in mar profile.",
                                               
                                               "Application''s adf-config.xml contains global namespace \"/\" mapping "
                                                + "to deploy-target metadata store in MDS config. To resolve this issue, "
                                                + "remove global namespace \"/\" mapping from application''s adf-config.xml.",
                                               
                                               "Application''s adf-config.xml contains global namespace \"/\" mapping "
                                                + "in the MDS config which is not allowed. Please remove global namespace "
                                                + "\"/\" mapping from application''s adf-config.xml.",
                                               
                                               "MAR deployment cannot continue since more than one metadata documents "
                                                + "are contributed with same name. Please resolve the conflicts and retry.",
                                                
                                                "Warning: Ignored following duplicate metadata contributed by MARPlugIn "
                                                + "implementations. It could occur when different adf libraries in "
                                                + "project dependencies or other metadata archive contributors like "
                                                + "webcenter extension contribute duplicate metadata to MAR." ,
                                                
                                                "Warning: Collision occurred between the following documents for MAR entry "
                                                + "''{0}''.",
                                                
                                                "Info: Metadata from Customization Libraries is added to MAR. "
                                                + "To access this metadata using MDS, please make sure that the namespaces "
                                                + "are properly configured in adf-config.xml.",
                                                
                                                "Failed to update ''{0}'' to configure MDS Servlet context listener. {1}" ,
                                                 
                                                "Invalid EAR profile name was specified using system property " +
                                                 "\"oracle.mds.ojdeploy.fapatch.earprofile\"." +
                                                 " It does not include target MAR profile in it's dependency list. " +
                                                 "Please verify the EAR profile name and retry the operation."
                                                 ,
                                                "Individual MAR profile deployment is not supported. Attempted" +
                                                 " MAR deployment operation cannot continue. Try deploying the parent" +
                                                 " EAR profile where MAR profile is included as dependency."

    };

    /** returns the resource instance */
    public static final ArrayResourceBundle getInstance() {
        // The bundle is loaded once, when the class initializes, through BundleLoader with this
        // class's name and loader. That loader chooses this class or a locale variant such as
        // PackagingArb_en, so every static helper below reads from that one shared instance.
        return resources;
    }
    
    /** returns the contents array */
    protected Object[] getContents() { return contents; }

    /** returns the string specified by the id */
    public static String getString(int id) { return resources.getStringImpl(id); }
    /** returns the char specified by the id */
    public static char getChar(int id) { return resources.getCharImpl(id); }
    /** returns the integer specified by the id */
    public static Integer getInteger(int id) { return resources.getIntegerImpl(id); }

    /**
     * format the id-keyed string with the specified arguments
     * @see java.text.MessageFormat
     */
    public static String format(int id, Object[] args) {
        // Every helper uses the instance loaded at class init, not this class's contents directly.
        // Arguments fill {0}, {1} and on in order, so for PACKAGING_NS_RESTR_CONFL args must hold
        // six values, indices 0 to 5, matching its placeholders.
        return resources.formatImpl(id, args);
    }
    /** @see #format(int,Object[]) */
    public static String format(int id) {
        return resources.formatImpl(id, new Object[0]);
    }
    /** @see #format(int,Object[]) */
    public static String format(int id, Object arg1) {
        // Single-argument form for texts with only {0}, such as INVALID_DOCUMENT_IN_MAR or
        // WARNING_MAR_EMPTY.
        return resources.formatImpl(id, arg1);
    }
    /** @see #format(int,Object[]) */
    public static String format(int id, Object arg1, Object arg2) {
        // Two-argument form, for example DEPL_NS_NOT_PACKAGED, whose {0} is the namespace and {1}
        // the store usage.
        return resources.formatImpl(id, arg1, arg2);
    }
    /** @see #format(int,Object[]) */
    public static String format(int id, Object arg1, Object arg2, Object arg3) {
        // Three-argument form. PACKAGING_NS_CONFL uses five placeholders, so it needs the Object[]
        // overload instead.
        return resources.formatImpl(id, arg1, arg2, arg3);
    }
}
