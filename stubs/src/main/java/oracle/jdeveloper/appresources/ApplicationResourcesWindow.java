// Stand-in for the host IDE's Application Resources window: holds the resources root node.
package oracle.jdeveloper.appresources;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.RelativeDirectoryElement;

public final class ApplicationResourcesWindow {
  private static final ApplicationResourcesWindow sInstance = new ApplicationResourcesWindow();

  private final ApplicationResourcesNode mRoot = new ApplicationResourcesNode();

  private ApplicationResourcesWindow() {
  }

  public static ApplicationResourcesWindow getInstance() {
    return sInstance;
  }

  public ApplicationResourcesNode getApplicationResourcesNode() {
    return mRoot;
  }

  /** Sorts the nodes by their short labels, ignoring case. */
  public static void sortNodes(List<? extends Element> nodes) {
    Collections.sort(nodes, Comparator.comparing(ApplicationResourcesWindow::labelOf,
                                                 String.CASE_INSENSITIVE_ORDER));
  }

  private static String labelOf(Element element) {
    if (element instanceof Node) {
      return String.valueOf(((Node) element).getShortLabel());
    }
    if (element instanceof RelativeDirectoryElement) {
      return String.valueOf(((RelativeDirectoryElement) element).getShortLabel());
    }
    return String.valueOf(element);
  }
}
