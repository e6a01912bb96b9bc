// Replacement for the metadata runtime's mapping of a document path (a match element of cust-config) to its customization classes.
package oracle.mds.config;

import oracle.mds.cust.CustClassList;

public class CustClassListMapping {
  private final String mPath;
  private final CustClassList mCustClassList;

  /**
   * @param path the package or document path the classes apply to ("/" for all)
   * @param typeNamespace namespace of the document root element it is limited to, or null
   * @param typeName local name of the document root element it is limited to, or null
   */
  public CustClassListMapping(String path, String typeNamespace, String typeName, CustClassList custClassList) {
    mPath = path;
    mCustClassList = custClassList;
  }

  public String getPath() {
    return mPath;
  }

  public CustClassList getCustClassList() {
    return mCustClassList;
  }
}
