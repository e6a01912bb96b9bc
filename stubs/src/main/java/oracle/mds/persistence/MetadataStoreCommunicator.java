// Replacement for the metadata runtime's channel through which a store tells other processes of its changes.
package oracle.mds.persistence;

public interface MetadataStoreCommunicator {
}
