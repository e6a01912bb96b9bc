// Stand-in for the host IDE's build copy listener: asked to copy a project's resource files.
package oracle.ide.compiler;

import java.net.URL;

import oracle.ide.model.Project;

public interface CopyListener {
  void initialize(Project project);

  boolean handleCopy(URL srcURL, URL[] outputURL);

  void terminate();
}
