// Stand-in for the host IDE's deployment manager: sequence ids, deployer factories per profile kind, deployer listeners and the deployment run.
package oracle.jdeveloper.deploy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.ide.model.DataContainer;
import oracle.jdeveloper.deploy.common.ModulePackager;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.ear.EarProfile;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.deploy.mar.MetadataProfile;
import oracle.jdeveloper.deploy.meta.MetadataException;
import oracle.jdeveloper.deploy.war.WarProfile;

public final class DeploymentManager {
  private static final Map<String, Integer> sSequenceIds = new HashMap<String, Integer>();
  // Per profile class, its factories: the newest (the last upgrade) first, the host's default last.
  private static final Map<Class<?>, LinkedList<DeployerFactory>> sFactories =
    new HashMap<Class<?>, LinkedList<DeployerFactory>>();
  private static final List<RegisteredListener> sListeners = new ArrayList<RegisteredListener>();

  static {
    // The host's own factories: an archive profile writes its archive in the default sequence; an
    // EAR profile also deploys its modules and writes the EAR in the application steps.
    DeployerFactory archiveFactory = new DeployerFactory() {
      public Deployer newDeployer(int deploySequence, DeployShell shell) {
        if (deploySequence == JeeDeploymentConstants.DEFAULT_SEQUENCE) {
          return new ArchiveDeployer(deploySequence, shell);
        }
        return null;
      }
    };
    DeployerFactory earFactory = new DeployerFactory() {
      public Deployer newDeployer(int deploySequence, DeployShell shell) {
        if (deploySequence == JeeDeploymentConstants.MODULE_PACKAGER) {
          return new ModulePackager(deploySequence, shell);
        }
        if (deploySequence == JeeDeploymentConstants.APPLICATION_ASSEMBLER) {
          return new ArchiveDeployer(deploySequence, shell);
        }
        return null;
      }
    };
    registerDefault(ArchiveProfile.class, archiveFactory);
    registerDefault(MetadataProfile.class, archiveFactory);
    registerDefault(WarProfile.class, archiveFactory);
    registerDefault(EarProfile.class, earFactory);
  }

  private DeploymentManager() {
  }

  private static void registerDefault(Class<?> profileClass, DeployerFactory factory) {
    LinkedList<DeployerFactory> factories = new LinkedList<DeployerFactory>();
    factories.add(factory);
    sFactories.put(profileClass, factories);
  }

  /** The id of the named sequence; a new name gets the next free id. */
  public static synchronized int getDeploymentSequenceId(String name) {
    Integer id = sSequenceIds.get(name);
    if (id == null) {
      id = sSequenceIds.size() + 1;
      sSequenceIds.put(name, id);
    }
    return id;
  }

  /**
   * Makes the factory the one asked first for deployers of the profile class; the factory it
   * upgrades still makes the deployers of the sequences the new one answers with null.
   *
   * @throws MetadataException when the profile class has no factory to upgrade
   */
  public static synchronized void upgradeDeployerFactory(Class<?> profileClass,
                                                         DeployerFactory factory)
    throws MetadataException {
    LinkedList<DeployerFactory> factories = sFactories.get(profileClass);
    if (factories == null) {
      throw new MetadataException("No deployer factory to upgrade for " + profileClass.getName());
    }
    factories.addFirst(factory);
  }

  /**
   * The top-level run of the profile owned by the project or workspace: an EAR profile's run
   * assembles the application (ASSEMBLY_SEQUENCE, in the steps MODULE_PACKAGER and
   * APPLICATION_ASSEMBLER); any other profile's run performs DEFAULT_SEQUENCE. The run can be set
   * up (platform, ADRS) before {@link #deploy(DeployShell)} performs it, as the host's Deploy action
   * does.
   */
  public static DeployShell newDeployShell(Profile profile, DataContainer owner) {
    if (profile instanceof EarProfile) {
      return new DeployShell(null, profile, owner, JeeDeploymentConstants.ASSEMBLY_SEQUENCE,
                             JeeDeploymentConstants.MODULE_PACKAGER,
                             JeeDeploymentConstants.APPLICATION_ASSEMBLER);
    }
    return new DeployShell(null, profile, owner, DeploymentConstants.DEFAULT_SEQUENCE);
  }

