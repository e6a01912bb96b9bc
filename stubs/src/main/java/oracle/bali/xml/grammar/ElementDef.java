// Stand-in for the host IDE's grammar definition of an element: its name and type.
package oracle.bali.xml.grammar;

public class ElementDef {
  private final QualifiedName mQualifiedName;
  private final Type mType;

  public ElementDef(QualifiedName qualifiedName, Type type) {
    mQualifiedName = qualifiedName;
    mType = type;
  }

  public QualifiedName getQualifiedName() {
    return mQualifiedName;
  }

  public Type getType() {
    return mType;
  }
}
