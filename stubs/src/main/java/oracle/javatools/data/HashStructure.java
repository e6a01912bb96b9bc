// Stand-in for the host IDE's property tree node: named values, child trees and lists, kept in memory; a name "a/b" is the value b of the child tree a.
package oracle.javatools.data;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class HashStructure {
  private final Map<String, Object> mValues = new LinkedHashMap<String, Object>();

  private HashStructure() {
  }

  public static HashStructure newInstance() {
    return new HashStructure();
  }

  /** The text stored under name, or null. */
  public String getString(String name) {
    Object value = get(name);
    if (value instanceof String || value instanceof Boolean || value instanceof URL
        || value instanceof Integer) {
      return value.toString();
    }
    return null;
  }

  /** The text stored under name, or defaultValue when there is none. */
  public String getString(String name, String defaultValue) {
    String value = getString(name);
    return value != null ? value : defaultValue;
  }

  /** The value stored under name (text, flag, number, URL, tree or list), or null. */
  public Object getObject(String name) {
    return get(name);
  }

  /** Stores the text under name; null removes it. */
  public void putString(String name, String value) {
    put(name, value);
  }

  /** The flag stored under name; false when missing. */
  public boolean getBoolean(String name) {
    Object value = get(name);
    if (value instanceof Boolean) {
      return (Boolean) value;
    }
    return value instanceof String && Boolean.parseBoolean((String) value);
  }

  public void putBoolean(String name, boolean value) {
    put(name, Boolean.valueOf(value));
  }

  /** The number stored under name (or text that reads as one); 0 when missing. */
  public int getInt(String name) {
    Object value = get(name);
    if (value instanceof Integer) {
      return (Integer) value;
    }
    if (value instanceof String) {
      try {
        return Integer.parseInt(((String) value).trim());
      } catch (NumberFormatException e) {
        return 0;
      }
    }
    return 0;
  }

  /** The URL stored under name, or null. */
  public URL getURL(String name) {
    Object value = get(name);
    if (value instanceof URL) {
      return (URL) value;
    }
    if (value instanceof String) {
      try {
        return new URL((String) value);
      } catch (MalformedURLException e) {
        return null;
      }
    }
    return null;
  }

  /**
   * Stores the URL under name; null removes it. relative asks that a saved copy keep the URL
   * relative to its owner; in memory the URL is always kept whole.
   */
  public void putURL(String name, URL url, boolean relative) {
    put(name, url);
  }

  /** The child tree under name, or null. */
  public HashStructure getHashStructure(String name) {
    Object value = get(name);
    return value instanceof HashStructure ? (HashStructure) value : null;
  }

  /** The child tree under name, made and stored when missing. */
  public HashStructure getOrCreateHashStructure(String name) {
    HashStructure child = getHashStructure(name);
    if (child == null) {
      child = newInstance();
      put(name, child);
    }
    return child;
  }

  /** The list under name, or null. */
  public ListStructure getListStructure(String name) {
    Object value = get(name);
    return value instanceof ListStructure ? (ListStructure) value : null;
  }

  /** The list under name, made and stored when missing. */
  public ListStructure getOrCreateListStructure(String name) {
    ListStructure list = getListStructure(name);
    if (list == null) {
      list = new ListStructure();
      put(name, list);
    }
    return list;
  }

  private Object get(String name) {
    int slash = name.lastIndexOf('/');
    if (slash < 0) {
      return mValues.get(name);
    }
    HashStructure parent = this;
    for (String part : name.substring(0, slash).split("/")) {
      Object child = parent.mValues.get(part);
      if (!(child instanceof HashStructure)) {
        return null;
      }
      parent = (HashStructure) child;
    }
    return parent.mValues.get(name.substring(slash + 1));
  }

  private void put(String name, Object value) {
    int slash = name.lastIndexOf('/');
    HashStructure parent = this;
    if (slash >= 0) {
      if (value == null && get(name.substring(0, slash)) == null) {
        return;
      }
      parent = getOrCreateHashStructure(name.substring(0, slash));
      name = name.substring(slash + 1);
    }
    if (value == null) {
      parent.mValues.remove(name);
    } else {
      parent.mValues.put(name, value);
    }
  }
}
