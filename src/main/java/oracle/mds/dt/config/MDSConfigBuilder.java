package oracle.mds.dt.config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;

import oracle.mds.config.MDSConfigurationException;
import oracle.mds.exception.MDSRuntimeException;
import oracle.mds.internal.config.ConfigurationUtils;
import oracle.mds.internal.config.jaxb.MdsConfigType;
import oracle.mds.internal.config.jaxb.ObjectFactory;
import oracle.mds.internal.config.jaxb.PersistenceConfigType;
import oracle.mds.internal.dt.config.ConfigBuilderUtils;
import oracle.mds.internal.dt.config.PConfigBuilderImpl;
import oracle.mds.internal.util.xml.DOMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Use this class to update the MDS Configuration. It provides a
 * <code>PConfigBuilder</code> to help you add metadata store usages
 * in persistence-config.<br/><br/>
 *
 * Workflow steps to generate updated configuration -
 * <ul>
 * <li>Get an instance of this class.</li>
 * <li>Use the <code>PConfigBuilder</code> to store new metadata store usages
 * in persistence-config element.</li>
 * <li>Get the updated config {@code Element} to put it back into
 * <em>mds-config.xml</em></li>
 * </ul>
 * <br/>
 */
public class MDSConfigBuilder {
  /**
   * Constructs an instance of MDSConfigBuilder.
   *
   * @param mdsConfigElem The existing config element (from <em>mds-config.xml</em>)
   *
   * @throws oracle.mds.config.MDSConfigurationException
   * Thrown if configuration is either invalid or uninitialized.
   */
  public MDSConfigBuilder(Element mdsConfigElem) throws MDSConfigurationException {
    // The element must belong to a document; that document's last-modified time is recorded now to
    // detect later outside edits.
    mConfigElem = mdsConfigElem;
    mConfigDocument = DOMUtil.getOwnerDocument(mdsConfigElem);
    mConfigFileLastModified = getLastModified(mConfigDocument);

    // All edits go to this bean copy; the DOM is replaced only in getUpdatedConfig.
    mMDSConfig = (MdsConfigType) ConfigurationUtils.getBeanFromElement(mdsConfigElem);
  }

  /**
   * Returns the PConfigBuilder instance which can be used to help building
   * the persistence-config section of the configuration.
   *
   * @return an instance of <code>PConfigBuilder</code>
   *
   * @throws oracle.mds.config.MDSConfigurationException
   * Thrown if the application does not contain the correct configuration.
   */
  public synchronized PConfigBuilder getPConfigBuilder() throws MDSConfigurationException {
    // Built once and reused, so every caller edits the same persistence config and hasChanges sees
    // all their edits.
    if (mPConfigBuilder == null) {

      // pConfig will be updated and returned to the caller
      PersistenceConfigType pConfig = mMDSConfig.getPersistenceConfig();
      // A missing persistence-config is created on the bean so the builder always has a target.
      if (pConfig == null) {
        pConfig = new PersistenceConfigType();
        mMDSConfig.setPersistenceConfig(pConfig);
      }

      // existing persistence-config element, if any, is passed to the builder
      NodeList nl = mConfigElem.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config", "persistence-config");
      Element pconfigElem = null;
      // Only the first persistence-config element is used; null means none exists yet.
      if (nl.getLength() > 0)
        pconfigElem = (Element) nl.item(0);

      mPConfigBuilder = new PConfigBuilderImpl(pConfig, pconfigElem);
    }
    return mPConfigBuilder;
  }

  /**
   * Returns the updated mds-config element from MDSConfigBuilder.
   *
   * @return Returns org.w3c.dom.Element that was updated and returned
   * to the user.
   */
  public Element getUpdatedConfig() {
    try {
      String beanPkg = ConfigBuilderUtils.getConfigBeanPkgName();
  
      JAXBContext jaxbContext = JAXBContext.newInstance(beanPkg);
      Marshaller marshaller = jaxbContext.createMarshaller();
  
      ObjectFactory fact = new ObjectFactory();
      JAXBElement<MdsConfigType> elem = fact.createMdsConfig(mMDSConfig);
  
      ByteArrayOutputStream bos = new ByteArrayOutputStream(4000);
      marshaller.marshal(elem, bos);
      byte[] buffer = bos.toByteArray();
      ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
  
      Document newDoc = DOMUtil.parse(new InputSource(bis));
      NodeList nl = newDoc.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config", "mds-config");
      // Anything other than exactly one mds-config element in the marshalled output gives null,
      // and the current DOM is left unchanged.
      if (nl.getLength() != 1) {
        return null;
      }

      // look up the latest disk version of config if modified extern'ly
      reloadConfigIfChangedExternally();

      // Done after the reload so the new element is imported into, and replaces the element in,
      // the latest document from disk.
      Node updatedConfigElem = mConfigDocument.importNode(nl.item(0), true);
      // The config element must have an element parent, or this cast or the replace fails.
      Element parentNode = (Element) mConfigElem.getParentNode();
      parentNode.replaceChild(updatedConfigElem, mConfigElem);

      // ensure all the persistence-config node elems have the sample xml
      if (mPConfigBuilder != null) {
        ((PConfigBuilderImpl)mPConfigBuilder).generateMetadataStoreExamples((Element) updatedConfigElem);
      }

      // Later calls replace this new element, not the detached old one.
      mConfigElem = (Element) updatedConfigElem;
      return mConfigElem;
    } catch (Exception ex) {
      // Any failure, including a failed reload or import, is wrapped as an unchecked
      // MDSRuntimeException.
      throw new MDSRuntimeException(ex);
    }
  }

  /**
   * Returns true if changes have been made in this MDSConfigBuilder's instance
   *
   * @return whether changes have been made in this MDSConfigBuilder's instance
   */
  public boolean hasChanges() {
    // No builder means nothing was edited.
    if (mPConfigBuilder == null) {
      return false;
    }
    
    return mPConfigBuilder.hasChanges();
  }
  
  private static long getLastModified(Document doc) {
    // Returns 0 when the document has no URI or the lookup fails, so such a document never counts
    // as changed on disk.
    long lastModified = 0l;

    String configURI = doc.getDocumentURI();
    if (configURI != null) {
      try {
        URL url = (new URI(configURI)).toURL();
        URLConnection conn = url.openConnection();
        lastModified = conn.getLastModified();
        // Asking a file URL for its time opens the file, so the stream is closed.
        conn.getInputStream().close();
      } catch (Exception ex) {}
    }
    
    return lastModified;
  }
  
  private void reloadConfigIfChangedExternally() throws IOException {
    long lastModified = getLastModified(mConfigDocument);

    // The reload happens only when the file is newer; parse or URI errors keep the current
    // document and timestamp.
    if (lastModified > mConfigFileLastModified) {
      try {
        String uri = mConfigDocument.getDocumentURI();
        if (uri != null) {
          URL url = (new URI(uri)).toURL();
          Document doc = DOMUtil.parse(url);
          NodeList nl = doc.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config", "mds-config");
          // The reloaded document is used only if it has exactly one mds-config element.
          if (nl.getLength() == 1) {
            mConfigDocument = doc;
            mConfigElem = (Element) nl.item(0);
            mConfigFileLastModified = lastModified;
          }
        }
      } catch (SAXException parseEx) {
      } catch (URISyntaxException uriEx) {
      } catch (MalformedURLException urlEx) {
      }
    }
  }
  
  private Element mConfigElem;
  private MdsConfigType mMDSConfig;
  private Document mConfigDocument;
  private PConfigBuilder mPConfigBuilder;
  private long mConfigFileLastModified;
}
