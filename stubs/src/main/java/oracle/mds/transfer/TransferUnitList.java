// Replacement for the metadata runtime's ordered list of transfer units.
package oracle.mds.transfer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TransferUnitList implements Iterable<TransferUnit> {
  private final List<TransferUnit> mUnits;

  private TransferUnitList(int capacity) {
    mUnits = new ArrayList<TransferUnit>(capacity);
  }

  public static TransferUnitList create(int capacity) {
    return new TransferUnitList(capacity);
  }

  public void add(TransferUnit unit) {
    mUnits.add(unit);
  }

  public int size() {
    return mUnits.size();
  }

  @Override
  public Iterator<TransferUnit> iterator() {
    return mUnits.iterator();
  }
}
