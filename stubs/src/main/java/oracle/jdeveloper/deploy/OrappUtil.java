// Stand-in for the host IDE's registry of file selectors and contributor providers per profile kind.
package oracle.jdeveloper.deploy;

import java.util.HashMap;
import java.util.Map;

public final class OrappUtil {
  private static final Map<Class<?>, OrappFileSelector> sFileSelectors =
    new HashMap<Class<?>, OrappFileSelector>();
  private static final Map<Class<?>, ContribProvider> sContribProviders =
    new HashMap<Class<?>, ContribProvider>();

  private OrappUtil() {
  }

  /** Sets the file selector of the profile class (replacing an earlier one). */
  public static synchronized void registerFileSelector(Class<?> profileClass,
                                                       OrappFileSelector selector) {
    sFileSelectors.put(profileClass, selector);
  }

  /** Sets the contributor provider of the profile class (replacing an earlier one). */
  public static synchronized void registerContribProvider(Class<?> profileClass,
                                                          ContribProvider provider) {
    sContribProviders.put(profileClass, provider);
  }

  /** The file selector of the profile class or of its nearest superclass that has one, or null. */
  public static synchronized OrappFileSelector getFileSelector(Class<?> profileClass) {
    for (Class<?> c = profileClass; c != null; c = c.getSuperclass()) {
      OrappFileSelector selector = sFileSelectors.get(c);
      if (selector != null) {
        return selector;
      }
    }
    return null;
  }

  /** The contributor provider of the profile class or of its nearest superclass, or null. */
  public static synchronized ContribProvider getContribProvider(Class<?> profileClass) {
    for (Class<?> c = profileClass; c != null; c = c.getSuperclass()) {
      ContribProvider provider = sContribProviders.get(c);
      if (provider != null) {
        return provider;
      }
    }
    return null;
  }
}
