// Stand-in for the host IDE's folder element: children kept in a list, prepared before they are read.
package oracle.jdeveloper.appresources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.model.Element;

public abstract class AbstractFolder implements Element {
  /** The folder's children; lock it while changing them. */
  protected final List<Element> _children = new ArrayList<Element>();

  /** Fills _children when needed; called before they are read. */
  protected void prepareChildren() {
  }

  public boolean mayHaveChildren() {
    return true;
  }

  public Iterator<Element> getChildren() {
    prepareChildren();
    synchronized (_children) {
      return new ArrayList<Element>(_children).iterator();
    }
  }
}
