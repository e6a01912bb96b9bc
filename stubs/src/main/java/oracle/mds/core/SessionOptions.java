// Replacement for the metadata runtime's options of a session: the customization layers to apply.
package oracle.mds.core;

import java.util.Locale;

import oracle.mds.config.CustConfig;

public class SessionOptions {
  private final CustConfig mCustConfig;

  /** custConfig null: documents are read without customizations. The stand-in has one isolation and locale. */
  public SessionOptions(IsolationLevel isolationLevel, Locale locale, CustConfig custConfig) {
    mCustConfig = custConfig;
  }

  public CustConfig getCustConfig() {
    return mCustConfig;
  }
}
