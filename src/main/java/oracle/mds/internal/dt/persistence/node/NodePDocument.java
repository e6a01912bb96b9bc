/*
 * Holds a node-store document's IDE node and URL, and works out its modified time lazily; that
 * time also serves as the version id.
 */
package oracle.mds.internal.dt.persistence.node;

import java.io.File;
import java.net.URL;

import oracle.ide.model.TextNode;
import oracle.mds.naming.DocumentName;
import oracle.mds.persistence.PContext;
import oracle.mds.persistence.PDocument;

public class NodePDocument
  extends PDocument {
       
  private TextNode mNodeObj;
  private URL mURL;
  private long mLastModifiedTime;
  private long mLastFetchedTime;
  
  NodePDocument(PContext pContext, DocumentName docName, 
                NodeMetadataStore metadataStore, TextNode nodeObj, URL url) {
      super(pContext, docName, metadataStore);
      mNodeObj = nodeObj;
      mURL = url;
  }

  public TextNode getNodeObject() {
      return mNodeObj;
  }
  
  public URL getURL() {
      return mURL;
  }
  
  public long getLastModifiedTime() {
    // Zero means the time is not yet known. It then falls back to the fetch time, and is replaced
    // by the file's lastModified when the URL's path names an existing file; a jar entry's path
    // usually does not, so the fetch time remains. A result of zero is recomputed on the next
    // call.
    if (mLastModifiedTime == 0) {
      mLastModifiedTime = mLastFetchedTime;
      
      String fileName = getURL().getFile();
      if ( (fileName != null) && (fileName.length() != 0) ) {
        File file = new File(fileName);
        if (file.exists()) {
          mLastModifiedTime = file.lastModified();
        }
      }   
      
      // TODO code to get modified time of a jar file entry
      // is not implemented yet
    }
      return mLastModifiedTime;
  }

  public long getVersionId() {
      // The version id changes whenever the modified time does, for example after each save
      // through the connection.
      return getLastModifiedTime();
  }

  public boolean isXML() {
      return true;
  }

  void setLastModifiedTime(long lastModifiedTime) {
    mLastModifiedTime = lastModifiedTime;
  }
  
  void setLastFetchedTime(long lastFetchedTime) {
    mLastFetchedTime = lastFetchedTime;    
  }
  
  long getLastFetchedTime() {
    return mLastFetchedTime;
  }
}
