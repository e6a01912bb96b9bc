package oracle.mds.dt.packaging;

import java.net.URL;

import oracle.mds.dt.resource.PackagingArb;
import oracle.mds.naming.DocumentName;

/**
 * Defines an entry to be mounted into a mar file.
 *
 */
public final class MarEntry
{
  /**
   * Static factory method to create a MarEntry object for a URL that represents
   * a persistence document.
   *
   * @param docName The persistence documentName object.
   * @param url The URL to be mounted in the package.
   * @return The MarEntry object for the documentName and URL.
   * @throws IllegalArgumentException When either object is null.
   */
  public static MarEntry createMarEntry(final DocumentName docName,
                                        final URL url)
  {
    // Both arguments are checked in one test, so the error message does not say which of the two
    // was null.
    if (url == null || docName == null)
    {
      // Create the error message.
      String msg = PackagingArb.getString(PackagingArb.NAME_URL_REQ_FOR_MARENTRY);

      throw new IllegalArgumentException(msg);
    }

    // The private constructor forces every caller through this check, so a MarEntry never holds a
    // null URL or document name.
    return new MarEntry(docName, url);
  }

  /**
   * Returns the URL to embed in the MAR file.
   *
   * @return The URL to embed in the MAR file.
   */
  public URL getURL()
  {
    return mUrl;
  }

  /**
   * Returns the document name of this entry.
   *
   * @return The document name of this entry.
   */
  public DocumentName getDocumentName()
  {
    return mDocumentName;
  }

  // Constructor.
  private MarEntry(DocumentName docName, URL url)
  {
    mDocumentName = docName;
    mUrl = url;
  }

  // Instance variables.
  private URL mUrl;
  /**
   * Both fields are set only in the constructor and never change afterward, but the URL and
   * document name objects are kept without copying.
   */
  private DocumentName mDocumentName;
}
