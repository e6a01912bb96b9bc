// Stand-in for the host IDE's property list: an ordered list of values and child trees, kept in memory.
package oracle.javatools.data;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListStructure extends AbstractList<Object> {
  private final List<Object> mItems = new ArrayList<Object>();

  ListStructure() {
  }

  @Override
  public Object get(int index) {
    return mItems.get(index);
  }

  @Override
  public int size() {
    return mItems.size();
  }

  @Override
  public Object set(int index, Object item) {
    return mItems.set(index, item);
  }

  @Override
  public void add(int index, Object item) {
    mItems.add(index, item);
    modCount++;
  }

  @Override
  public Object remove(int index) {
    modCount++;
    return mItems.remove(index);
  }
}
