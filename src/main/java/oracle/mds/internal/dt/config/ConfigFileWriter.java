package oracle.mds.internal.dt.config;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.xml.transform.stream.StreamResult;

import oracle.mds.config.MDSConfigurationException;
import oracle.mds.dt.config.MDSConfigBuilder;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.internal.util.xml.DOMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Config file writer class. Helper class to help serialize the current config state
 * to a file (or stream).
 */
public class ConfigFileWriter extends MDSConfigBuilder 
{
  /** ADF config element name */
  private static final String ADF_CONFIG_ELEM = "adf-config";
  
  /** ADF config namespace */
  private static final String ADF_CONFIG_NS = "http://xmlns.oracle.com/adf/config";

  /** ADF MDS config element name */
  private static final String ADF_MDS_CONFIG_ELEM = "adf-mds-config";
  
  /** ADF MDS config namespace */
  private static final String ADF_MDS_CONFIG_NS = "http://xmlns.oracle.com/adf/mds/config";

  /** MDS config namespace */
  private static final String MDS_CONFIG_NS = "http://xmlns.oracle.com/mds/config";

  /** MDS config element name */
  private static final String MDS_CONFIG_ELEM = "mds-config";
  
  /**
   * Create a ConfigFileWriter object with a basic config file. The basic config 
   * file is generated using the embedInAdfConfig flag. If embedInAdfConfig is 
   * true, then adf-config root element along with adf-mds-config element is 
   * created. If embedInAdfConfig is false, then mds-config root element is created.
   *
   * @param embedInAdfConfig
   * @throws MDSConfigurationException
   */
  public ConfigFileWriter(boolean embedInAdfConfig)
    throws MDSConfigurationException
  {
    // Starting from no element builds a new document whose root matches the embed flag.
    super(ensureMinimumConfig(null, embedInAdfConfig));
  }

  /**
   * Create a ConfigFileWriter object by providing a URL that points to a config file
   * @param existingConfigFile
   * @throws MDSConfigurationException
   */
  public ConfigFileWriter(URL existingConfigFile)
    throws MDSConfigurationException
  {
    super(parseFileForConfig(existingConfigFile, null, null));
  }

  /**
   * Create a ConfigFileWriter object by providing an InputStream pointing to a 
   * config file. This constructor creates a MDSConfigBuilder instance with a 
   * valid mds-config element parsed from the InputStream
   * @param configFileIS config file input stream
   * @param configPath config file path
   * @throws MDSConfigurationException
   */
  public ConfigFileWriter(InputStream configFileIS, String configPath)
    throws MDSConfigurationException
  {
    super(parseFileForConfig(null, configFileIS, configPath));
  }

  /**
   * Write the current configuration to file specified.
   *
   * @param fileName Name of the config file (usually a .xml)
   * @throws MDSConfigurationException if configuration is not valid          
   */
  public void writeConfig(String fileName) throws MDSConfigurationException
  {
    FileOutputStream fos = null;

    try
    {
      Element updatedElem = getUpdatedConfig();      
      // getUpdatedConfig runs before the file is opened, so a failure to build the config leaves
      // an existing file unchanged.
      fos = new FileOutputStream(fileName);
      writeDOM(updatedElem, fos);
    }
    catch (IOException ioEx)
    {
      throw new MDSConfigurationException(ioEx, 
                                          MDSExceptionKey.FAILED_TO_WRITE_CONFIG,
                                          new String[] {fileName});            
    }
    finally
    {
      if (fos != null)
      {
        try
        {
          fos.close();
        }
        catch (IOException ioEx)
        {
          // A close failure is rethrown unchecked, replacing any exception already leaving the try
          // block.
          throw new RuntimeException(ioEx);
        }
      }
    }
  }
  
  /**
   * Write the current configuration to an OutputStream.
   *
   * @param outStream output stream
   * @throws MDSConfigurationException
   * @throws IOException
   */
  public void writeConfig(OutputStream outStream)
    throws MDSConfigurationException, IOException
  {      
    // The caller owns the stream; it is flushed but never closed here.
    Element updatedConfigElem = getUpdatedConfig();        
    writeDOM(updatedConfigElem, outStream);
  }

