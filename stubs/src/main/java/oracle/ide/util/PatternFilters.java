// Stand-in for the host IDE's content set pattern filters: include patterns kept in a property list.
package oracle.ide.util;

import oracle.javatools.data.ListStructure;

public class PatternFilters {
  private final ListStructure mIncludes;

  public PatternFilters(ListStructure includes) {
    mIncludes = includes;
  }

  /** Adds an include pattern such as "mdssys/cust/**". */
  public void addInclude(String pattern) {
    if (!mIncludes.contains(pattern)) {
      mIncludes.add(pattern);
    }
  }
}
