// Stand-in for the host IDE's file groups of an archive profile, in order.
package oracle.jdeveloper.deploy.common;

import java.util.ArrayList;
import java.util.List;

public class FileGroups {
  private final List<FileGroup> mGroups = new ArrayList<FileGroup>();

  public FileGroup[] getGroups() {
    return mGroups.toArray(new FileGroup[mGroups.size()]);
  }

  public void add(FileGroup group) {
    mGroups.add(group);
  }
}
