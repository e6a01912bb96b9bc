// Stand-in for the host IDE's URL text field: a Swing text field holding a path or URL, with a browse action.
package oracle.ide.net;

import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFileChooser;
import javax.swing.JTextField;

public class URLTextField extends JTextField implements ActionListener {
  private final boolean mSelectFiles;
  private String mDialogTitle;

  /**
   * @param url the URL shown first, or null
   * @param editable whether the text can be typed in
   * @param selectFiles true to browse for files, false to browse for folders
   */
  public URLTextField(URL url, boolean editable, boolean selectFiles) {
    mSelectFiles = selectFiles;
    setEditable(editable);
    setURL(url);
  }

  public void setDialogTitle(String title) {
    mDialogTitle = title;
  }

  public void setURL(URL url) {
    if (url == null) {
      setText("");
    } else {
      setText(URLFileSystem.getPlatformPathName(url));
    }
  }

  /** The URL for the text: a URL when it names a protocol, else a local path; null when blank. */
  public URL getURL() {
    String text = getText() == null ? "" : getText().trim();
    if (text.isEmpty()) {
      return null;
    }
    int colon = text.indexOf(':');
    if (colon > 1 && text.substring(0, colon).matches("[A-Za-z][A-Za-z0-9+.-]*")) {
      try {
        return new URL(text);
      } catch (MalformedURLException e) {
        return null;
      }
    }
    return mSelectFiles ? URLFactory.newFileURL(new File(text)) : URLFactory.newDirURL(text);
  }

  /** Opens a file chooser and puts the chosen file or folder into the field. */
  public void actionPerformed(ActionEvent e) {
    if (GraphicsEnvironment.isHeadless()) {
      return;
    }
    JFileChooser chooser = new JFileChooser();
    chooser.setDialogTitle(mDialogTitle);
    chooser.setFileSelectionMode(mSelectFiles ? JFileChooser.FILES_ONLY
                                              : JFileChooser.DIRECTORIES_ONLY);
    URL current = getURL();
    if (current != null && "file".equals(current.getProtocol())) {
      chooser.setCurrentDirectory(new File(URLFileSystem.getPlatformPathName(current)));
    }
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      File chosen = chooser.getSelectedFile();
      setURL(mSelectFiles ? URLFactory.newFileURL(chosen) : URLFactory.newDirURL(chosen.getPath()));
    }
  }
}
