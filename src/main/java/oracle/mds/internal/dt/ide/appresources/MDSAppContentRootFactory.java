package oracle.mds.internal.dt.ide.appresources;

import java.util.Collection;

import oracle.ide.model.Project;
import oracle.ide.model.RelativeDirectoryElement;
import oracle.ide.model.Workspace;
import oracle.ide.util.IntersectedFilters;
import oracle.jdeveloper.audit.model.ContentRoot;
import oracle.jdevimpl.audit.model.ContentRootFactory;
import oracle.jdevimpl.audit.model.DefaultContentRoot;

/**
 * This class is implementation of ContentRootFactory. Audit uses
 * ContentRootFactory to get the content roots to do validation. By Adding the
 * MDS DT resource node as content root here we make sure Audit rules are
 * triggered on DT Resources nodes too.
 */
public class MDSAppContentRootFactory implements ContentRootFactory {

    @Override
    public void getRoots(Workspace workspace, Project project, IntersectedFilters filters,
                         Collection<ContentRoot> roots) {
        // Roots are only added for the workspace-level pass; a non-null project means a
        // project-level request, which this factory leaves untouched.
        if (project != null) {
            return;
        }
        MDSAppResourcesProvider appResourcesProvider = MDSAppResourcesProvider.getInstance();
        RelativeDirectoryElement[] mdsAppLevelElement = appResourcesProvider.getResourceNodes(workspace);
        for (RelativeDirectoryElement appLevelElement : mdsAppLevelElement) {
            // Each element contributes only its first root directory, with the short label used
            // for both labels and the fourth argument set to false.
            roots.add(new DefaultContentRoot(appLevelElement.getRootDirectories().getFirstEntry(),
                                             appLevelElement.getShortLabel(), appLevelElement.getShortLabel(), false, filters));
        }
    }

}