  /**
   * Performs the run: each step of its profile kind (an EAR profile's MODULE_PACKAGER, then
   * APPLICATION_ASSEMBLER; otherwise DEFAULT_SEQUENCE) by the deployer the registered factories
   * make for it, with the listeners whose condition accepts the step's event told willPrepare,
   * prepared (after an archive deployer's module is built; a veto stops the run), willDeploy,
   * deployed, willFinish and finished; when the step fails they are told willCancel and cancelled
   * and the failure is thrown.
   *
   * @return false when no factory had a deployer for any step
   */
  public static boolean deploy(DeployShell shell) throws DeployException {
    Profile profile = DeployUtil.getProfile(shell);
    int[] steps = profile instanceof EarProfile
      ? new int[] { JeeDeploymentConstants.MODULE_PACKAGER, JeeDeploymentConstants.APPLICATION_ASSEMBLER }
      : new int[] { DeploymentConstants.DEFAULT_SEQUENCE };
    boolean deployed = false;
    for (int step : steps) {
      Deployer deployer = newDeployer(step, shell);
      if (deployer == null) {
        continue;
      }
      deployed = true;
      DeployEvent event = new DeployEvent(shell, deployer, step);
      List<DeployerListener> listeners = getDeployerListeners(event);
      try {
        for (DeployerListener listener : listeners) {
          listener.willPrepare(event);
        }
        if (deployer instanceof ArchiveDeployer) {
          ((ArchiveDeployer) deployer).getDeploymentModule(shell);
        }
        for (DeployerListener listener : listeners) {
          listener.prepared(event);
        }
        for (DeployerListener listener : listeners) {
          listener.willDeploy(event);
        }
        deployer.deploy(shell);
      } catch (DeployException | RuntimeException e) {
        for (DeployerListener listener : listeners) {
          listener.willCancel(event);
        }
        for (DeployerListener listener : listeners) {
          listener.cancelled(event);
        }
        throw e;
      }
      for (DeployerListener listener : listeners) {
        listener.deployed(event);
      }
      for (DeployerListener listener : listeners) {
        listener.willFinish(event);
      }
      for (DeployerListener listener : listeners) {
        listener.finished(event);
      }
    }
    return deployed;
  }

  /** The factory asked first for the profile class (the last upgrade), or null. */
  public static synchronized DeployerFactory getDeployerFactory(Class<?> profileClass) {
    LinkedList<DeployerFactory> factories = sFactories.get(profileClass);
    return factories == null ? null : factories.getFirst();
  }

  /** The factories of the profile class in the order they are asked: newest first, default last. */
  public static synchronized List<DeployerFactory> getDeployerFactories(Class<?> profileClass) {
    LinkedList<DeployerFactory> factories = sFactories.get(profileClass);
    return factories == null ? Collections.<DeployerFactory>emptyList()
                             : new ArrayList<DeployerFactory>(factories);
  }

  /**
   * The deployer for the sequence of the run: the first non-null answer of the factories of the
   * run's profile class (or, when it has none, of its nearest superclass that has), or null.
   */
  public static Deployer newDeployer(int deploySequence, DeployShell shell) {
    Profile profile = DeployUtil.getProfile(shell);
    if (profile == null) {
      return null;
    }
    List<DeployerFactory> factories = Collections.emptyList();
    for (Class<?> c = profile.getClass(); c != null && factories.isEmpty(); c = c.getSuperclass()) {
      factories = getDeployerFactories(c);
    }
    for (DeployerFactory factory : factories) {
      Deployer deployer = factory.newDeployer(deploySequence, shell);
      if (deployer != null) {
        return deployer;
      }
    }
    return null;
  }

  /**
   * Adds a deployer listener, told of the events its condition accepts. Listeners are kept in
   * ascending order of weight (equal weights in the order added) and told in that order.
   */
  public static synchronized void addDeployerListener(ListenerCondition condition,
                                                      DeployerListener listener, double weight) {
    int index = 0;
    while (index < sListeners.size() && sListeners.get(index).getWeight() <= weight) {
      index++;
    }
    sListeners.add(index, new RegisteredListener(condition, listener, weight));
  }

  /** The deployer listeners with their conditions and weights, in the order they are told. */
  public static synchronized List<RegisteredListener> getDeployerListeners() {
    return new ArrayList<RegisteredListener>(sListeners);
  }

  /** The listeners whose condition accepts the event, in the order they are told. */
  public static List<DeployerListener> getDeployerListeners(DeployEvent event) {
    List<DeployerListener> listeners = new ArrayList<DeployerListener>();
    for (RegisteredListener registered : getDeployerListeners()) {
      if (registered.getCondition() == null || registered.getCondition().shouldFire(event)) {
        listeners.add(registered.getListener());
      }
    }
    return listeners;
  }

  /** A deployer listener as registered: its condition, the listener and its weight. */
  public static final class RegisteredListener {
    private final ListenerCondition mCondition;
    private final DeployerListener mListener;
    private final double mWeight;

    RegisteredListener(ListenerCondition condition, DeployerListener listener, double weight) {
      mCondition = condition;
      mListener = listener;
      mWeight = weight;
    }

    public ListenerCondition getCondition() {
      return mCondition;
    }

    public DeployerListener getListener() {
      return mListener;
    }

    public double getWeight() {
      return mWeight;
    }
  }
}
