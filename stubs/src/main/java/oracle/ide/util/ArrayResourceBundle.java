// Stand-in for the host IDE's array resource bundle: texts looked up by their index in getContents().
package oracle.ide.util;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;

public abstract class ArrayResourceBundle extends ResourceBundle {
  /** The texts; the text for index n is element n. */
  protected abstract Object[] getContents();

  public String getStringImpl(int index) {
    Object value = getContents()[index];
    return value == null ? null : value.toString();
  }

  public char getCharImpl(int index) {
    return getStringImpl(index).charAt(0);
  }

  /** The text read as an Integer, or null when it is not a number. */
  public Integer getIntegerImpl(int index) {
    Object value = getContents()[index];
    if (value instanceof Integer) {
      return (Integer) value;
    }
    try {
      return value == null ? null : Integer.valueOf(value.toString().trim());
    } catch (NumberFormatException e) {
      return null;
    }
  }

  public String formatImpl(int index, Object[] args) {
    return MessageFormat.format(getStringImpl(index), args);
  }

  public String formatImpl(int index, Object arg1) {
    return formatImpl(index, new Object[] { arg1 });
  }

  public String formatImpl(int index, Object arg1, Object arg2) {
    return formatImpl(index, new Object[] { arg1, arg2 });
  }

  public String formatImpl(int index, Object arg1, Object arg2, Object arg3) {
    return formatImpl(index, new Object[] { arg1, arg2, arg3 });
  }

  @Override
  protected Object handleGetObject(String key) {
    try {
      int index = Integer.parseInt(key);
      Object[] contents = getContents();
      return index >= 0 && index < contents.length ? contents[index] : null;
    } catch (NumberFormatException e) {
      return null;
    }
  }

  @Override
  public Enumeration<String> getKeys() {
    final int size = getContents().length;
    return new Enumeration<String>() {
      private int mNext;

      public boolean hasMoreElements() {
        return mNext < size;
      }

      public String nextElement() {
        if (mNext >= size) {
          throw new NoSuchElementException();
        }
        return String.valueOf(mNext++);
      }
    };
  }
}