  /**
   * Ensure that element contains mds-config with valid attributes
   * @param configElem
   * @param embedInAdfConfig
   * @return Element mds-config
   */
  private static Element ensureMinimumConfig(Element configElem,
                                             Boolean embedInAdfConfig)
  {
    Element mdsConfigElem = null;
    Element rootConfigElem = configElem;

    // If configElem is null, create a new document with a root element
    if (rootConfigElem == null)
    {
      Document doc = DOMUtil.createNewDocument();

      // Embedding creates only the adf-config root; the adf-mds-config and mds-config children are
      // added by the common branch below.
      if (embedInAdfConfig)
      {
        rootConfigElem =
            doc.createElementNS(ADF_CONFIG_NS, ADF_CONFIG_ELEM);
      }
      else
      {
        rootConfigElem = doc.createElementNS(MDS_CONFIG_NS, MDS_CONFIG_ELEM);
        rootConfigElem.setAttribute("version",
                                    "11.1.1.000");
      }

      doc.appendChild(rootConfigElem);

    }

    Document doc = rootConfigElem.getOwnerDocument();

    // Existing documents are completed rather than replaced: missing adf-mds-config and mds-config
    // children are created, and the first existing match is reused.
    if (ADF_CONFIG_ELEM.equals(rootConfigElem.getLocalName()) &&
        ADF_CONFIG_NS.equals(rootConfigElem.getNamespaceURI()))    
    {
      // Check if adf-config element contains a adf-mds-config element. If not, then
      // Create one and append a valid child mds-config
      NodeList nl = 
        rootConfigElem.getElementsByTagNameNS(ADF_MDS_CONFIG_NS, ADF_MDS_CONFIG_ELEM);
      
      Element adfMDSConfigElem = null;

      if (nl.getLength() == 0)
      {
        adfMDSConfigElem = doc.createElementNS(ADF_MDS_CONFIG_NS, ADF_MDS_CONFIG_ELEM);
        rootConfigElem.appendChild(adfMDSConfigElem);
      }
      else
        adfMDSConfigElem = (Element)nl.item(0);

      // Find the mds-config element
      nl = adfMDSConfigElem.getElementsByTagNameNS(MDS_CONFIG_NS, MDS_CONFIG_ELEM);
            
      if (nl.getLength() == 0)
      {
        // Create a mds-config element
        mdsConfigElem = doc.createElementNS(MDS_CONFIG_NS, MDS_CONFIG_ELEM);
        mdsConfigElem.setAttribute("version", 
                                   "11.1.1.000");
        adfMDSConfigElem.appendChild(mdsConfigElem);
      }
      else      
        mdsConfigElem = (Element)nl.item(0);          
    }
    else if (MDS_CONFIG_ELEM.equals(rootConfigElem.getLocalName()) &&
             MDS_CONFIG_NS.equals(rootConfigElem.getNamespaceURI()))
    {
      mdsConfigElem = rootConfigElem;
    }

    // Null when the root is neither adf-config nor mds-config in its expected namespace;
    // parseFileForConfig treats that as invalid.
    return mdsConfigElem;
  }

  /**
   * Parse a config file and return element mds-config. The file
   * may contain some other elements such as mds-config, adf-mds-config or
   * adf-config. This method will also ensure that this config is valid 
   * and contains the mandatory elements. It uses configFileURL, if not null,
   * to parse for a config. Otherwise it uses the passed in configFileIS
   * (InputStream) to parse for the config.
   *
   * @param configFileURL config file URL
   * @param configFileIS input stream pointing to a config file
   * @param configFilePath config file path
   */
  private static Element parseFileForConfig(URL configFileURL, 
                                            InputStream configFileIS,
                                            String configFilePath) 
    throws MDSConfigurationException
  {
    InputSource is = null;
    // The path is preferred in messages; when it is null the URL must be non-null or this line
    // throws NullPointerException.
    String msgParam = configFilePath != null ? configFilePath : configFileURL.toString();
                                                                      
    try
    {      
      Document doc = null;

      if (configFileURL != null)
      {
        doc = DOMUtil.parse(configFileURL);
      }
      else
      {
        is = new InputSource(configFileIS);
        doc = DOMUtil.parse(is);
      }

      // If the doc root element contains a mds-config element, return it 
      Element elem = ConfigFileWriter.ensureMinimumConfig(doc.getDocumentElement(), null);
      
      if (elem == null)
        throw new MDSConfigurationException(msgParam);

      return elem;
    }
    catch (IOException ioEx)
    {
      throw new MDSConfigurationException(ioEx, 
                                          MDSExceptionKey.INVALID_EXISTING_CONFIG,
                                          new String[] {msgParam});                
    }
    catch (SAXException saxEx)
    {      
      throw new MDSConfigurationException(saxEx,
                                          MDSExceptionKey.INVALID_EXISTING_CONFIG, 
                                          new String[] {msgParam});
    }
  }

  /**
   * Write the given DOM Element to the specified output stream
   * @param elem Element for which XML stream needs to be written
   * @param os OutputStream
   */
  private static void writeDOM(Element elem, OutputStream os) throws IOException
  {
    BufferedOutputStream bufOS = new BufferedOutputStream(os);
    StreamResult result = new StreamResult(bufOS);
    // The whole owner document is written, so an embedded mds-config is saved with its adf-config
    // wrapper.
    Document doc = DOMUtil.getOwnerDocument(elem);    
    DOMUtil.writeDocToStream(doc, result);
    // The buffered wrapper is not closed; the transformer is relied on to have pushed its bytes
    // through before the underlying stream is flushed.
    os.flush();
  }
}
