/*
 * Builds a MAR archive during deployment by removing entries that are not MAR-packageable MDS
 * documents, failing on duplicate document names, letting registered plug-ins and a transfer step
 * add documents, validating the result, and then handing archive writing to the ArchiveDeployer
 * superclass. deployImpl drives the whole flow, and the private helpers work on the shared
 * DeploymentModule and on the MDSMarDeployerHelper singleton. That helper and the
 * MDSDeploymentResultsHolder singleton are cleared at the start of each run. A command-line MAR
 * outside an EAR needs a system property enabling FA patching and an EarProfile that depends on
 * this profile, which becomes the context profile while plug-ins run. Results go to the holder
 * only when the MAR is part of an EAR assembly.
 */
package oracle.mds.internal.dt.packaging;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.Context;
import oracle.ide.model.Dependable;
import oracle.ide.model.Element;
import oracle.ide.model.Workspace;
import oracle.ide.net.JarUtil;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.JeeDeploymentConstants;
import oracle.jdeveloper.deploy.adrs.AdrsDeployUtil;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.deploy.mar.MetadataProfile;
import oracle.jdevimpl.deploy.res.MarArb;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.packaging.MDSMarPlugIn;
import oracle.mds.dt.packaging.MarEntry;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.dt.resource.PackagingArb;
import oracle.mds.exception.MDSException;
import oracle.mds.internal.dt.ChainedMDSRecognizer;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSRecognizer;
import oracle.mds.internal.util.FileUtils;
import oracle.mds.internal.util.NamingUtil;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;
import oracle.mds.naming.ReferenceException;

// Deploys a MAR profile, either as a part of an EarProfile or, through
// ojdeploy, on its own for a named EarProfile that depends on it.
class MDSMarDeployer extends ArchiveDeployer {

  /**
   * Constructor for MDSMarDeployer class.
   * 
   * @param deploySequence deployment sequence number
   * @param sh deploy shell
   */
  public MDSMarDeployer(int deploySequence, DeployShell sh) {
    super(deploySequence, sh);
  }


