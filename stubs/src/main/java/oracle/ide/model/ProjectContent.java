// Stand-in for the host IDE's project content: the project's source and web content sets, and one set per registered content set provider.
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.net.URLFactory;

public final class ProjectContent {
  // Property keys of the built-in content sets: "src/" and "public_html/" beside the project file.
  private static final String SOURCE_KEY = "oracle.ide.model.ProjectContent/sourceContentSet";
  private static final String WEB_KEY = "oracle.ide.model.ProjectContent/webContentSet";
  private static final String SOURCE_DIR = "src";
  private static final String WEB_DIR = "public_html";

  private static final List<ContentSetProvider> sProviders =
    new CopyOnWriteArrayList<ContentSetProvider>();

  private final Project mProject;

  private ProjectContent(Project project) {
    mProject = project;
  }

  /** The project's content; content sets not filled yet get their defaults first. */
  public static ProjectContent getInstance(Project project) {
    if (project == null) {
      return null;
    }
    ProjectContent content = new ProjectContent(project);
    content.initialize();
    return content;
  }

  /**
   * Adds a kind of content set: every project gets a set under the provider's key, filled by the
   * provider (projects opened already are filled now).
   */
  public static void registerContentSetProvider(ContentSetProvider provider) {
    if (provider == null || sProviders.contains(provider)) {
      return;
    }
    sProviders.add(provider);
    for (Iterator<Element> it = Ide.getWorkspaces().getChildren(); it.hasNext(); ) {
      Element workspace = it.next();
      if (workspace instanceof Workspace) {
        for (Project project : ((Workspace) workspace).projects()) {
          getInstance(project);
        }
      }
    }
  }

  /** The registered content set providers, in the order registered. */
  public static List<ContentSetProvider> getContentSetProviders() {
    return new ArrayList<ContentSetProvider>(sProviders);
  }

  /** The project's source content set (its roots hold the metadata documents). */
  public ContentSet getSourceContentSet() {
    return ContentSet.getInstance(mProject, SOURCE_KEY);
  }

  /** All the project's content sets taken together. */
  public ContentSet getAllContents() {
    List<ContentSet> sets = new ArrayList<ContentSet>();
    sets.add(ContentSet.getInstance(mProject, SOURCE_KEY));
    sets.add(ContentSet.getInstance(mProject, WEB_KEY));
    for (ContentSetProvider provider : sProviders) {
      sets.add(ContentSet.getInstance(mProject, provider.getKey()));
    }
    return new ContentSet(sets);
  }

  private synchronized void initialize() {
    URL projectDir = mProject.getURL() == null ? null : URLFactory.newURL(mProject.getURL(), "../");
    if (projectDir == null) {
      return;
    }
    fillDefault(SOURCE_KEY, projectDir, SOURCE_DIR);
    fillDefault(WEB_KEY, projectDir, WEB_DIR);
    for (ContentSetProvider provider : sProviders) {
      ContentSet contentSet = ContentSet.getInstance(mProject, provider.getKey());
      if (!contentSet.isInitialized()) {
        contentSet.markInitialized();
        provider.initContentSet(contentSet, projectDir, new Context(null, null, mProject, mProject));
      }
    }
  }

  private void fillDefault(String key, URL projectDir, String folder) {
    ContentSet contentSet = ContentSet.getInstance(mProject, key);
    if (!contentSet.isInitialized()) {
      contentSet.markInitialized();
      contentSet.getURLPath().add(URLFactory.newDirURL(projectDir, folder));
    }
  }
}
