// Stand-in for the host IDE's view id: a view type and a view name, written "type.name".
package oracle.ide.layout;

public class ViewId {
  private final String mType;
  private final String mName;

  /** Parses "type.name" (the type ends at the first dot; without a dot, all is the type). */
  public ViewId(String id) {
    int dot = id.indexOf('.');
    mType = dot < 0 ? id : id.substring(0, dot);
    mName = dot < 0 ? "" : id.substring(dot + 1);
  }

  public ViewId(String type, String name) {
    mType = type;
    mName = name;
  }

  public String getType() {
    return mType;
  }

  public String getName() {
    return mName;
  }

  /** "type.name". */
  public String getId() {
    return mType + "." + mName;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ViewId && getId().equals(((ViewId) o).getId());
  }

  @Override
  public int hashCode() {
    return getId().hashCode();
  }

  @Override
  public String toString() {
    return getId();
  }
}
