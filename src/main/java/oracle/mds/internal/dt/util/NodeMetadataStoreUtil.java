/*
 * Gives static access to the metadata store behind an MDS session. getMetadataStore follows the
 * session's instance to its persistence config and returns the first namespace config's store.
 * Both public methods cast that store to NodeMetadataStore, so they work only when it is one.
 */
package oracle.mds.internal.dt.util;

import java.net.URL;

import oracle.mds.config.NamespaceConfig;
import oracle.mds.config.PConfig;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.internal.dt.persistence.node.NodeMetadataStore;
import oracle.mds.internal.dt.persistence.node.PathProvider;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;
import oracle.mds.persistence.MetadataStore;

public final class NodeMetadataStoreUtil
{
  public static void registerMOName(MDSSession mdsSession, MOName moName, URL nodeURL,
                                    String metadataPath)
  {
    NodeMetadataStore nms = (NodeMetadataStore)getMetadataStore(mdsSession);
    nms.registerMOName(moName, nodeURL, metadataPath);
  }

  public static URL getURL(MDSSession mdsSession, DocumentName docName)
  {
    PathProvider pathProvider = (NodeMetadataStore)getMetadataStore(mdsSession);
    return pathProvider.getURL(docName);
  }

  private static MetadataStore getMetadataStore(MDSSession mdsSession)
  {
    MDSInstance mdsInstance = mdsSession.getMDSInstance();
    PConfig pconfig = mdsInstance.getMDSConfig().getPConfig();
    // Only the first namespace config is consulted, whatever others exist.
    NamespaceConfig nsConfig = (NamespaceConfig)pconfig.getNamespaceConfig().get(0);
    return nsConfig.getMetadataStore();
  }

  private NodeMetadataStoreUtil()
  { }
}