  /**
   * @param dsh the deployment shell
   * @param deploySequence the sequence value
   * @throws DeployException deploy exception, cause set approriately for known
   *           error condition
   */
  public void deployImpl(int deploySequence, DeployShell dsh)
    throws DeployException {
    // Both singletons keep state between deployments, so they are reset first to keep documents
    // and caches from an earlier run out of this one.
    clearCache();

    ArchiveProfile prof = getProfile();
    // The assembly sequence being deployed means this MAR is being packaged into an EAR.
    boolean isMarPartOfEar =
      dsh.isDeploying(JeeDeploymentConstants.ASSEMBLY_SEQUENCE);

    //
    // From the command line a MAR that is not part of an EAR is only
    // deployed when FA patching is enabled and an EarProfile depending
    // on it is named.
    //

    boolean ojdeploy = Boolean.getBoolean("oracle.deployment.commandline");
    boolean ojdeployMarOnly = false;
    Profile ojdeployEarProfile = null;
    // Boolean.getBoolean is true only when the property's value is "true", ignoring case, so an
    // unset property means a normal IDE deployment.
    if (ojdeploy && !isMarPartOfEar) {
      ojdeployMarOnly = true;
      boolean faPatch =
        Boolean.getBoolean("oracle.mds.ojdeploy.fapatch.enable");
      if (!faPatch) {
        String cause = PackagingArb.getString(PackagingArb.OJDEPLOY_MAR_NOT_SUPPORTED);
        throw new DeployException(cause);
      }
      // Null is returned when no EarProfile name is set, the named profile is not found, or that
      // profile does not depend on this MAR profile.
      ojdeployEarProfile = getEarProfileForOjdeploy(dsh, prof);
      if (ojdeployEarProfile == null) {
        String cause =
          PackagingArb.getString(PackagingArb.OJDEPLOY_MAR_WITH_NO_EAR);
        throw new DeployException(cause);
      }
    }

    DeploymentModule marArchive = getDeploymentModule(dsh);
    // Entries that are not packageable are removed from marArchive itself, and the returned list,
    // one MarEntry per kept entry, later grows with plug-in documents.
    List<MarEntry> docsList =
      removeNonMDSFilesFromMar(dsh.getLogger(), marArchive);

    try {
      // A helper failure here is only logged, and deployment goes on with the archive as it
      // stands.
      mDeployHelper.includeCollidingDocsAndAddWebAppRootPrefix(marArchive,
                                                               docsList, dsh);
    } catch (MDSException e) {
      dsh.getLogger().log(Level.WARNING, e.getLocalizedMessage(), e);
    }

    // Collisions at this point come from the profile's own contents and abort the deployment,
    // unlike plug-in collisions further down, which only warn.
    ArrayList<ArchiveEntry[]> collList = marArchive.getCollisions();
    if (collList != null && !collList.isEmpty()) {
      logDocumentCollisionsWarning(collList, dsh);
      String cause = PackagingArb.getString(PackagingArb.FAILED_DUP_MAR_ENTRIES);
      throw new DeployException(cause);
    }

    // Starts empty rather than null so that adding the listener documents further down works even
    // when no plug-ins were asked.
    List<MarEntry> plugInDocs = new ArrayList<MarEntry>();

    if (isMarPartOfEar || ojdeployMarOnly) {

      Context context = dsh.getParent().getContext();

      if (ojdeployMarOnly) {
        // use the EarProfile as the context profile while the plug-ins
        // collect their documents
        DeployUtil.setProfile(context, ojdeployEarProfile);
      }

      // The MAR profile is restored on the context even when this call throws a DeployException.
      try {
        // getPlugInDocs lets a DeployException through, and the finally block then still puts the
        // MAR profile back on the context.
        plugInDocs = getPlugInDocs(dsh, marArchive, docsList);
      } finally {
        if (ojdeployMarOnly) {
          // restore the MAR profile as the context profile
          DeployUtil.setProfile(context, prof);
        }
      }

      List<ArchiveEntry> archiveEntryList = new ArrayList<ArchiveEntry>();
      Iterator<MarEntry> iter = plugInDocs.iterator();
      while (iter.hasNext()) {
        MarEntry entry = iter.next();
        // Document absolute names start with "/" while archive entry names do not, so
        // "/oracle/app/page.jspx" becomes "oracle/app/page.jspx".
        String entryName =
          entry.getDocumentName().getAbsoluteName().substring(1);
        ArchiveEntry archEntry = new ArchiveEntry(entryName, entry.getURL());
        archiveEntryList.add(archEntry);
      }
      try {
        mDeployHelper.cacheBaseDocumentArchiveEntries(archiveEntryList.iterator());
        mDeployHelper.checkAndUpdateArchiveWithWebAppRoot(marArchive,
                                                          plugInDocs,
                                                          archiveEntryList,
                                                          dsh);
      } catch (MDSException e) {
        dsh.getLogger().log(Level.WARNING, e.getLocalizedMessage(), e);
      }

      // Duplicates added by plug-ins are reported as warnings but do not stop the deployment.
      ArrayList<ArchiveEntry[]> plugInCollList = marArchive.getCollisions();

      if (plugInCollList != null && !plugInCollList.isEmpty()) {
        String warning = PackagingArb.getString(PackagingArb.WARNING_DUP_PLUGIN_DOCS);
        dsh.getLogger().warning(warning);
        logDocumentCollisionsWarning(plugInCollList, dsh);
      }
      if (plugInDocs != null) {
        docsList.addAll(plugInDocs);
      }

    }

    // The directory is named after the profile under the JVM temp dir; for a profile "appMar" it
    // is "<tmpdir>/appMar_transferDir".
    String transferTargetDir =
      System.getProperty("java.io.tmpdir") + File.separator +
      prof.getName() + "_transferDir";

    MarTransfer marTransfer = new MarTransfer(transferTargetDir);
    // Listener documents are counted with the plug-in documents for the results holder but are not
    // added to docsList, so validation uses a combined list.
    List<MarEntry> listenerDocs =
      marTransfer.invokeTransfer(dsh, marArchive, docsList);
    plugInDocs.addAll(listenerDocs);
    List<MarEntry> marDocList = new ArrayList<MarEntry>();
    marDocList.addAll(docsList);
    marDocList.addAll(listenerDocs);

    // Throws if an MDX document has no base document in the list or if a forbidden document is
    // present.
    validateMARContents(marDocList);

    if (isMarPartOfEar) {
      // docsList here holds the profile's documents plus plug-in documents, but not listener
      // documents.
      updateMarResultsHolder((MetadataProfile)prof, docsList, plugInDocs);
    }

    boolean isAdrs = AdrsDeployUtil.isAdrs(dsh);

    // Collisions left from earlier steps are cleared so that the warning logged after adding the
    // library documents covers only those documents.
    if (isAdrs) {
      // add the documents of the exported customization libraries
      if (marArchive.getCollisions() != null) {
        marArchive.getCollisions().clear();
      }
      addExportedJarDocs(dsh, marArchive);
      logDocumentCollisionsWarning(marArchive.getCollisions(), dsh);
    }

    // Without ADRS, the superclass writes the archive only if at least one document remains in
    // docsList.
    if (isAdrs || (docsList != null && docsList.size() != 0)) {
      super.deployImpl(deploySequence, dsh);
    }

    // Without ADRS the transfer directory is deleted right after writing; with ADRS it is only
    // marked for deletion when the JVM exits.
    if (!isAdrs) {
      String tempDir = marTransfer.getTransferTargetDir();
      if (tempDir != null) {
        // Now we can safely delete the transfer temporary dir.
        FileUtils.deleteDirectory(new File(tempDir));
      }
    } else
      new File(marTransfer.getTransferTargetDir()).deleteOnExit();

    mDeployHelper.buildProjectHTMLRootCache(dsh);

  }

