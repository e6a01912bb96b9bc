// Replacement for the metadata runtime's access to the application's credential store: credentials kept in memory per adf-config.xml.
package oracle.mds.internal.security.jps;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.mds.config.MDSConfigurationException;
import oracle.mds.exception.MDSException;

/**
 * Passwords here last only as long as the JVM, unlike the platform's credential store, which keeps
 * them across restarts.
 */
public class JPSCredentialStoreHelper {
  // adf-config.xml URL -> (user name + JDBC URL -> password)
  private static final Map<String, Map<String, String>> sStores = new HashMap<String, Map<String, String>>();

  private final String mConfigKey;

  public JPSCredentialStoreHelper(URL adfConfigURL) throws MDSException {
    if (adfConfigURL == null) {
      throw new MDSConfigurationException("No adf-config.xml to hold the credential store.");
    }
    mConfigKey = adfConfigURL.toString();
  }

  public void storePassword(String userName, String jdbcUrl, String password) throws MDSException {
    synchronized (sStores) {
      Map<String, String> store = sStores.get(mConfigKey);
      if (store == null) {
        store = new HashMap<String, String>();
        sStores.put(mConfigKey, store);
      }
      store.put(key(userName, jdbcUrl), password);
    }
  }

  /** The password stored for that user and JDBC URL, or null. */
  public String getPassword(String userName, String jdbcUrl) {
    synchronized (sStores) {
      Map<String, String> store = sStores.get(mConfigKey);
      return store == null ? null : store.get(key(userName, jdbcUrl));
    }
  }

  private static String key(String userName, String jdbcUrl) {
    return userName + "@" + jdbcUrl;
  }
}
