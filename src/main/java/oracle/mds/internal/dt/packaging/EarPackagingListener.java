/*
 * Keeps the MDS configuration inside an EAR in step with the MAR packaged in it, driven by
 * deployment events. When the shared MDSDeploymentResultsHolder has recorded a MAR profile,
 * prepared loads adf/META-INF/adf-config.xml from the EAR, or starts a new configuration if there
 * is none. It gathers namespaces from the MAR profile's include rules and from plug-in documents,
 * drops the ones that will not be used, rejects "/", and logs overlaps with WAR namespaces. It
 * then maps the namespaces to a deploy-target metadata store usage and writes the configuration
 * back only if it changed. willDeploy drops empty or missing .mar entries, and deployed and
 * cancelled reset both shared singletons.
 */
package oracle.mds.internal.dt.packaging;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.adrs.AdrsWorkspaceProperties;
import oracle.jdeveloper.deploy.Archive;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.Deployer;
import oracle.jdeveloper.deploy.DeployerListener;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.VetoableDeployException;
import oracle.jdeveloper.deploy.adrs.AdrsDeployUtil;
import oracle.jdeveloper.deploy.common.FileGroup;
import oracle.jdeveloper.deploy.common.PackagingFileGroup;
import oracle.jdeveloper.deploy.common.ProfileDependable;
import oracle.jdeveloper.deploy.common.SelectionRule;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.deploy.mar.MetadataProfile;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.dt.config.MDSConfigBuilder;
import oracle.mds.dt.config.MetadataStoreUsageInfo;
import oracle.mds.dt.config.PConfigBuilder;
import oracle.mds.dt.packaging.MarEntry;
import oracle.mds.dt.resource.PackagingArb;
import oracle.mds.exception.InvalidNamespaceException;
import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.internal.dt.config.ConfigBuilderUtils;
import oracle.mds.internal.dt.config.ConfigFileWriter;
import oracle.mds.internal.dt.config.PConfigBuilderImpl;
import oracle.mds.internal.persistence.file.URLMetadataStore;
import oracle.mds.internal.util.FileUtils;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.Namespace;
import oracle.mds.naming.NamespaceRestriction;

public class EarPackagingListener implements DeployerListener {

    /**
     * Store usage id used when the existing configuration names no deploy-target metadata store
     * usage.
     */
    private static final String MAR_MSU_ID = "MAR_TargetRepos";
    /**
     * Archive-relative location of the ADF configuration; it is used both to look up the entry and
     * to add a new one.
     */
    private static final String ADF_CONFIG_JARLOC = "adf/META-INF/adf-config.xml";


    public EarPackagingListener() {
    }
    
    /**
     * Does nothing unless a MAR profile was recorded for this packaging run; any MDSException
     * becomes a VetoableDeployException with the FAILED_TO_GENERATE_ADFCONFIG message, which stops
     * the deployment.
     */
    public void prepared(DeployEvent event) throws VetoableDeployException {
        ArchiveDeployer deployer = (ArchiveDeployer) event.getDeployer();
        DeploymentModule earArchive = deployer.getDeploymentModule(event.getShell());
        try {
            if (MDSDeploymentResultsHolder.getInstance().wasMARProfileIncludedInEAR()) {
                generateNamespaceMappings(earArchive, event.getShell());
            }
        } catch (MDSException ex) {
            String msg = PackagingArb.format(PackagingArb.FAILED_TO_GENERATE_ADFCONFIG, "");
            throw new VetoableDeployException(msg, ex);
        }
    }
    
    public void finished(DeployEvent event) {
    }

    public void willPrepare(DeployEvent event) {
    }

    public void willDeploy(DeployEvent event) {
        removeMAREntryIfEmpty(event);
    }

    /**
     * Deployment and cancellation both reset the holders, so wasMARProfileIncludedInEAR is false
     * again until a new MAR profile is recorded.
     */
    public void deployed(DeployEvent event) {
        //Clear recognizer hints
        MDSDeploymentResultsHolder.getInstance().clear();
        MDSMarDeployerHelper.getInstance().clear();
    }

    public void willFinish(DeployEvent event) {
    }

