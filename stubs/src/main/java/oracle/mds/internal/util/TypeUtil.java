// Replacement for the metadata runtime's grammar type helpers.
package oracle.mds.internal.util;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.Type;

public final class TypeUtil {
  private TypeUtil() {
  }

  public static Type getElementType(ElementDef elemDef) {
    return elemDef == null ? null : elemDef.getType();
  }
}
