// Replacement for the metadata runtime's query over the documents of a store.
package oracle.mds.query;

public abstract class Query {
}
