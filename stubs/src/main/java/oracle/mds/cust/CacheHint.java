// Replacement for the metadata runtime's hint of how widely a customization layer value is shared.
package oracle.mds.cust;

public final class CacheHint {
  public static final CacheHint ALL_USERS = new CacheHint("ALL_USERS");
  public static final CacheHint MULTI_USER = new CacheHint("MULTI_USER");
  public static final CacheHint USER = new CacheHint("USER");

  private final String mName;

  private CacheHint(String name) {
    mName = name;
  }

  @Override
  public String toString() {
    return mName;
  }
}
