// Replacement for the metadata runtime's restricted view of a session given to customization classes.
package oracle.mds.core;

public interface RestrictedSession {
}
