package oracle.mds.internal.dt.net;

import java.io.IOException;
import java.net.URL;

import oracle.ide.net.URLFileSystemHelper;
import oracle.mds.internal.net.AbstractOraMDSURLConnection;

/**
 * URLFileSystemHelper instance for use in OraMDSDT URL Stream Handler
 */
public class OraMDSURLFileSystemHelper extends URLFileSystemHelper
{
  /**
   * @return boolean Can create method of the URLFileSystemHelper
   *                 Called to determine if a new file can be created
   *                 there. <b>OraMDS URLs cannot be created.</b>
   */
  public boolean canCreate(URL url)
  {
    return false;
  }

  /**
   * Method called to determine if the URL points to an existing 
   * <em>file or directory</em> or match a pattern. Returns true if the 
   * URL points to an existing entity and false otherwise.
   * 
   * @param url
   *          The URL to check for existence
   * @return True if URL exists or matches a pattern in the FileSystem, false otherwise
   * 
   */
  public boolean exists(URL url)
  {
    AbstractOraMDSURLConnection connection = null;
    
    try
    {
      // The cast assumes the URL's handler returns an AbstractOraMDSURLConnection; any other
      // connection type throws ClassCastException, which is not caught.
      connection = (AbstractOraMDSURLConnection) url.openConnection();
      
      if(connection != null)
      {
        return connection.exists();
      }
      
      // Return false if the url connection was null.
      return false;
    }
    catch(IOException e)
    {
      // Any I/O failure while opening is treated as the resource not existing.
      return false;
    }   
  }
  
  /**
   * @return boolean isLocal for OraMDS path to indicate that opening a URL 
   *                 from this protocol always has the same result
   */
  public boolean isLocal(URL url)
  {
    return true;   
  }
}
