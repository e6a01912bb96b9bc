// Stand-in for the host IDE's web.xml model: the web-app element of a DOM document.
package oracle.jdeveloper.xml.j2ee.war;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.xml.j2ee.Param;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WebApp {
  private static final String CONTEXT_PARAM = "context-param";
  // Elements that come before context-param in a web-app.
  private static final List<String> LEADING =
    Arrays.asList("description", "display-name", "icon", "distributable");
  private static final String LISTENER = "listener";
  private static final String LISTENER_CLASS = "listener-class";
  // Elements that come before listener in a web-app.
  private static final List<String> BEFORE_LISTENER =
    Arrays.asList("description", "display-name", "icon", "distributable", CONTEXT_PARAM, "filter",
                  "filter-mapping", LISTENER);

  private final Element mRoot;

  public WebApp(Element webAppElement) {
    mRoot = webAppElement;
  }

  /** The context parameters, as Param objects in document order. */
  public ElementList getContextParams() {
    List<Param> params = new ArrayList<Param>();
    for (Element element : contextParamElements()) {
      params.add(new Param(element));
    }
    return new ElementList(params);
  }

  /** The context parameter with the name, or null. */
  public Param findContextParam(String name) {
    for (Element element : contextParamElements()) {
      Param param = new Param(element);
      if (name.equals(param.getParamName())) {
        return param;
      }
    }
    return null;
  }

  /** Adds a context parameter after the existing ones (or after the leading elements). */
  public void addContextParam(String name, String value) {
    Document doc = mRoot.getOwnerDocument();
    String ns = mRoot.getNamespaceURI();
    Element param = doc.createElementNS(ns, CONTEXT_PARAM);
    Element nameElement = doc.createElementNS(ns, "param-name");
    nameElement.setTextContent(name);
    Element valueElement = doc.createElementNS(ns, "param-value");
    valueElement.setTextContent(value);
    param.appendChild(nameElement);
    param.appendChild(valueElement);

    Node before = null;
    List<Element> existing = contextParamElements();
    if (!existing.isEmpty()) {
      before = existing.get(existing.size() - 1).getNextSibling();
    } else {
      for (Node child = mRoot.getFirstChild(); child != null; child = child.getNextSibling()) {
        if (child instanceof Element && !LEADING.contains(localNameOf(child))) {
          before = child;
          break;
        }
      }
    }
    mRoot.insertBefore(param, before);
  }

  /**
   * Adds a listener of the class after the existing listeners (or where listeners go); nothing when
   * a listener of that class is there already.
   */
  public void addListener(String listenerClass) {
    for (Element listener : childElements(LISTENER)) {
      for (Node child = listener.getFirstChild(); child != null; child = child.getNextSibling()) {
        if (child instanceof Element && LISTENER_CLASS.equals(localNameOf(child))
            && listenerClass.equals(child.getTextContent().trim())) {
          return;
        }
      }
    }
    Document doc = mRoot.getOwnerDocument();
    String ns = mRoot.getNamespaceURI();
    Element listener = doc.createElementNS(ns, LISTENER);
    Element classElement = doc.createElementNS(ns, LISTENER_CLASS);
    classElement.setTextContent(listenerClass);
    listener.appendChild(classElement);

    Node before = null;
    for (Node child = mRoot.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element && !BEFORE_LISTENER.contains(localNameOf(child))) {
        before = child;
        break;
      }
    }
    mRoot.insertBefore(listener, before);
  }

  private List<Element> contextParamElements() {
    return childElements(CONTEXT_PARAM);
  }

  private List<Element> childElements(String localName) {
    List<Element> elements = new ArrayList<Element>();
    for (Node child = mRoot.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof Element && localName.equals(localNameOf(child))) {
        elements.add((Element) child);
      }
    }
    return elements;
  }

  private static String localNameOf(Node node) {
    return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
  }
}