  /**
   * Overrides the superclass hook so that the written archive URL is logged at INFO with a MarArb
   * message.
   */
  protected void logFileWritten(Logger logger, URL jarURL) {
    logger.log(Level.INFO, MarArb.getString(6), jarURL);
  }

  /**
   * Takes every existing customization library of the workspace and adds each of its non-directory
   * entries, except the manifest, as an ArchiveEntry whose URL points into that jar. An
   * IOException on one library is logged and the remaining libraries are still read. All entries
   * go into the module with a single addContents call, and only when there is at least one.
   */
  private void addExportedJarDocs(DeployShell dsh,
                                  DeploymentModule marArchive) {

    Workspace ws = dsh.getContext().getWorkspace();
    Iterator<URL> exportedJarsIt =
      IdeUtils.getCustomizationLibraries(ws).iterator();
    List<ArchiveEntry> exportedJAREntries = new ArrayList<ArchiveEntry>();
    while (exportedJarsIt.hasNext()) {
      URL exportedJarURL = exportedJarsIt.next();
      if (!URLFileSystem.exists(exportedJarURL))
        continue;
      try {
        String jarFilePath =
          JarUtil.getJarFileURL(exportedJarURL).getFile();
        try (JarFile exportedJar = new JarFile(new File(jarFilePath))) {
          Enumeration<JarEntry> jarEntries = exportedJar.entries();

          while (jarEntries.hasMoreElements()) {
            JarEntry jarEntry = jarEntries.nextElement();
            if (jarEntry.isDirectory())
              continue;
            String entryName = jarEntry.getName();
            if ("META-INF/MANIFEST.MF".equals(entryName))
              continue;
            URL entryURL =
              URLFactory.newJarURL(exportedJarURL, entryName);
            exportedJAREntries.add(new ArchiveEntry(entryName, entryURL));
          }
        }
      } catch (IOException e) {
        dsh.getLogger().log(Level.WARNING, e.getLocalizedMessage(), e);
      }
    }
    if (!exportedJAREntries.isEmpty()) {
      marArchive.addContents(exportedJAREntries);
      dsh.getLogger().info(PackagingArb.getString(PackagingArb.CUST_LIB_DOCS_ADDED));
    }
  }

  /**
   * Asks each registered plug-in, in registry order, for extra documents, giving each the same
   * list of documents already in the MAR, which does not include documents from the other
   * plug-ins. A DeployException from a plug-in stops the deployment. Any other Throwable is logged
   * as a warning, and that plug-in adds nothing.
   */
  private List<MarEntry> getPlugInDocs(DeployShell dsh,
                                       DeploymentModule marArchive,
                                       List<MarEntry> marDocs) throws DeployException {
    MarRegistryImpl marReg =
      (MarRegistryImpl)MDSDesignTime.getInstance().getMarPackagingRegistry();
    List<MDSMarPlugIn> plugInList =
      marReg.getRegistredPlugIns();

    List<MarEntry> plugInDocs = new ArrayList<MarEntry>();

    for (MDSMarPlugIn plugIn : plugInList) {
      List<MarEntry> docs = null;
      try {
        docs =
            plugIn.getAdditionalDocumentsToInclude(dsh, marDocs);
        if (docs != null) {
          plugInDocs.addAll(docs);
        }
      } catch (DeployException deplEx) {
        throw deplEx;
      } catch (Throwable t) {
        String msg =
          ExceptionArb.format(ExceptionArb.MAR_PLUGIN_FAILED, plugIn.getClass().getName(),
                              t.getLocalizedMessage(), null);
        dsh.getLogger().warning(msg);
        dsh.getLogger().log(Level.WARNING, t.getLocalizedMessage(), t);
      }
    }

    return plugInDocs;
  }

