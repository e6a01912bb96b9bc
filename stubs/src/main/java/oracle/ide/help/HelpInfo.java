// Stand-in for the host IDE's help reference: the help topic a window or dialog opens.
package oracle.ide.help;

public class HelpInfo {
  private String mHelpTopicID;

  /** A help reference with no topic yet. */
  public static HelpInfo getDefaultHelpInfo() {
    return new HelpInfo();
  }

  public String getHelpTopicID() {
    return mHelpTopicID;
  }

  public void setHelpTopicID(String helpTopicID) {
    mHelpTopicID = helpTopicID;
  }
}