    public void willCancel(DeployEvent event) {
    }
    
    public void cancelled(DeployEvent event) {
        // clear recognizer hints
        MDSDeploymentResultsHolder.getInstance().clear();
        MDSMarDeployerHelper.getInstance().clear();
    }

    
    /**
     * Steps run in order: load or create the config, refuse an existing "/" mapping, collect
     * namespaces, filter, validate and log them, update the config, and save only on change; a
     * veto at any step leaves the EAR entry untouched.
     */
    private void generateNamespaceMappings(DeploymentModule earDeplModule, 
                                           DeployShell dsh) 
                                         throws MDSException, 
                                                VetoableDeployException {
        ArchiveEntry adfConfigEntry = earDeplModule.getEntryByName(ADF_CONFIG_JARLOC);
        ConfigFileWriter configWriter = null;
        if (adfConfigEntry != null) {
            String adfConfigURL = adfConfigEntry.getURL().toString();
            InputStream configFileIS = null;             
            try {
                // An existing adf-config.xml is parsed from the EAR entry, and its URL string is
                // kept for the error message if reading fails.
                configFileIS = earDeplModule.openInputStream(adfConfigEntry);
                configWriter = new ConfigFileWriter(configFileIS, adfConfigURL);
            } catch(IOException ioEx) {
                throw new MDSConfigurationException(ioEx, MDSExceptionKey.FAILED_TO_WRITE_CONFIG,
                                                    new String[]  { adfConfigURL });
            } finally {
                // Closed whether or not the writer was built; an exception from close is swallowed
                // so it never replaces the outcome above.
                if (configFileIS != null) {
                   try {
                        configFileIS.close();
                   } catch(IOException ioEx) {
                   }
                }                
            }            
        } else {
            // No adf-config.xml in the EAR, so the mappings start from a new writer and saveConfig
            // will later add the file as a new entry.
            configWriter = new ConfigFileWriter(true);
        }
        
        // Cannot have deployment with "/" as a namespace
        if (adfConfigEntry != null) {
            // Only an existing configuration is checked, because a newly created writer has no
            // namespaces yet.
            PConfigBuilderImpl pcb = (PConfigBuilderImpl)configWriter.getPConfigBuilder();
            Namespace globalNS = Namespace.create("/");
            if (pcb.getNamespaceConfigBuilder().doesNamespaceExists(globalNS)) {
                throw new VetoableDeployException(PackagingArb.format(PackagingArb.FAIL_GLOBAL_NAMESPCE_MAPPING,
                                                                      null));
            }
        }
        ArchiveProfile earProf = (ArchiveProfile)DeployUtil.getProfile(dsh);
        List<Namespace> marNSList = new ArrayList<Namespace>();
        // Appends namespaces from the MAR profile's include rules; plug-in document namespaces are
        // added after them, and duplicates are not removed.
        getMarNamespacesForProfile(earProf, marNSList, dsh.getLogger());
        // Use the list of plugin docs to help determine the namespaces of interest
        List<MarEntry> plugInDocs = MDSDeploymentResultsHolder.getInstance().getPlugInDocs();
        if (plugInDocs != null && plugInDocs.size() > 0) {
            for (MarEntry entry : plugInDocs) {
                marNSList.add(ConfigBuilderUtils.createNamespace(entry.getDocumentName()));
            }
        }        
        // Find out if any of the nested namespaces do not have resources
        // or none of the resources in their path are being packaged. Such namespaces would result
        // in creation of unnecessary metadata repositories. Filter them from the list
        removeRedundantMARNamespaces(marNSList);
        
        // The MAR namespaces must not include "/"
        validateMARNamespaces(marNSList);        
        // Only logs warnings; marNSList is not changed here.
        logOverlappingNamespaces(marNSList, dsh);
        
        generateConfigForMAR(earDeplModule, dsh, configWriter, marNSList);
        // Nothing is written back when the namespace and store updates left the configuration
        // unchanged.
        if ( configWriter.hasChanges()) {
            saveConfig(earDeplModule, adfConfigEntry, configWriter);
        }
        
    }
    
