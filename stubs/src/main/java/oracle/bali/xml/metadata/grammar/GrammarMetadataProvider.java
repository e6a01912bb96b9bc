// Stand-in for the host IDE's metadata provider over grammars: the grammars read here (global element definitions) carry no metadata items.
package oracle.bali.xml.metadata.grammar;

import oracle.bali.xml.grammar.resolver.GrammarResolver;
import oracle.bali.xml.metadata.MetadataProvider;

public class GrammarMetadataProvider implements MetadataProvider {
  public GrammarMetadataProvider(GrammarResolver resolver) {
  }

  /** Always null: no item comes from the grammars themselves. */
  @Override
  public Object getMetadataItem(Object key, Object itemKey) {
    return null;
  }
}
