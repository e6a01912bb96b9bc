// Stand-in for the host IDE's audit analyzer: the host calls its public enter methods for the audited nodes.
package oracle.jdeveloper.audit.analyzer;

public abstract class Analyzer {
}
