// Stand-in for the host IDE's property tree node: named values, child trees and lists, kept in memory.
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
    Object value = mValues.get(name);
    if (value instanceof String || value instanceof Boolean || value instanceof URL) {
      return value.toString();
    }
    return null;
  }

  /** Stores the text under name; null removes it. */
  public void putString(String name, String value) {
    put(name, value);
  }

  /** The flag stored under name; false when missing. */
  public boolean getBoolean(String name) {
    Object value = mValues.get(name);
    if (value instanceof Boolean) {
      return (Boolean) value;
    }
    return value instanceof String && Boolean.parseBoolean((String) value);
  }

  public void putBoolean(String name, boolean value) {
    put(name, Boolean.valueOf(value));
  }

  /** The URL stored under name, or null. */
  public URL getURL(String name) {
    Object value = mValues.get(name);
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
    Object value = mValues.get(name);
    return value instanceof HashStructure ? (HashStructure) value : null;
  }

  /** The child tree under name, made and stored when missing. */
  public HashStructure getOrCreateHashStructure(String name) {
    HashStructure child = getHashStructure(name);
    if (child == null) {
      child = newInstance();
      mValues.put(name, child);
    }
    return child;
  }

  /** The list under name, or null. */
  public ListStructure getListStructure(String name) {
    Object value = mValues.get(name);
    return value instanceof ListStructure ? (ListStructure) value : null;
  }

  /** The list under name, made and stored when missing. */
  public ListStructure getOrCreateListStructure(String name) {
    ListStructure list = getListStructure(name);
    if (list == null) {
      list = new ListStructure();
      mValues.put(name, list);
    }
    return list;
  }

  private void put(String name, Object value) {
    if (value == null) {
      mValues.remove(name);
    } else {
      mValues.put(name, value);
    }
  }
}
