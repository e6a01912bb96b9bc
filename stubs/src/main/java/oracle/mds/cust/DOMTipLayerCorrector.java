// Replacement for the metadata runtime's corrector of a customized document whose tip layer customizations break its schema.
package oracle.mds.cust;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import oracle.mds.core.MDSInstance;
import oracle.mds.core.ValidationException;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.internal.util.xml.DOMUtil;
import oracle.mds.type.TypeManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DOMTipLayerCorrector {
  // The JDK's validator tells the element being validated under this property.
  private static final String CURRENT_NODE = "http://apache.org/xml/properties/dom/current-element-node";

  private final Document mDocument;
  private final MDSInstance mInstance;

  DOMTipLayerCorrector(Document document, MDSInstance instance) {
    mDocument = document;
    mInstance = instance;
  }

  /**
   * The problems of the document against the instance's schemas, each with the tip layer's
   * customization at its element. None when no schema declares the root element's namespace.
   */
  public List<DOMValidationProblem> getRemainingValidationProblems() {
    final List<DOMValidationProblem> problems = new ArrayList<DOMValidationProblem>();
    Schema schema = schemaFor(mDocument.getDocumentElement());
    if (schema == null) {
      return problems;
    }
    final Validator validator = schema.newValidator();
    validator.setErrorHandler(new ErrorHandler() {
      public void warning(SAXParseException ex) {
      }

      public void error(SAXParseException ex) {
        Node node = null;
        try {
          node = (Node)validator.getProperty(CURRENT_NODE);
        } catch (SAXException e) {
          // a validator that does not tell the node
        }
        problems.add(new DOMValidationProblem(node, ex.getMessage(), responsible(node)));
      }

      public void fatalError(SAXParseException ex) {
        error(ex);
      }
    });
    try {
      validator.validate(new DOMSource(mDocument));
    } catch (Exception ex) {
      // the problems are those reported so far
    }
    return problems;
  }

  /**
   * Corrects the document in place: the tip layer's insertions of elements and attributes at
   * which problems are found are taken back until none is left. Fails when problems at tip layer
   * customizations remain.
   */
  public Document getValidDocument() throws ValidationException {
    while (true) {
      List<DOMValidationProblem> remaining = new ArrayList<DOMValidationProblem>();
      boolean corrected = false;
      for (DOMValidationProblem problem : getRemainingValidationProblems()) {
        if (problem.getResponsibleCustomization() != null) {
          if (takeBack(problem.getNode())) {
            corrected = true;
            break;
          }
          remaining.add(problem);
        }
      }
      if (!corrected) {
        if (!remaining.isEmpty()) {
          throw new ValidationException(MDSExceptionKey.VALIDATION_TIP_PROBLEMS, remaining.size(),
                                        remaining.get(0).getMessage());
        }
        return mDocument;
      }
    }
  }

  // Takes back a tip insertion of the element or of one of its attributes.
  private static boolean takeBack(Node node) {
    if (!(node instanceof Element)) {
      return false;
    }
    Element element = (Element)node;
    if (DOMCustomizationHelper.isTipInserted(element)) {
      Element parent = (Element)element.getParentNode();
      return DOMCustomizationHelper.removeTipTextCustomizationForChild(parent, element);
    }
    for (QName attr : DOMCustomizationHelper.getTipCustomizedAttributes(element)) {
      TipCustInfo info = DOMCustomizationHelper.getTipAttributeCustomization(element, attr);
      if (info.getCustomizationType() == CustomizationType.INSERT) {
        return DOMCustomizationHelper.removeTipCustomizationForAttribute(element, attr);
      }
    }
    return false;
  }

  // The tip customization of the element itself, else of one of its attributes or children.
  private static TipCustInfo responsible(Node node) {
    if (!(node instanceof Element)) {
      return null;
    }
    Element element = (Element)node;
    if (element.getParentNode() instanceof Element) {
      Element parent = (Element)element.getParentNode();
      TipCustInfo info = DOMCustomizationHelper.getTipChildNodeCustomization(parent, element);
      if (info != null) {
        return info;
      }
    }
    List<QName> attrs = DOMCustomizationHelper.getTipCustomizedAttributes(element);
    if (!attrs.isEmpty()) {
      return DOMCustomizationHelper.getTipAttributeCustomization(element, attrs.get(0));
    }
    List<Node> children = DOMCustomizationHelper.getTipCustomizedChildNodes(element);
    return children.isEmpty() ? null
      : DOMCustomizationHelper.getTipChildNodeCustomization(element, children.get(0));
  }

  // The schema of the instance's schemas when one of them has the root's namespace as target.
  private Schema schemaFor(Element root) {
    TypeManager typeManager = mInstance == null ? null : mInstance.getTypeManager();
    if (root == null || typeManager == null || typeManager.getGrammarProvider() == null) {
      return null;
    }
    List<URL> urls = typeManager.getGrammarProvider().getSchemas();
    Set<String> targets = new HashSet<String>();
    List<Source> sources = new ArrayList<Source>();
    for (URL url : urls) {
      try {
        targets.add(DOMUtil.parse(url).getDocumentElement().getAttribute("targetNamespace"));
        sources.add(new StreamSource(url.toExternalForm()));
      } catch (Exception ex) {
        // a schema that cannot be read validates nothing
      }
    }
    String ns = root.getNamespaceURI() == null ? "" : root.getNamespaceURI();
    if (!targets.contains(ns)) {
      return null;
    }
    try {
      return SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
        .newSchema(sources.toArray(new Source[0]));
    } catch (SAXException ex) {
      return null;
    }
  }
}
