// Stand-in for the host IDE's XML context: the URL of an XML file, its model and its transaction token.
package oracle.bali.xml.model;

import java.net.URL;

import oracle.bali.xml.share.TransactionToken;

public class XmlContext {
  private final URL mURL;
  private XmlModel mModel;
  private TransactionToken mTransactionToken;

  public XmlContext(URL url) {
    mURL = url;
  }

  public URL getURL() {
    return mURL;
  }

  public synchronized XmlModel getModel() {
    if (mModel == null) {
      mModel = new XmlModel(this);
    }
    return mModel;
  }

  public TransactionToken getTransactionToken() {
    return mTransactionToken;
  }

  public void setTransactionToken(TransactionToken token) {
    mTransactionToken = token;
  }
}