    //Generate config.xml addtions required by MAR in this EAR
    //Also if the EAR will be deployed using ADRS, then create the mst for
    //unpackaged resources.
    private void generateConfigForMAR(DeploymentModule earDeplModule,
                                      DeployShell dsh,
                                      MDSConfigBuilder configBuilder,
                                      List<Namespace> marNSList)
                                      throws MDSException,
                                      VetoableDeployException{

        PConfigBuilder pcb = configBuilder.getPConfigBuilder();
        PConfigBuilderImpl pcbImpl = ((PConfigBuilderImpl)pcb);
        String targetMSUId =
            pcbImpl.getMSUsagesConfigBuilder().getDeployTargetMetadataStoreUsage();
        // With no deploy-target usage the fixed MAR id is used. Otherwise each namespace already
        // mapped to that usage is checked against the MAR namespaces. For example, a mapped
        // /oracle/apps includes a MAR namespace /oracle/apps/hr and counts as used, while a mapped
        // /other includes none and is logged as not packaged.
        if ( targetMSUId == null ) {
            targetMSUId = MAR_MSU_ID;
        } else {
            //check for namespace removals, log them
            List<Namespace> nsList = 
                pcbImpl.getNamespaceConfigBuilder().getNamespaces(targetMSUId);
            for(Namespace ns: nsList) {
                boolean nsUsed = false;
                for (Namespace marNS : marNSList) {
                    if ( ns.includes(marNS)) {
                        nsUsed = true;
                        break;
                    }
                }
                if (!nsUsed) {
                    String msg =
                        PackagingArb.format(PackagingArb.DEPL_NS_NOT_PACKAGED, 
                                            new Object[] { ns, targetMSUId });
                    dsh.getLogger().info(msg);
                }
            }
            // The old usage is deleted so that it can be re-added below under the same id with the
            // new namespace list.
            pcbImpl.getMSUsagesConfigBuilder().deleteMetadataStoreUsage(targetMSUId);
        }
        
        //track the namespaces with the MAR defined mst
        pcbImpl.addNamespaces(marNSList, targetMSUId, "MAR");
        // Reached only through prepared, which already checked this flag, so on this path a usage
        // is always re-added unless addURLMetadataStore returns early.
        if ( MDSDeploymentResultsHolder.getInstance().wasMARProfileIncludedInEAR()) {
            if (!AdrsDeployUtil.isAdrs(dsh)) {
                MetadataStoreUsageInfo msUsageDef =
                                        new MetadataStoreUsageInfo(true, true, targetMSUId);
                configBuilder.getPConfigBuilder().addMetadataStoreUsage(msUsageDef, null, false);
            } else {
                //creating mst for runtime repository creation
                addURLMetadataStore(dsh, configBuilder, targetMSUId);
            }
        }
    }
    
