// Stand-in for the host IDE's node of an adf-config.xml document (the host's XML recognizer gives it for an adf-config root element).
package oracle.adf.share.dt.config;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;

public class ADFConfigNode extends XMLSourceNode {
  public ADFConfigNode() {
  }

  public ADFConfigNode(URL url) {
    super(url);
  }
}
