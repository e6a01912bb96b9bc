// Stand-in for the host IDE's factory that adds the content roots an audit of a workspace or project walks.
package oracle.jdevimpl.audit.model;

import java.util.Collection;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.util.IntersectedFilters;
import oracle.jdeveloper.audit.model.ContentRoot;

public interface ContentRootFactory {
  /** Adds to roots the roots for workspace, or for project when it is not null. */
  void getRoots(Workspace workspace, Project project, IntersectedFilters filters, Collection<ContentRoot> roots);
}
