// Replacement for the metadata runtime's customization configuration.
package oracle.mds.config;

public class CustConfig {
}
