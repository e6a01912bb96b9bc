package oracle.mds.internal.dt.util;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.adf.share.common.util.ADFJarUtil;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.dt.MDSDTLogger;

/**
 * URLUtil contains a variety of useful
 * URL manipulation methods.
 */
public final class URLUtil
{
  public static boolean isSpecialDoc(URL url, String mdsName)
  {
    // A null mdsName means the URL path is checked; otherwise only mdsName is checked and the URL
    // is ignored.
    return contains(url, mdsName, MDSDT_SYS);
  }

  /***
   * Is this URL associated with a Customization document?
   * Note that if mdsName is non-null, mdsName will be
   * checked instead of the path of the url.
   */
  public static boolean isCustDoc(URL url, String mdsName)
  {
    // The dir will look like <resourceName>/mdssys/<docType>/...
    // and we want to verify that docType == cust
    
    String mdsRootCust = MDSDT_SYS + "cust/";
    return contains(url, mdsName, mdsRootCust);
  }

  // common code between isSpecialDoc, isCustDoc and isMDXDoc
  private static boolean contains(URL url, String mdsName, String pattern)
  {
    if (url == null)
      return false;

    String nameToVerify = mdsName;
    if (mdsName == null)
      nameToVerify = url.getPath();
    // convert the string to lowercase
    nameToVerify = nameToVerify.toLowerCase();
    return nameToVerify.indexOf(pattern) != -1;
  }

  /**
   * isMDXDoc only checks if URL contains /mdssys/mdx/
   */
  public static boolean isMDXDoc(URL url, String mdsName)
  {
    String mdsRootMdx = MDSDT_SYS+"mdx/";
    return contains(url, mdsName, mdsRootMdx);
  }
  
  /**
   * Common routine to determine if this is a jar file
   * based document.
   * 
   * @param url of the document in question
   * @return true if the document is a jar url
   */
  public static boolean isJarUrl(URL url)
  {
    return ADFJarUtil.isJarProtocol(url);
  }
  /**
   * Looks for the given filename relative to the given parent directory.
   * NOTE: A return value of null means the file doesn't exist.
   * 
   * @param parentDir the parent directory path
   * @param fileName  the relative filename to find 
   * @return URL of the file, or null if it doesn't exist
   */
  public static URL getFileFromParentDir(String parentDir, String fileName)
  {
    // Null or empty inputs return null, the same as a file that does not exist.
    if( parentDir == null || "".equals(parentDir) ||
        fileName == null || "".equals(fileName))
      return null; // Won't be able to do anything.
    
    URL parentDirURL = URLFactory.newDirURL(parentDir);

    // resolve the file name against the parent directory
    URL fileURL;
    try
    {
      // The name resolves relative to the directory URL, so an absolute fileName or one starting
      // with / replaces the parent path.
      fileURL = new URL(parentDirURL, fileName);
    }
    catch (MalformedURLException ex)
    {
      // if an incorrect fileName is specified, that's ok.  
      MDSDTLogger.log(ExceptionArb.ERROR_READING_CUSTVALS, parentDirURL.getFile(), ex);
      return null;
    }
    return checkURL(fileURL);
  }
  
  public static URL checkURL(URL fileURL)
  {
    // Check if the file is existing
    return URLFileSystem.exists(fileURL) ? fileURL : null;
  }
  /**
   * Test if resource is File Type JSPX/JSPF/JSFF
   * 
   * @param resource Resource.
   * @return boolean
   */
  public static boolean isJSPX(URL resource)
  {
    // The suffix is compared without case, so a.JSPX and a.jspx both match.
    String resourceLocation = URLFileSystem.getSuffix(resource);

    if (!(resourceLocation.toUpperCase().endsWith(".JSPX")
          || resourceLocation.toUpperCase().endsWith(".JSPF")
          || resourceLocation.toUpperCase().endsWith(".JSFF")))
    {
      return false;
    }

    return true;
  }
  
  // URLUtil should never be instantiated
  private URLUtil()
  {
  }
  
  // Name of System links
  private static final String MDSDT_SYS = "/mdssys/";

  private static final String JAR = "jar";
}
