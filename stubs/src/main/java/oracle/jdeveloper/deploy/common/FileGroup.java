// Stand-in for the host IDE's file group of a profile: a named part of what the archive holds.
package oracle.jdeveloper.deploy.common;

public class FileGroup {
  public FileGroup(String name) {
  }
}