    private void addURLMetadataStore(DeployShell dsh,
                                     MDSConfigBuilder configBuilder,
                                     String targetMSUId) throws MDSException {
        // Ear has MAR dependencies, but the MDS MAR profile was not present
        MetadataProfile marProfile = PackagingUtils.getMarProfile(dsh);
        // Returning here adds no usage at all, so a usage deleted in generateConfigForMAR stays
        // deleted.
        if (marProfile == null) {
            return;
        }
        String marPath = URLFileSystem.getPlatformPathName(marProfile.getJarURL());
        
        Workspace ws = dsh.getContext().getWorkspace();
        AdrsWorkspaceProperties props = new AdrsWorkspaceProperties(ws);
        String overrideMDSReposDir = getReposDirProperty(props);
        String writeDirPath = null;
        
        // A repository override counts only if the workspace property holds a URL (see
        // getReposDirProperty); when it is absent or empty, a default directory derived from the
        // MAR profile name is used.
        if ( overrideMDSReposDir == null || overrideMDSReposDir.equals("")) {
            writeDirPath = PackagingUtils.getDefaultADRSWriteDir(ws, marProfile.getName());
        } else {
            writeDirPath = overrideMDSReposDir;
        }

        File writeDir = new File(writeDirPath);
        //if auto repos cleanup is requested, clean the directory
        String cleanUpMDSReposDir = 
            props.getProperties().getString("adrs-cleanup-mds-repos-dir", 
                                            Boolean.FALSE.toString());
        // The property is parsed with Boolean.valueOf, so only the text "true" in any letter case
        // wipes the write directory; the default "false" keeps its contents.
        if ( Boolean.valueOf(cleanUpMDSReposDir)) {
            FileUtils.deleteDirectory(writeDir);
        }
        // Runs after a possible delete, so the write directory exists again before the store is
        // configured with it.
        writeDir.mkdirs();

        String msg = PackagingArb.format(PackagingArb.RT_FILES_ADRS_WRITEDIR, 
                                         new Object[] { writeDirPath });
        dsh.getLogger().info(msg);

        // Formed by appending the platform separator and packingList.xml to the MAR's path.
        String mapFilePath = marPath + File.separator + "packingList.xml";
        Map<String, String> propMap = new HashMap<String, String>();
        propMap.put("url-map-file", mapFilePath);
        propMap.put("write-dir", writeDirPath);
        URLMetadataStore urlStore = new URLMetadataStore(propMap);
        PConfigBuilderImpl pConfigBlrImpl = (PConfigBuilderImpl)configBuilder.getPConfigBuilder();
        MetadataStoreUsageInfo msu = new MetadataStoreUsageInfo(true, true, targetMSUId);
        pConfigBlrImpl.addMetadataStoreUsage(msu, urlStore, true);
    }
    
    
    private void saveConfig(DeploymentModule earDeplModule, 
                            ArchiveEntry adfConfigEntry,
                            ConfigFileWriter configWriter)
                            throws MDSConfigurationException {
        // Holds the name reported in the exception if writing fails.
        String fName = "adf-config.xml";
        try {
            if (adfConfigEntry != null) {
                try (OutputStream os = earDeplModule.openOutputStream(adfConfigEntry)) {
                    configWriter.writeConfig(os);
                }
            } else {
                //create the adf config and add it to the ear
                File updatedConfigFile = File.createTempFile("MDSgenerated", "adf-config.xml");
                // From here on the error message names the temporary file, not adf-config.xml.
                fName = updatedConfigFile.getAbsolutePath();
                // The temporary file must remain until the archive is built from the added entry,
                // so it is only scheduled for deletion when the JVM exits.
                updatedConfigFile.deleteOnExit();
                configWriter.writeConfig(fName);
                URL updatedConfigFileURL = URLFactory.newFileURL(updatedConfigFile);
                adfConfigEntry = new ArchiveEntry(ADF_CONFIG_JARLOC,updatedConfigFileURL);
                earDeplModule.addContents(adfConfigEntry);
            }
        } catch (IOException ioEx) {
            throw new MDSConfigurationException(ioEx, MDSExceptionKey.FAILED_TO_WRITE_CONFIG,
                                        new String[] { fName });
        }
        
    }
    
    /**
     * Entries to drop are collected first and removed after the loop, so the archive is not
     * changed while its entry iterator is in use.
     */
    private void removeMAREntryIfEmpty(DeployEvent event) {
        Deployer deployer = event.getDeployer();
        DeployShell dsh = event.getShell();
        Archive archive = ((ArchiveDeployer)deployer).getDeploymentModule(dsh);
    
        List<String> delList = new ArrayList<String>();
        Iterator<ArchiveEntry> iter = archive.getArchiveEntries();
        while (iter.hasNext()) {
            ArchiveEntry entry = iter.next();
            //Find mar files
            if (!entry.getName().endsWith(".mar")) {
                continue;
            }
            // The entry URL's file part is read as a local path; a .mar is kept only if that file
            // exists and is not empty.
            File f = new File(entry.getURL().getFile());
            //Find empty or missing mars
            if (f.exists() && f.length() != 0) {
                continue;
            }
            delList.add(entry.getName());
            String msg = null;
            if (entry.getName().startsWith("AutoGeneratedMar")) {
                msg = PackagingArb.getString(PackagingArb.INFO_AUTOMAR_EMPTY);
            } else {
                msg = PackagingArb.format(PackagingArb.WARNING_MAR_EMPTY,
                                      new Object[] { entry.getName() });
            }
            dsh.getLogger().warning(msg);
        }
        for (String entryName : delList) {
            // Remove the mar entries
            archive.removeEntry(entryName);
        }
    }

