// Replacement for the metadata runtime's persistence context: groups the store operations of one session.
package oracle.mds.persistence;

public class PContext {
}
