// Stand-in for the host IDE's set of file filters that a URL must all pass (used by audit content roots).
package oracle.ide.util;

public class IntersectedFilters {
}
