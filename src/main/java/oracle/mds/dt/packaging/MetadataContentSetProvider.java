package oracle.mds.dt.packaging;

import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

/**
 * Interface for registering content sets that need to be deployed
 * as metadata artifacts.
 */
public interface MetadataContentSetProvider
{
  /**
   * Returns the name of the content set.
   *
   * @return the content set name.
   */
  public abstract String getContentSetName();

  /**
   * Returns if the content set can contain metadata to be packaged.
   *
   * @param workspace The active workspace.
   * @param currentProject The current project.
   * @param contentSet The content set.
   *
   * @return true if the content set can contain metadata.
   */
  public abstract boolean canContainMetadata(final Workspace workspace,
                                             final Project currentProject,
                                             final ContentSet contentSet);
}
