package oracle.mds.dt.net;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

import oracle.ide.Addin;
import oracle.ide.net.URLFileSystem;
import oracle.mds.internal.dt.net.OraMDSDTURLStreamHandler;
import oracle.mds.internal.dt.net.OraMDSURLFileSystemHelper;

/**
 * Implementation of the Addin interface to register the OraMDS URL file
 * system helper and URL stream handler factory.
 */
public class OraMDSURLAddIn implements Addin
{
  public OraMDSURLAddIn()
  {
    super();
  }

  /**
   * Called by the Application framework during the initialization sequence.
   *
   * Registers the OraMDS file system helper and adds a URL stream handler
   * factory for the oramds protocol.
   *
   * @see oracle.ide.Addin#initialize()
   */
  public void initialize()
  {
    // The protocol name is kept lowercase so it works as a registration key, while the factory
    // below still matches it case-insensitively.
    String sORAMDS = "oramds"; // we know that this stays lowercase.

    // Register the OraMDS file system helper.
    URLFileSystem.registerHelper(sORAMDS, new OraMDSURLFileSystemHelper());

    // Add the OraMDS stream handler factory.
    URLFileSystem.addURLStreamHandlerFactory(new URLStreamHandlerFactory()
    {
      /** Returns a stream handler for the oramds protocol.
       *
       * @param protocol The URL protocol.
       * @return An URLStreamHandler for the oramds protocol, else null.
       */
      public URLStreamHandler createURLStreamHandler(String protocol)
      {
        // Returning null for other protocols lets other registered factories handle them. For
        // example, "ORAMDS" gets an MDS handler, but "http" gets null.
        if (sORAMDS.equalsIgnoreCase(protocol))
        {
          return new OraMDSDTURLStreamHandler();
        }
        return null;
      }
    }
    );
  }
}