    // Remove user defined namespaces which are redundant. Since resources under this namespace
    // are never being deployed, this would result in an  extraneous metadata repository being 
    // created at deployment time.
    private void removeRedundantMARNamespaces(List<Namespace> nsList) 
                                              throws InvalidNamespaceException {
        int nsCnt = nsList.size();
        boolean[] usageFlags = new boolean[nsCnt];
        List<MarEntry> marDocsList = MDSDeploymentResultsHolder.getInstance().getMarDocsList();
        if (marDocsList != null) {
            for (MarEntry entry : marDocsList) {
                for(int i = 0; i < nsCnt; ++i) {
                    Namespace ns = nsList.get(i);
                    DocumentName actualDocumentName = MDSMarDeployerHelper.getInstance().stripOffWebAppRoot(entry.getDocumentName());
                    if ( ns.includes(actualDocumentName)) {
                        usageFlags[i] = true;
                    }
                }
            }
        }
        
        // Walks backwards so that removing index i does not shift the list positions still to be
        // matched against usageFlags.
        for(int i = nsCnt-1; i >= 0; --i) {
            boolean isCustNS = false;
            Namespace ns = nsList.get(i);
            NamespaceRestriction nsRestr = ns.getNamespaceRestriction();
            // customization namespaces are removed as well
            if ( nsRestr != null && nsRestr.equals(NamespaceRestriction.CUSTOMIZATIONS)) {
                isCustNS = true;
            }
            // Namespaces restricted to customizations are removed even when documents use them.
            if (!usageFlags[i] || isCustNS ) {
                nsList.remove(i);
            }
        }
    }

    /**
     * Only dependables whose profile is a MetadataProfile contribute; each of their file groups is
     * cast to PackagingFileGroup and its rules are read.
     */
    private void getMarNamespacesForProfile(ArchiveProfile earProf, 
                                            List<Namespace> marNSList,
                                            Logger logger) throws MDSException {
        ProfileDependable[] profileDependables = 
            DeployUtil.getDependables(earProf, 
                                                           ProfileDependable.class);
        for (ProfileDependable dep : profileDependables) {
            if (dep.getProfile() instanceof MetadataProfile) { 
                MetadataProfile moduleProfile = (MetadataProfile)dep.getProfile();
                FileGroup[] fileGroups = null;
                
                if (moduleProfile != null) {
                    fileGroups = moduleProfile.getFileGroups().getGroups();
                }
                if (fileGroups != null) {
                    for (int i = 0; i < fileGroups.length; i++) {
                        PackagingFileGroup pfg = (PackagingFileGroup)fileGroups[i];
                        getNamespacesInFileGroup(pfg, marNSList, logger);
                    }
                }
            }
        }
    }

    /**
     * Rules are applied in order, and namespaces from rules before a type-1 "**" rule are kept. A
     * namespace is "/" plus the pattern, with a trailing slash removed: "oracle/apps/" becomes
     * /oracle/apps. A bare "**" include becomes "/", which, if any MAR document exists, survives
     * removeRedundantMARNamespaces and makes validateMARNamespaces veto the deployment.
     */
    private void getNamespacesInFileGroup(PackagingFileGroup pfg, 
                                          List<Namespace> marNSList,
                                          Logger logger) {
        SelectionRule[] rules = pfg.getFilters().getRules();
        if (rules == null) {
            return;
        }
        String rootPkg = "/";

        for (SelectionRule rule : rules) {
            String patt = rule.getPattern();
            if ((rule.getType() == 1)
                &&  patt.equals("**")) {
            // no more pattern matching, we need to skip out now to not cause duplicates 
            // or lead to possible situation where namespaces gets added after an exclude all
            // rule.
                break;
            }
            // only include patterns are used; don't include config files below mdssys/cust
            // in the namespaces list
            if ((rule.getType() != 0) || (patt.equals("**/mdssys/cust/**"))) {
                continue;
            }

            String namespace = rootPkg;
            if (! patt.equals("**")) { 
                namespace = namespace + patt;  //compute namespace from the fileGroup rules
            }

            try {
                if (namespace.endsWith("/") && namespace.equals("/") == false ) {
                    // remove the last slash
                    // because the namespace dont have the end with slash
                    namespace = namespace.substring(0, namespace.length() - 1);
                }
                // A pattern that does not form a valid namespace is logged and skipped, and the
                // remaining rules are still processed.
                Namespace nsForFilter = ConfigBuilderUtils.createNamespace(namespace);
                marNSList.add(nsForFilter);
            } catch (InvalidNamespaceException refEx) {
                 //Log the invalid namespace error and continue with the existing usages
                String msg =
                    PackagingArb.format(PackagingArb.DIR_IGNORED_FOR_MAPPING,
                                        new Object[] { namespace, refEx.getErrorMessage() });
                logger.info(msg);
            }
        }
    }

