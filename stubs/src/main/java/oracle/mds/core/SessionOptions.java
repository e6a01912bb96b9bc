// Replacement for the metadata runtime's options of a session: isolation, locale and the customization layers to apply.
package oracle.mds.core;

import java.util.Locale;

import oracle.mds.config.CustConfig;

public class SessionOptions {
  private final IsolationLevel mIsolationLevel;
  private final Locale mLocale;
  private final CustConfig mCustConfig;

  /** custConfig null: documents are read without customizations. */
  public SessionOptions(IsolationLevel isolationLevel, Locale locale, CustConfig custConfig) {
    mIsolationLevel = isolationLevel;
    mLocale = locale;
    mCustConfig = custConfig;
  }

  public CustConfig getCustConfig() {
    return mCustConfig;
  }
}
