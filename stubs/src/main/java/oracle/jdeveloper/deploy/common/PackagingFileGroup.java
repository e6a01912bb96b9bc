// Stand-in for the host IDE's packaging file group: contributor folders and the filters choosing their files.
package oracle.jdeveloper.deploy.common;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PackagingFileGroup extends FileGroup {
  private final List<URL> mContributors = new ArrayList<URL>();
  private final Filters mFilters = new Filters();

  public PackagingFileGroup(String name) {
    super(name);
  }

  /** The folders whose files the group packages (changeable list). */
  public List<URL> getContributors() {
    return mContributors;
  }

  public Filters getFilters() {
    return mFilters;
  }
}
