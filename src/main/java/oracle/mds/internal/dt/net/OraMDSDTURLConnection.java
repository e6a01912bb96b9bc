package oracle.mds.internal.dt.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.mds.config.MDSConfig;
import oracle.mds.core.IsolationLevel;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.SessionOptions;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.exception.MDSException;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.net.AbstractOraMDSURLConnection;

/**
 * This class implements the internal OraMDSDTURLConnection for use with JDeveloper's
 * URLFileSystem. MDSInstances are cached per Workspace and the oldest ones are released
 * once more than three have been created for a Workspace.
 */
public class OraMDSDTURLConnection extends AbstractOraMDSURLConnection{
  
  private static final String ORAMDS_INSTANCE_NAME_PREFIX = "oramds_";
  
  
  /**
   * Creates an OraMDSDTURLConnection object from the URL u. 
   * 
   * @param u the specified URL. 
   */
  public OraMDSDTURLConnection(URL u) {
    super(u);
  }

  /**
   * @return an input stream 
   * Opens a communications link to the resource referenced by 
   * this URL, if such a connection has not already been established.
   * @throws IOException 
   * (if an I/O error occurs while opening the connection)
   */
  public InputStream getInputStream() throws IOException {
    URL url = getURL();
    String path = url.getPath();
    InputStream iStream = null;
    MDSSession mdsSession = null;
    try {
      mdsSession = getMDSSession();
    } catch (MDSException ex) {
      String[] parms = new String[1];
      parms[0] = url.toString();

      // Wraps the failure with the URL so the IOException thrown to URL callers still reports
      // which resource failed.
      MDSException mdsEx = new MDSException(ex, MDSExceptionKey.MDSSESSION_NOT_RESOLVED, parms);
      MDSDTLogger.log(ExceptionArb.ERROR_GET_INPUTSTREAM, path, mdsEx);
      throw new IOException(mdsEx);
      
    }
    iStream = getInputStream(mdsSession);
    // A null stream means the resource was not found; it is reported as an IOException instead of
    // returning null.
    if (iStream == null) {
      String args[] = {path};
      String msg = ExceptionArb.format(ExceptionArb.NULL_INPUTSTREAM, args);
      throw new IOException(msg);
      
    }
    return iStream;
  }

  protected MDSSession getMDSSession() throws MDSException {
    Context ideContext = Context.newIdeContext();
    MDSInstance instance = getOrCreateMDSInstance(ideContext);
    // Each call opens a new READ_COMMITTED session with no locale, on the instance shared by the
    // Workspace.
    return createMDSSession(instance, IsolationLevel.READ_COMMITTED, null);
  }

  /**
   * Removes the MDSInstances (and thus the MetadataRepositories) cached by the OraMDSDTURLConnection.
   * After removal, calls to {@link #getOrCreateMDSInstance(Context)} will re-resolve the MetadataStores
   * (including deployment stores).  
   * 
   * @param ws The Workspace to clean up cached MDSInstances for.
   */
  public static synchronized void removeCachedMDSInstances(Workspace ws) {
    // Removing the list from the map first means a later lookup for this Workspace starts a fresh
    // cache instead of reusing released instances.
    ArrayList<MDSInstanceAndLastModified> mdsInstancesList = sWorkspaceInstanceMap.remove(ws);
    if (mdsInstancesList != null) {
      MDSInstanceAndLastModified rmInst;
      // Releases every cached instance by name, not just the newest, so none of the Workspace's
      // repositories stay registered.
      while (mdsInstancesList.size() > 0) {
        rmInst = mdsInstancesList.remove(0);
        MDSInstance.releaseInstance(rmInst.getInstance().getName());
      }
    }
  }

  /**
   * Used by the caching mechanism for associating a last modified timestamp of the adf-config.xml
   * with the MDSINstance. The timestamp is used to detect MDSInstances that can cause a failure
   * if a configured metadata store does not exist any more 
   */
  static class MDSInstanceAndLastModified {
    private long mModifyTime;
    private MDSInstance mMDSInstance;
    
    MDSInstanceAndLastModified(MDSInstance mdsInstance, long modifyTime) {
      mMDSInstance = mdsInstance; 
      mModifyTime = modifyTime;
    }
    
    MDSInstance getInstance(){return mMDSInstance;}
    long getModifyTime(){return mModifyTime;}
    
  }

  /**
   * Creates an MDSSession with the given MDSInstance, Isolation Level, and Locale.
   * 
   * @param instance - the MDSInstance 
   * @param isolation - an isolation leve to use
   * @param locale - Locale to use.
   * 
   * @return MDSSession
   */
  private static MDSSession createMDSSession(final MDSInstance instance, 
                                             final IsolationLevel isolation, 
                                             final Locale locale)
  {
    // Session creation runs with this class's own permissions, independent of the calling code on
    // the stack.
    return (MDSSession)AccessController.doPrivileged(new PrivilegedAction()
    {
      public Object run()
      {
        return instance.createSession(new SessionOptions(isolation, locale, null), null);
      }
    });
  }
  