  /**
   * Each collision pair holds the duplicate at index 0 and the original at index 1. Pairs are
   * grouped by entry name: the first pair for a name starts the list with the original's URL, and
   * every pair adds its duplicate's URL. Two duplicates of one name thus give one warning with
   * three URLs. A null or empty list logs nothing, and because a HashMap is used, the order of the
   * warnings is not fixed.
   */
  private void logDocumentCollisionsWarning(ArrayList<ArchiveEntry[]> collList,
                                            DeployShell dsh) {
    Map<String, ArrayList<String>> collisionMap =
      new HashMap<String, ArrayList<String>>();
    if (collList != null && !collList.isEmpty()) {
      for (ArchiveEntry[] collision : collList) {
        ArchiveEntry dupEntry = collision[0];
        ArchiveEntry orgEntry = collision[1];

        if (!collisionMap.containsKey(orgEntry.getName())) {

          ArrayList<String> urlList = new ArrayList<String>();
          urlList.add(orgEntry.getURL().toString());
          collisionMap.put(orgEntry.getName(), urlList);
        }
        collisionMap.get(dupEntry.getName()).add(dupEntry.getURL().toString());
      }

      Iterator<String> collisionMapItr = collisionMap.keySet().iterator();
      while (collisionMapItr.hasNext()) {
        String moName = collisionMapItr.next();
        StringBuffer message = new StringBuffer();
        message.append(PackagingArb.format(PackagingArb.DUP_MAR_ENTRY, moName));
        ArrayList<String> urlList = collisionMap.get(moName);
        for (int i = 0; i < urlList.size(); i++) {
          message.append("\n").append(urlList.get(i));
        }
        dsh.getLogger().warning(message.toString());
      }
    }

  }

  /**
   * Removes the entries that are not MAR packageable MDS documents from
   * the MAR and returns a MarEntry for each remaining document.
   * 
   * @param logger reference to the logger
   * @param marArchive MAR archive object
   * @return MarEntry list for the MDS files
   */
  private List<MarEntry> removeNonMDSFilesFromMar(Logger logger, DeploymentModule marArchive) {
    // The recognizer is built from the MAR packaging registry and decides, from each entry's URL
    // and MDS name, whether the entry stays.
    MDSRecognizer mdsRecognizer =
      new ChainedMDSRecognizer(MDSDesignTime.getInstance().getMarPackagingRegistry());
    Iterator<ArchiveEntry> archiveEntries = marArchive.getArchiveEntries();
    List<MarEntry> mdsDocUnits = new ArrayList<MarEntry>();
    // Removals wait until the loop ends so that the archive is not changed while its entry
    // iterator is in use.
    List<String> entriesToRemove = new ArrayList<String>();
    while (archiveEntries.hasNext()) {
      ArchiveEntry entry = archiveEntries.next();
      if (entry == null)
        continue;
      String entryName = entry.getName();
      URL url = entry.getURL();
      String mdsName = MDSMarDeployerHelper.getMDSNameFromArchiveEntryName(entryName);
      if (!mdsRecognizer.isMarPackageable(url, mdsName)) {
        entriesToRemove.add(entryName);
      } else {
        try {
          //Adding a "/" since the entries returned by JDev is without
          //"/" preceeded
          DocumentName docName = DocumentName.create("/" + entryName);
          mdsDocUnits.add(MarEntry.createMarEntry(docName, url));
        } catch (MDSException ex) {
          entriesToRemove.add(entryName);
          logger.warning(PackagingArb.format(PackagingArb.INVALID_MDSNAME, mdsName,
                                             ex.getErrorMessage()));
        }
      }
    }
    for (String entryName : entriesToRemove) {
      marArchive.removeEntry(entryName);
    }

    return mdsDocUnits;
  }

  /**
   * Returns true at the first metadata object ending in ".jspx" or "jsff", or the first
   * customization document ending in ".jspx.xml" or "jsff.xml". A null or empty list gives false.
   */
  private boolean containsJspxOrJspxCust(List<MarEntry> marEntryList) {
    boolean jspOrJspCustFound = false;
    if (marEntryList != null) {
      for (MarEntry marEntry : marEntryList) {
        DocumentName docName = marEntry.getDocumentName();
        if (docName.isMetadataObjectName()) {
          if (endsWith(docName, ".jspx") ||
              endsWith(docName, MDSMarDeployer.JSFF_EXT)) {
            jspOrJspCustFound = true;
            break;
          }
        } else if (docName.isCustomizationName()) {
          if (endsWith(docName, ".jspx.xml") ||
              endsWith(docName, "jsff.xml")) {
            jspOrJspCustFound = true;
            break;
          }
        }
      }
    }
    return jspOrJspCustFound;
  }

