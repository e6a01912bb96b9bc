// Stand-in for the host IDE's Application Resources root: its providers give the folders shown for the active application.
package oracle.jdeveloper.appresources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.Ide;
import oracle.ide.model.Element;
import oracle.ide.model.RelativeDirectoryElement;
import oracle.ide.model.Workspace;

public class ApplicationResourcesNode implements Element {
  private final List<ApplicationResourceProvider> mProviders =
    new CopyOnWriteArrayList<ApplicationResourceProvider>();

  /** Adds a provider asked for folders whenever the resources are shown. */
  public void addResourceProvider(ApplicationResourceProvider provider) {
    mProviders.add(provider);
  }

  /** The providers, in the order added. */
  public List<ApplicationResourceProvider> getResourceProviders() {
    return new ArrayList<ApplicationResourceProvider>(mProviders);
  }

  public boolean mayHaveChildren() {
    return true;
  }

  /** The folders every provider gives for the active application (none without one). */
  public Iterator<Element> getChildren() {
    List<Element> children = new ArrayList<Element>();
    Workspace ws = Ide.getActiveWorkspace();
    if (ws != null) {
      for (ApplicationResourceProvider provider : mProviders) {
        RelativeDirectoryElement[] nodes = provider.getResourceNodes(ws);
        if (nodes != null) {
          for (RelativeDirectoryElement node : nodes) {
            children.add(node);
          }
        }
      }
    }
    return children.iterator();
  }
}