  /**
   * Creates an MDSINstance and adds it to the internal cache. If the cache already holds
   * 3 objects, the oldest one is released. 
   * To guarantee, that a consistent cache is maintained, only one thread must call this method
   * at any given time. This is synchronized by the current caller {@link #getOrCreateMDSInstance}
   * 
   * @param adfCfgURL URL of the adf-config.xml        
   * @param ws Workspace to be used in the naming of the MDSInstance
   * @param lastModified timestamp of the adf-config.xml to be used in the MDSInstance name
   * @param mdsInstancesList internal cache list to maintain the MDSInstances
   * @return the MDSInstance that has been created
   * 
   * @throws MDSException Thrown in case of exceptions when an MDSINstance cannot be created
   */
  private static MDSInstance createAndCacheInstance(URL adfCfgURL, 
                                                    Workspace ws,
                                                    long lastModified, 
                                                    ArrayList<MDSInstanceAndLastModified> mdsInstancesList) 
                                                      throws MDSException
  {
   MDSInstance mdsInstance = null; 
   MDSConfig mdsConfig = new MDSConfig(adfCfgURL);
   
   // The name combines application, adf-config.xml timestamp and URL hash, so an edited
   // adf-config.xml yields a new name and a new instance rather than the stale cached one.
   String instName = ORAMDS_INSTANCE_NAME_PREFIX +
                     IdeUtils.getApplicationName(ws) +   
                     "_t" + String.valueOf(lastModified) + 
                     ((adfCfgURL == null)?"":("_h" + String.valueOf(adfCfgURL.hashCode()))); 
   mdsInstance = MDSInstance.getOrCreateInstance(instName, mdsConfig);
   MDSInstanceAndLastModified mdsInstAndLastModified =
                              new MDSInstanceAndLastModified(mdsInstance,lastModified);
   
   //Release the oldest MDSInstance to avoid resource leaks.                     
   if (mdsInstancesList.size() == 3) {
     MDSInstanceAndLastModified rmInst = mdsInstancesList.remove(2);
     MDSInstance.releaseInstance(rmInst.getInstance().getName());
   }
   //recently created in front of the list
   mdsInstancesList.add(0,mdsInstAndLastModified);
   return(mdsInstance);
  }
  
  /**
   * Returns an existing MDSInstance for the Workspace or creates a new one. This 
   * method is synchronized to avoid having mulitple MDSInstances 
   * for the same Workspace and timestamp.  
   * 
   * @param ideContext the Context to assume has a Workspace
   * @return mdsInstance the MDSInstance to use.  
   * @throws MDSException
   */
  private static synchronized MDSInstance getOrCreateMDSInstance(Context ideContext) throws MDSException {
    Workspace ws = ideContext.getWorkspace();
    URL adfCfgURL = IdeUtils.getApplicationAdfConfig(ws);
    if (adfCfgURL == null)
    {
      // A missing adf-config.xml is only logged; processing continues with a null URL, and the
      // instance name then omits the hash part.
      MDSDTLogger.log(ExceptionArb.NO_ORAMDSSUPPORT, null, null);
    }

    MDSInstance mdsInstance = null;
    // The timestamp is the cache key; any change to adf-config.xml makes the cached instance at
    // index 0 stale.
    long lastModified = URLFileSystem.lastModified(adfCfgURL);
    ArrayList<MDSInstanceAndLastModified>
               mdsInstancesList = sWorkspaceInstanceMap.get(ws);
  
    if (mdsInstancesList == null) {
      //Cached data does not exist yet for this Workspace
      mdsInstancesList = new ArrayList<MDSInstanceAndLastModified>(3);
      mdsInstance = createAndCacheInstance(adfCfgURL, ws, lastModified, mdsInstancesList);
      // keep track of the MDSInstance list
      sWorkspaceInstanceMap.put(ws,mdsInstancesList);
    } else {
      // verify that the mdsInstance from cache is current
      MDSInstanceAndLastModified instAndLastModified = mdsInstancesList.get(0);
      // Only the newest entry is checked; older cached instances with a matching timestamp are not
      // reused.
      if (instAndLastModified.getModifyTime() == lastModified) {
        mdsInstance = instAndLastModified.getInstance();
      } else {
        mdsInstance = createAndCacheInstance(adfCfgURL, ws, lastModified, 
                                             mdsInstancesList);
      }
    }
    return mdsInstance;
  }
  
  /**
   * A map that stores lists of the MDSInstances to detect mdsInstances that can cause a failure.
   */
  private static Map<Workspace, ArrayList<MDSInstanceAndLastModified>>
                 sWorkspaceInstanceMap = new HashMap<Workspace, ArrayList<MDSInstanceAndLastModified>>(10);
}
