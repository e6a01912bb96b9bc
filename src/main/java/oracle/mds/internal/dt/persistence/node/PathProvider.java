/*
 * Declares a single lookup that yields a java.net.URL for a given DocumentName.
 */
package oracle.mds.internal.dt.persistence.node;

import java.net.URL;

import oracle.mds.naming.DocumentName;

public interface PathProvider
{
    public java.net.URL getURL(DocumentName documentName);
}
