// Stand-in for the host IDE's deployment metadata failure (e.g. an unknown profile kind).
package oracle.jdeveloper.deploy.meta;

public class MetadataException extends Exception {
  public MetadataException(String message) {
    super(message);
  }
}
