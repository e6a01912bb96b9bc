// Stand-in for the host IDE's grammar resolver: the element definitions of the known grammars, by element name.
package oracle.bali.xml.grammar.resolver;

import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;

public class GrammarResolver {
  private final Map<QualifiedName, ElementDef> mElementDefs = new HashMap<QualifiedName, ElementDef>();

  public GrammarResolver() {
  }

  /** A resolver of the global elements of the provider's schemas. */
  public GrammarResolver(SchemaGrammarProvider provider) {
    for (ElementDef def : provider.getElementDefs()) {
      addElementDef(def);
    }
  }

  public synchronized void addElementDef(ElementDef def) {
    mElementDefs.put(def.getQualifiedName(), def);
  }

  /** The definition of the (global) element name, or null. */
  public synchronized ElementDef getElementDef(QualifiedName name) {
    return mElementDefs.get(name);
  }
}
