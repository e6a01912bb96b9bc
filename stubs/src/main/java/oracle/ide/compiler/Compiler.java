// Stand-in for the host IDE's compiler: its output log prints to standard output; a build offers the project's content files to the registered copy listeners.
package oracle.ide.compiler;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

public final class Compiler {
  private static final Compiler sInstance = new Compiler();

  private final List<CopyListener> mCopyListeners = new CopyOnWriteArrayList<CopyListener>();

  private Compiler() {
  }

  public static Compiler getCompiler() {
    return sInstance;
  }

  public void logOutMsg(String msg) {
    System.out.print(msg);
  }

  /** Adds a listener asked to copy each content file when a project is built. */
  public void addCopyListener(CopyListener listener) {
    mCopyListeners.add(listener);
  }

  /** The copy listeners, in the order added. */
  public List<CopyListener> getCopyListeners() {
    return new ArrayList<CopyListener>(mCopyListeners);
  }

  /**
   * Builds the project as far as copying goes: every copy listener is initialized for it, each
   * file under the roots of the project's content sets is offered to the listeners in turn until
   * one handles it, and the listeners are terminated. Returns the files some listener handled.
   */
  public List<URL> build(Project project) {
    List<CopyListener> listeners = getCopyListeners();
    List<URL> handled = new ArrayList<URL>();
    for (CopyListener listener : listeners) {
      listener.initialize(project);
    }
    try {
      List<URL> files = new ArrayList<URL>();
      for (URL root : ProjectContent.getInstance(project).getAllContents().getURLPath().asList()) {
        File dir = new File(URLFileSystem.getPlatformPathName(root));
        collectFiles(dir, files);
      }
      for (URL file : files) {
        for (CopyListener listener : listeners) {
          if (listener.handleCopy(file, new URL[1])) {
            handled.add(file);
            break;
          }
        }
      }
    } finally {
      for (CopyListener listener : listeners) {
        listener.terminate();
      }
    }
    return handled;
  }

  private static void collectFiles(File dir, List<URL> files) {
    File[] children = dir.listFiles();
    if (children == null) {
      return;
    }
    Arrays.sort(children);
    for (File child : children) {
      if (child.isDirectory()) {
        collectFiles(child, files);
      } else {
        URL url = URLFactory.newFileURL(child);
        if (!files.contains(url)) {
          files.add(url);
        }
      }
    }
  }
}
