// Replacement for the metadata runtime's connection to a URL metadata store: reads each document from its URL; writes are refused.
package oracle.mds.internal.persistence.file;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import oracle.mds.change.DocumentChange;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.internal.persistence.PPackageImpl;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.PackageName;
import oracle.mds.naming.ResourceName;
import oracle.mds.persistence.DocumentNotFoundException;
import oracle.mds.persistence.MDSIOException;
import oracle.mds.persistence.MetadataStoreConnection;
import oracle.mds.persistence.PContext;
import oracle.mds.persistence.PDocument;
import oracle.mds.persistence.PPackage;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Looks each document name up in the store's URL map and reads its bytes whole from that URL,
 * turning a read failure into DocumentNotFoundException. A package exists when some mapped name
 * lies under it, and an unreadable map file counts as empty. Every create, save, delete and rename
 * throws a read-only MDSIOException.
 */
class URLMetadataStoreConnection extends MetadataStoreConnection {
  URLMetadataStoreConnection(URLMetadataStore store) {
    super(store);
  }

  private URL urlOf(DocumentName docName) {
    try {
      return ((URLMetadataStore)getMetadataStore()).getUrlMap().get(docName);
    } catch (MDSIOException e) {
      return null;
    }
  }

  @Override
  protected PDocument getStoreDocument(DocumentName docName, PContext pContext,
                                       boolean includeDeletedDoc) {
    URL url = urlOf(docName);
    return url == null ? null : new URLPDocument(pContext, docName, (URLMetadataStore)getMetadataStore(), url);
  }

  /** A package of the store: one that holds a document of the map. */
  @Override
  protected PPackage getStorePackage(PContext pContext, PackageName pkgName) {
    String prefix = pkgName.getAbsoluteName().equals("/") ? "/" : pkgName.getAbsoluteName() + "/";
    try {
      for (DocumentName name : ((URLMetadataStore)getMetadataStore()).getUrlMap().keySet()) {
        if (name.getAbsoluteName().startsWith(prefix)) {
          return new PPackageImpl(pContext, pkgName, null);
        }
      }
    } catch (MDSIOException e) {
      // an unreadable map file holds no package
    }
    return null;
  }

  @Override
  protected InputSource readDocument(PDocument pDocument) throws MDSIOException {
    DocumentName name = pDocument.getDocumentName();
    URL url = ((URLPDocument)pDocument).getURL();
    try (InputStream in = url.openStream()) {
      InputSource source = new InputSource(new ByteArrayInputStream(in.readAllBytes()));
      source.setSystemId(url.toString());
      return source;
    } catch (IOException e) {
      throw new DocumentNotFoundException(e, MDSExceptionKey.PM_READ_DOC_NOTFOUND_IN_FILESTORE,
                                          name, url.toString());
    }
  }

  @Override
  protected PDocument createStoreDocument(PContext pContext, DocumentName docName, Document content)
    throws MDSIOException {
    throw readOnly(docName);
  }

  @Override
  protected PDocument saveDocument(PDocument pDocument, boolean shouldOverWrite, Document content)
    throws MDSIOException {
    throw readOnly(pDocument.getDocumentName());
  }

  @Override
  protected PDocument saveDocument(PDocument pDocument, boolean shouldOverWrite, InputSource content)
    throws MDSIOException {
    throw readOnly(pDocument.getDocumentName());
  }

  @Override
  protected void deleteDocument(PDocument pDocument, boolean force) throws MDSIOException {
    throw readOnly(pDocument.getDocumentName());
  }

  @Override
  protected List<DocumentChange> deletePackage(PPackage pPackage, boolean force)
    throws MDSIOException {
    throw readOnly(pPackage.getPackageName());
  }

  @Override
  protected void renameStoreDocument(PContext pContext, DocumentName oldName, DocumentName newName)
    throws MDSIOException {
    throw readOnly(oldName);
  }

  private static MDSIOException readOnly(ResourceName name) {
    return new MDSIOException(null, MDSExceptionKey.PM_STORE_READ_ONLY, name);
  }

  private static final class URLPDocument extends PDocument {
    private final URL mURL;

    URLPDocument(PContext pContext, DocumentName docName, URLMetadataStore store, URL url) {
      super(pContext, docName, store);
      mURL = url;
    }

    URL getURL() {
      return mURL;
    }
  }
}