    /**
     * Throws on the first namespace whose path is exactly "/".
     */
    private void validateMARNamespaces(List<Namespace> marNSList) throws VetoableDeployException {
        for(Namespace marNamespace : marNSList) {
            if ( "/".equals(marNamespace.getPath())) {
                throw new VetoableDeployException(PackagingArb.format(PackagingArb.INVALID_USER_SELECTION,
                    null));
            }
        }
    }

    /**
     * Does nothing if no WAR namespaces were recorded or no MAR profile was included.
     */
    private void logOverlappingNamespaces(List<Namespace> marNSList,
                                          DeployShell dsh) {
        Logger logger = dsh.getLogger();
        List<Namespace> warNamespaces =
            MDSDeploymentResultsHolder.getInstance().getNamespacesFromWars();
        if (warNamespaces == null) {
            return;
        }
        List<String> alreadyLogged = new ArrayList<String>();
        //First check if the MAR namespace overlaps with a war namespace
        if (MDSDeploymentResultsHolder.getInstance().wasMARProfileIncludedInEAR()) {
            for (Namespace warNamespace : warNamespaces) {
                String overLapNS = null;
                String warNSPath = warNamespace.getPath();
                for (Namespace marNamespace : marNSList) {
                    String marNamespacePath = marNamespace.getPath();
                    // A plain string-prefix test on paths: a MAR namespace /oracle counts as
                    // overlapping the WAR namespace /oracle/apps.
                    if (!warNSPath.startsWith(marNamespacePath)) {
                        continue;
                    }
                    overLapNS = warNSPath;
                    // overLapNS is already set when breaking here, so a WAR path that was logged
                    // before also skips the customization check below.
                    if (alreadyLogged.contains(overLapNS)) {
                        //not a problem, no need to log duplicates
                        break;
                    }
                    //log the mar namespace override
                    logger.warning(PackagingArb.format(PackagingArb.PACKAGING_NS_MAR_WAR_CONFL, 
                                                       new Object[]  { overLapNS }));
                    alreadyLogged.add(overLapNS);
                    break;
                }
                // Only a WAR namespace that matched no MAR namespace reaches the check for a
                // customization restriction.
                if ( overLapNS == null ) {
                    // Check if there are any war namespaces configured as part
                    // of the customization layer. If a namespace is added to the customizable layer,
                    // it expected to be part of the mar
                    NamespaceRestriction warNSRestr = warNamespace.getNamespaceRestriction();
                    if ( NamespaceRestriction.CUSTOMIZATIONS.equals(warNSRestr)) {
                        logger.warning(PackagingArb.format(PackagingArb.PACKAGING_NS_MAR_WAR_CUST_CONFL,
                                                           new Object[] {warNSPath}));
                    }
                }
            }
        }
    }

    /**
     * Only a URL value gives a path; a missing value or any other type yields null, and the caller
     * then uses the default directory.
     */
    private String getReposDirProperty(AdrsWorkspaceProperties props) {
        Object dirURL = props.getProperties().getObject("adrs-mds-repos-override-dir");
        if ( dirURL instanceof URL ) {
            return URLFileSystem.getPlatformPathName((URL)dirURL);
        }
        return null;
    }
}
