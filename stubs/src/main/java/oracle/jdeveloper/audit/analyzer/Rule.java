// Stand-in for the host IDE's audit rule, named by its id.
package oracle.jdeveloper.audit.analyzer;

public class Rule {
  private final String mId;

  public Rule(String id) {
    mId = id;
  }

  public String getId() {
    return mId;
  }

  @Override
  public String toString() {
    return mId;
  }
}
