/*
 * Checks what the packaging add-in's startup installs in the host's deployment registries. After
 * startup, the factories for metadata and EAR profiles are the MDS ones, and a shell for a
 * metadata profile builds the MDS MAR deployer. Listener lookups give one EAR listener at the
 * application assembler sequence and one WAR listener at the default sequence. The metadata
 * profile also gets the MDS file selector and contribution provider.
 */
package oracle.mds.dt.packaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeployerListener;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.JeeDeploymentConstants;
import oracle.jdeveloper.deploy.OrappUtil;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.ear.EarProfile;
import oracle.jdeveloper.deploy.mar.MetadataProfile;
import oracle.jdeveloper.deploy.war.WarProfile;
import oracle.mds.internal.dt.packaging.EarPackagingListener;
import oracle.mds.internal.dt.packaging.MDSEarDeployerFactory;
import oracle.mds.internal.dt.packaging.MDSFileSelector;
import oracle.mds.internal.dt.packaging.MDSMarDeployerFactory;
import oracle.mds.internal.dt.packaging.MetadataContribProvider;
import oracle.mds.internal.dt.packaging.WarPackagingListener;

import org.junit.Test;

/**
 * The deploy add-in start: the deployment the host runs uses its factories and listeners (J2).
 */
public class MDSPackagingAddinTest
{
  /**
   * Builds a deploy shell for the profile at the given sequence and asks the manager for the
   * listeners of an event on it, so that each call tests one pairing of profile and sequence.
   */
  private static List<DeployerListener> listenersFor(Profile profile, int sequence)
  {
    DeployShell shell = new DeployShell(null, profile, null, sequence);
    return DeploymentManager.getDeployerListeners(new DeployEvent(shell, null, sequence));
  }

  @Test
  public void startupUpgradesFactoriesAndRegistersListenersAndSelectors()
  {
    // Everything checked below is read from the host's static registries, which this one startup
    // call fills.
    new MDSPackagingAddin().startup();

    assertTrue(DeploymentManager.getDeployerFactory(MetadataProfile.class) instanceof MDSMarDeployerFactory);
    assertTrue(DeploymentManager.getDeployerFactory(EarProfile.class) instanceof MDSEarDeployerFactory);
    DeployShell marShell = new DeployShell(null, new MetadataProfile(), null,
                                           JeeDeploymentConstants.DEFAULT_SEQUENCE);
    // Comparing the full class name checks the concrete deployer that the new factory builds, not
    // only that some deployer comes back.
    assertEquals("oracle.mds.internal.dt.packaging.MDSMarDeployer",
                 DeploymentManager.newDeployer(JeeDeploymentConstants.DEFAULT_SEQUENCE, marShell)
                 .getClass().getName());

    // EAR profiles get exactly one listener, the MDS one, at the application assembler sequence.
    List<DeployerListener> ear = listenersFor(new EarProfile(), JeeDeploymentConstants.APPLICATION_ASSEMBLER);
    assertEquals(1, ear.size());
    assertTrue(ear.get(0) instanceof EarPackagingListener);
    List<DeployerListener> war = listenersFor(new WarProfile(), JeeDeploymentConstants.DEFAULT_SEQUENCE);
    assertEquals(1, war.size());
    assertTrue(war.get(0) instanceof WarPackagingListener);
    // The WAR listener is tied to its sequence: the same kind of profile gets no listener at the
    // application assembler sequence.
    assertTrue(listenersFor(new WarProfile(), JeeDeploymentConstants.APPLICATION_ASSEMBLER).isEmpty());

    // Selector and contribution provider are looked up per profile class, the same key the
    // factories use.
    assertTrue(OrappUtil.getFileSelector(MetadataProfile.class) instanceof MDSFileSelector);
    assertTrue(OrappUtil.getContribProvider(MetadataProfile.class) instanceof MetadataContribProvider);
  }
}
