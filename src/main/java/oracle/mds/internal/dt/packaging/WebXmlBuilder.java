/*
 * Edits an in-memory web.xml model for MDS JSP settings and records whether anything changed. JSP
 * providers are registered as context parameters named oracle.adf.jsp.provider. followed by an
 * index. The builder checks whether the MDS JSP provider helper is among them and can add the
 * developer-mode parameter.
 */
package oracle.mds.internal.dt.packaging;

import oracle.javatools.xml.bind.ElementList;
import oracle.jdeveloper.xml.j2ee.Param;
import oracle.jdeveloper.xml.j2ee.war.WebApp;

public class WebXmlBuilder
{
  private static final String MDS_JSP_PROV = "oracle.mds.jsp.MDSJSPProviderHelper";
  private static final String JSP_PROV_PNAME = "oracle.adf.jsp.provider.";
  
  public WebXmlBuilder(WebApp webApp)
  {
    mWebApp = webApp;
  }
 
  /**
   * An existing developer-mode parameter is kept as it is, whatever its value, and the builder
   * stays clean. Only a missing parameter is added, with the value true or false.
   */
  public void configureMDSJSPDeveloperMode(boolean enableDevMode)
  {
    Param contextParam =
      mWebApp.findContextParam("oracle.mds.jsp.developermode");
    if (contextParam == null)
    {
      mWebApp.addContextParam("oracle.mds.jsp.developermode", 
                              (new Boolean(enableDevMode)).toString());
      mIsDirty = true;
    }
  }
  
  public boolean isDirty()
  {
    return mIsDirty;
  }
  
  public boolean isMDSJsProviderConfigured()
  {
    int jspProvIndexForMDS = getJspProvIndexForMDS(); // -1 if exists
    return jspProvIndexForMDS == -1;
  }
  
  // Returns -1 if MDSJSPProviderHelper is already configured, otherwise
  // the next free provider index.
  private int getJspProvIndexForMDS()
  {
    ElementList ctxParams = mWebApp.getContextParams();
    int index = -1;
    for (int i = 0; i < ctxParams.size(); i++)
    {
      Param ctxParam = (Param)ctxParams.get(i);
      String paramName = ctxParam.getParamName();
      String paramValue = ctxParam.getParamValue();
      if (paramName != null && paramName.startsWith(JSP_PROV_PNAME))
      {
        if (MDS_JSP_PROV.equals(paramValue))
        {
          return -1;
        }
        String provIndex = paramName.substring(JSP_PROV_PNAME.length());
        // With providers at suffixes 0 and 2, neither naming the MDS helper, index ends at 2 and 3
        // is returned; with no providers it returns 0. A suffix that is not a number makes
        // parseInt throw NumberFormatException.
        int curIndex = Integer.parseInt(provIndex);
        index = (curIndex > index) ? curIndex : index;
      }
    }
    
    return index + 1;
  }
  
  
  private WebApp mWebApp;
  private boolean mIsDirty;
}
