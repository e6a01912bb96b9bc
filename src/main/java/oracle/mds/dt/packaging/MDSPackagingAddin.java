/*
 * Sets up MDS packaging when the deploy framework starts. It first swaps the MAR and EAR deployer
 * factories for MDS ones. It then hooks two packaging listeners into deployment events, each gated
 * by a condition on the profile type and the current deployer sequence. Last, it registers a file
 * selector and a contributor provider for metadata profiles. A failed factory swap ends startup
 * with a RuntimeException, so none of the later registrations happen.
 */
package oracle.mds.dt.packaging;

import oracle.jdeveloper.deploy.DeployAddin;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployUtil;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.JeeDeploymentConstants;
import oracle.jdeveloper.deploy.ListenerCondition;
import oracle.jdeveloper.deploy.OrappUtil;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.ear.EarProfile;
import oracle.jdeveloper.deploy.mar.MetadataProfile;
import oracle.jdeveloper.deploy.meta.MetadataException;
import oracle.jdeveloper.deploy.war.WarProfile;
import oracle.mds.dt.resource.PackagingArb;
import oracle.mds.internal.dt.packaging.EarPackagingListener;
import oracle.mds.internal.dt.packaging.MDSEarDeployerFactory;
import oracle.mds.internal.dt.packaging.MDSFileSelector;
import oracle.mds.internal.dt.packaging.MDSMarDeployerFactory;
import oracle.mds.internal.dt.packaging.MetadataContribProvider;
import oracle.mds.internal.dt.packaging.WarPackagingListener;

/**
 * Provides the deploy add in for MDS packaging.
 */
public class MDSPackagingAddin implements DeployAddin
{
  public MDSPackagingAddin()
  {
    super();
  }

  /**
   * Sets up the MDS deployer factories, the EAR and WAR packaging listeners
   * and the file selector and contributor provider for the metadata profile.
   *
   * @see DeployAddin#startup()
   */
  public void startup()
  {
    final EarPackagingListener earListener = new EarPackagingListener();

    //  Replace the MAR and EAR deployer factories with the MDS ones.
    try
    {
      // The factories are swapped before any listener is added, so a MetadataException here leaves
      // no listeners or selectors registered.
      DeploymentManager.upgradeDeployerFactory(MetadataProfile.class,
                                               new MDSMarDeployerFactory());
      DeploymentManager.upgradeDeployerFactory(EarProfile.class,
                                               new MDSEarDeployerFactory());
    }
    catch (MetadataException ex)
    {
      // The cause's localized message is folded into the formatted startup-failed text.
      String msg = PackagingArb.format(PackagingArb.STARTUP_FAILED,
                                       ex.getLocalizedMessage());
      throw new RuntimeException(msg);
    }

    ListenerCondition earSeq = new ListenerCondition()
    {
      public boolean shouldFire(DeployEvent event)
      {
        Profile prof = DeployUtil.getProfile(event.getShell());
        // Both tests must hold: for example, a WAR profile at the application assembler sequence,
        // or an EAR profile at the default sequence, returns false.
        if (prof instanceof EarProfile &&
            event.getCurrentSequence() == JeeDeploymentConstants.APPLICATION_ASSEMBLER)
        {
          return true;
        }
        return false;
      }
    };

    // The EAR listener is added with 0.5 and the WAR listener with 0.1 as the third argument.
    DeploymentManager.addDeployerListener(earSeq, earListener, 0.5d);

    ListenerCondition warSeq = new ListenerCondition()
    {
      public boolean shouldFire(DeployEvent event)
      {
        Profile prof = DeployUtil.getProfile(event.getShell());
        // Fires only for WAR profiles during the default sequence, not the application assembler
        // sequence used for EAR.
        if (prof instanceof WarProfile && event.getCurrentSequence() == JeeDeploymentConstants.DEFAULT_SEQUENCE)
        {
          return true;
        }
        return false;
      }
    };

    final WarPackagingListener warListener = new WarPackagingListener();
    DeploymentManager.addDeployerListener(warSeq, warListener, 0.1d);

    // Register a file selector for the mar profile deployer:
    OrappUtil.registerFileSelector(MetadataProfile.class, new MDSFileSelector());
    // The selector and the contributor provider are both keyed on the same MetadataProfile class.
    OrappUtil.registerContribProvider(MetadataProfile.class, new MetadataContribProvider());
  }
}
