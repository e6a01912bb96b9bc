// Stand-in for the host IDE's list of bound XML elements.
package oracle.javatools.xml.bind;

import java.util.ArrayList;
import java.util.List;

public class ElementList {
  private final List<Object> mItems;

  public ElementList(List<?> items) {
    mItems = new ArrayList<Object>(items);
  }

  public int size() {
    return mItems.size();
  }

  public Object get(int index) {
    return mItems.get(index);
  }
}
