// Replacement for the metadata runtime's ordered list of customization classes (the layers, lowest first).
package oracle.mds.cust;

public class CustClassList {
  private final CustomizationClass[] mClasses;

  public CustClassList(CustomizationClass[] classes) {
    mClasses = classes.clone();
  }

  public CustomizationClass item(int index) {
    return mClasses[index];
  }

  public int size() {
    return mClasses.length;
  }
}
