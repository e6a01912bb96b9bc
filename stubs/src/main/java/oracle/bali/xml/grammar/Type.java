// Stand-in for the host IDE's grammar type of an element or attribute.
package oracle.bali.xml.grammar;

public class Type {
  private final int mVariety;

  public Type(int variety) {
    mVariety = variety;
  }

  /** The kind of content: 3 complex mixed, 4 complex element-only. */
  public int getVariety() {
    return mVariety;
  }
}
