// Stand-in for the host IDE's help reference: the help topic a window or dialog opens.
package oracle.ide.help;

public class HelpInfo {
  /** A help reference with no topic yet. */
  public static HelpInfo getDefaultHelpInfo() {
    return new HelpInfo();
  }

  /** The stand-in host has no help to open. */
  public void setHelpTopicID(String helpTopicID) {
  }
}
