// Stand-in for the host IDE's check box list model: entries with an object and a label (the stand-in lists them without check boxes).
package oracle.ide.controls.checkboxlist;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.Icon;

public class CheckBoxListModel extends AbstractListModel<Object> {
  private final List<Object> mUserObjects = new ArrayList<Object>();
  private final List<String> mTexts = new ArrayList<String>();

  /**
   * Adds an entry; the icon, the starting check mark (checked) and whether the user may change it
   * (locked) are not shown by the stand-in.
   */
  public void addElement(Object userObject, Icon icon, boolean checked, boolean locked,
                         String text) {
    mUserObjects.add(userObject);
    mTexts.add(text);
    fireIntervalAdded(this, mTexts.size() - 1, mTexts.size() - 1);
  }

  public int getSize() {
    return mTexts.size();
  }

  /** The label of the entry at index. */
  public Object getElementAt(int index) {
    return mTexts.get(index);
  }

  public String findTextForElement(int index) {
    return mTexts.get(index);
  }

  public Object getUserObjectAt(int index) {
    return mUserObjects.get(index);
  }
}
