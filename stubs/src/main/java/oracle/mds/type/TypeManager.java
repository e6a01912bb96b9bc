// Replacement for the metadata runtime's type manager: the grammar of the configured XML schemas and the types' metadata.
package oracle.mds.type;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.grammar.Type;
import oracle.bali.xml.grammar.resolver.GrammarResolver;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.config.TypeConfig;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.internal.util.xml.DOMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Unlike the metadata runtime's type manager, this stub reads only the top-level complexType and
 * element declarations of each schema, with no imports or includes followed. Each top-level
 * element becomes an ElementDef whose Type carries only a content variety, taken from the
 * element's own or named complex type. The element's attributes and child elements are not part of
 * the grammar.
 */
public class TypeManager {
  private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";
  // Kinds of element content given to the grammar (Type.getVariety).
  private static final int SIMPLE = 1;
  private static final int COMPLEX_EMPTY_OR_SIMPLE = 2;
  private static final int COMPLEX_MIXED = 3;
  private static final int COMPLEX_ELEMENT_ONLY = 4;

  private final GrammarProvider mGrammarProvider;
  private final MetadataProvider mMetadataProvider;
  private final GrammarResolver mGrammarResolver = new GrammarResolver();

  private TypeManager(GrammarProvider grammarProvider, MetadataProvider metadataProvider) {
    mGrammarProvider = grammarProvider;
    mMetadataProvider = metadataProvider;
  }

  /**
   * A type manager whose grammar has the global elements of the configuration's schemas (those
   * listed and those of its grammar provider), and whose metadata comes from its metadata provider.
   */
  public static TypeManager create(TypeConfig typeConfig) throws MDSConfigurationException {
    Map<String, URL> schemas = new LinkedHashMap<String, URL>();
    for (URL url : typeConfig.getXSDs()) {
      schemas.put(url.toExternalForm(), url);
    }
    if (typeConfig.getGrammarProvider() != null) {
      for (URL url : typeConfig.getGrammarProvider().getSchemas()) {
        schemas.put(url.toExternalForm(), url);
      }
    }
    TypeManager manager = new TypeManager(new GrammarProvider(new ArrayList<URL>(schemas.values())),
                                          typeConfig.getMetadataProvider());
    for (URL schema : schemas.values()) {
      manager.addSchema(schema);
    }
    return manager;
  }

  public GrammarProvider getGrammarProvider() {
    return mGrammarProvider;
  }

  public MetadataProvider getMetadataProvider() {
    return mMetadataProvider;
  }

  public GrammarResolver getGrammarResolver() {
    return mGrammarResolver;
  }

  private void addSchema(URL schema) throws MDSConfigurationException {
    Document doc;
    try {
      doc = DOMUtil.parse(schema);
    } catch (Exception ex) {
      throw new MDSConfigurationException(ex, MDSExceptionKey.TYPE_SCHEMA_LOAD_FAILED, schema);
    }
    Element root = doc.getDocumentElement();
    String targetNs = root.getAttribute("targetNamespace");
    Map<String, Element> complexTypes = new HashMap<String, Element>();
    for (Element ct : xsdChildren(root, "complexType")) {
      complexTypes.put(ct.getAttribute("name"), ct);
    }
    for (Element decl : xsdChildren(root, "element")) {
      QualifiedName name = QualifiedName.getQualifiedName(targetNs, decl.getAttribute("name"));
      mGrammarResolver.addElementDef(new ElementDef(name, new Type(elementVariety(decl, complexTypes))));
    }
  }

  private static int elementVariety(Element decl, Map<String, Element> complexTypes) {
    Element complexType = xsdChild(decl, "complexType");
    if (complexType != null) {
      return complexVariety(complexType, complexTypes, 0);
    }
    if (xsdChild(decl, "simpleType") != null) {
      return SIMPLE;
    }
    String type = decl.getAttribute("type");
    if (type.length() == 0) {
      // no type: any content
      return COMPLEX_MIXED;
    }
    Element named = complexTypes.get(type.substring(type.indexOf(':') + 1));
    return named == null ? SIMPLE : complexVariety(named, complexTypes, 0);
  }

  private static int complexVariety(Element complexType, Map<String, Element> complexTypes, int depth) {
    if ("true".equals(complexType.getAttribute("mixed"))) {
      return COMPLEX_MIXED;
    }
    if (xsdChild(complexType, "simpleContent") != null) {
      return COMPLEX_EMPTY_OR_SIMPLE;
    }
    Element content = complexType;
    Element complexContent = xsdChild(complexType, "complexContent");
    if (complexContent != null) {
      if ("true".equals(complexContent.getAttribute("mixed"))) {
        return COMPLEX_MIXED;
      }
      Element derivation = xsdChild(complexContent, "extension");
      if (derivation == null) {
        derivation = xsdChild(complexContent, "restriction");
      }
      if (derivation == null) {
        return COMPLEX_EMPTY_OR_SIMPLE;
      }
      content = derivation;
      if (!hasParticle(content) && xsdChild(complexContent, "extension") != null && depth < 20) {
        String base = derivation.getAttribute("base");
        Element baseType = complexTypes.get(base.substring(base.indexOf(':') + 1));
        if (baseType != null) {
          return complexVariety(baseType, complexTypes, depth + 1);
        }
      }
    }
    return hasParticle(content) ? COMPLEX_ELEMENT_ONLY : COMPLEX_EMPTY_OR_SIMPLE;
  }

  private static boolean hasParticle(Element parent) {
    return xsdChild(parent, "sequence") != null || xsdChild(parent, "choice") != null
      || xsdChild(parent, "all") != null || xsdChild(parent, "group") != null;
  }

  private static Element xsdChild(Element parent, String localName) {
    List<Element> found = xsdChildren(parent, localName);
    return found.isEmpty() ? null : found.get(0);
  }

  private static List<Element> xsdChildren(Element parent, String localName) {
    List<Element> result = new ArrayList<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n.getNodeType() == Node.ELEMENT_NODE && XSD_NS.equals(n.getNamespaceURI())
          && localName.equals(n.getLocalName())) {
        result.add((Element)n);
      }
    }
    return result;
  }
}