  /**
   * Only the document name is lowercased, so a match ignores case only when ext is given in lower
   * case.
   */
  private static boolean endsWith(DocumentName docName, String ext) {
    String fullName = docName.getAbsoluteName().toLowerCase();
    return fullName.endsWith(ext);
  }

  /**
   * For each MDX name, the base MO name must also be in the list, and a ReferenceException while
   * deriving it becomes a DeployException. Each name, with any web app root prefix stripped, is
   * then compared without regard to case against the forbidden documents, so a web app copy of
   * "/META-INF/adf-config.xml" is still rejected.
   */
  private void validateMARContents(List<MarEntry> marDocList) throws DeployException {
    for (MarEntry marEntry : marDocList) {
      DocumentName docName = marEntry.getDocumentName();
      if (docName.isMDXName()) {
        MOName baseName;
        try {
          baseName = NamingUtil.getBaseMONameFromDocumentName(docName);
          if (MDSMarDeployerHelper.getMarEntryFromList(baseName, marDocList) ==
              null) {
            String errorMsg =
              PackagingArb.format(PackagingArb.PACKAGING_MDX_WITHOUT_BASE,
                                  docName.getAbsoluteName());
            throw new DeployException(errorMsg);
          }
        } catch (ReferenceException e) {
          throw new DeployException(e.getMessage());
        }
      }

      // compare the name without the web app root prefix
      docName = mDeployHelper.stripOffWebAppRoot(docName);
      String absoluteName = docName.getAbsoluteName();
      for (String forbiddenDocName : FORBIDDEN_DOCUMENTS_IN_MAR) {
        if (forbiddenDocName.equalsIgnoreCase(absoluteName)) {
          throw new DeployException(PackagingArb.format(PackagingArb.INVALID_DOCUMENT_IN_MAR,
                                                        new Object[] { marEntry.getURL() }));
        }
      }
    }
  }

  /**
   * Records the plug-in documents, the MAR documents for this profile, and whether JSP integration
   * is needed, judged from docsList alone.
   */
  private void updateMarResultsHolder(MetadataProfile marProfile,
                                      List<MarEntry> docsList,
                                      List<MarEntry> plugInDocs) {
    MDSDeploymentResultsHolder deploymentResultsHolder =
      MDSDeploymentResultsHolder.getInstance();
    deploymentResultsHolder.setPlugInDocsAdded(plugInDocs);
    deploymentResultsHolder.setMarDocsList(marProfile, docsList);
    boolean jspIntegReqd = containsJspxOrJspxCust(docsList);
    deploymentResultsHolder.setMDSJspIntegrationRequired(jspIntegReqd);
  }

  private void clearCache() {
    MDSDeploymentResultsHolder.getInstance().clear();
    mDeployHelper.clear();
  }

  private Profile getEarProfileForOjdeploy(DeployShell dsh,
                                           Profile marProfile) {
    // Finds the EarProfile named by a system property that has the
    // MarProfile as a dependency.

    String earProfileName =
      System.getProperty("oracle.mds.ojdeploy.fapatch.earprofile");

    if (earProfileName != null) {
      Context context = dsh.getContext();
      Profile earProfile =
        DeployUtil.getProfile(context.getWorkspace(), earProfileName);
      if (earProfile != null) {
        Iterator<Dependable> depIt = earProfile.getDependencies();
        while (depIt.hasNext()) {
          Element depEle = depIt.next().getSource();
          // Only MetadataProfile dependencies are compared, and the first one equal to the MAR
          // profile selects the EarProfile.
          if (depEle instanceof MetadataProfile) {
            if (marProfile.equals(depEle)) {
              return earProfile;
            }
          }
        }
      }
    }
    return null;
  }


  /**
   * Has no leading dot, so any name ending in "jsff" matches.
   */
  private static final String JSFF_EXT = "jsff";
  private static final String[] FORBIDDEN_DOCUMENTS_IN_MAR =
  { "/META-INF/adf-config.xml", "/META-INF/connections.xml" };
  /**
   * Holds the shared helper singleton, so clearCache resets state that other users of the helper
   * also see.
   */
  private MDSMarDeployerHelper mDeployHelper;

  {
    mDeployHelper = MDSMarDeployerHelper.getInstance();
  }
}
