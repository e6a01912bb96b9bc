// Replacement for the metadata runtime's iterator over the results of a query.
package oracle.mds.query;

public interface QueryIterator {
}
