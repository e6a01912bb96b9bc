// Stand-in for the host IDE's failure to read a standalone metadata file.
package oracle.bali.xml.metadata.standalone;

public class StandaloneMetadataFileException extends Exception {
  public StandaloneMetadataFileException(String message, Throwable cause) {
    super(message, cause);
  }
}
