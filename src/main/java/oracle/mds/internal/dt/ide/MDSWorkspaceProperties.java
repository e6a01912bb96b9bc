package oracle.mds.internal.dt.ide;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Workspace;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.ListStructure;
import oracle.mds.internal.dt.cust.CustLayerData;

/**
 * CustOptions Application Properties manager.
 *
 * A design-time utility for
 * accessing data in the oracle.mds.internal.dt.ide.CustOptions
 * app properties for a workspace.
 *
 */
public final class MDSWorkspaceProperties 
{
    /**
     * Constructor
     * @param application The application for which this should manage these properties for
     */
    public MDSWorkspaceProperties(Workspace application) 
    {
        mAppProps = application.getProperties();
    }
    
  /**
   * Returns the customization layer name-values currently set in IDE.
   */
    public CustLayerData[] getLayerNameValuePairs() 
    {
        // An empty array, never null, is returned when no options or layer list are stored.
        CustLayerData[] layers = new CustLayerData[0];

        HashStructure hsCustOptions = mAppProps.getHashStructure(DATA_KEY);
        if (hsCustOptions != null) 
        {
        ListStructure custList = hsCustOptions.getListStructure(CUST_LAYER_LIST);
            if (custList != null) 
            {
                // Each list entry is read as a HashStructure written by setLayerNameValuePairs.
                // Repository and connection are not persisted, so they come back null.
                layers = new CustLayerData[custList.size()];
                for (int i = 0; i < layers.length; i++) 
                {
                    HashStructure hsLayer = (HashStructure) custList.get(i);
                    CustLayerData layer = new CustLayerData(hsLayer.getString(LAYER_NAME),
                                                            hsLayer.getString(LAYER_VALUE),
                                                            hsLayer.getString(LAYER_VAL_LBL),
                                                            null, //unset repository
                                                            null  //unset connection
                                                            );
                    layers[i] = layer;
                }
            }
        }

        return layers;
    }

    /**
     *  Returns the Tip Layer name
     */
    public String getTipLayer() 
    {
        HashStructure hsCustOptions = mAppProps.getHashStructure(DATA_KEY);
        if (hsCustOptions != null) 
        {
            return hsCustOptions.getString(TIP_LAYER_NAME);
        }

        return null;
    }

  /**
   * Determines if customization is enabled or disabled in IDE.
   *
   * @return true or false
   */
    public boolean isCustEnabled() 
    {
        HashStructure hsCustOptions = mAppProps.getHashStructure(DATA_KEY);
        if (hsCustOptions != null) 
        {
            // Stored as a "disabled" flag, so a missing key reads as false and customization
            // counts as enabled.
            return !(hsCustOptions.getBoolean(CUST_DISABLED));
        }

        // Customization is enabled by default when no options were ever saved.
        return true;
    }

  /**
   * Enable/disable customization in IDE.
   * @param isEnabled enabled/disabled flag
   */
    public void setCustEnabled(boolean isEnabled) 
    {
        HashStructure hsCustOptions = mAppProps.getOrCreateHashStructure(DATA_KEY);
        hsCustOptions.putBoolean(CUST_DISABLED, !isEnabled);
    }
    
    /**
     * @return The customization libraries stored in the workspace properties.
     */
    public List<URL> getCustomizationLibraries() 
    {
        List<URL> exportedJARs = new ArrayList<URL>();
        
        // GET DATA
        HashStructure hsCustOptions = mAppProps.getHashStructure(DATA_KEY);
        if (hsCustOptions != null) 
        {
            ListStructure custLibList = hsCustOptions.getListStructure(CUST_LIBRARIES);
            if (custLibList != null) 
            {
                HashStructure hsLib = null;

                // Iterate the stored libraries and collect their URLs.
                for (int i = 0; i < custLibList.size(); i++)
                {
                    hsLib = (HashStructure) custLibList.get(i);

                    URL custLibURL = hsLib.getURL(CUST_LIBRARY);
                    // Entries without a URL are skipped, so the result may be shorter than the
                    // stored list.
                    if (custLibURL != null) 
                    {
                        exportedJARs.add(custLibURL);
                    }
                }
            }
        }
        
        return exportedJARs;
    }
    
    public void setCustomizationLibraries(URL[] exportedJARs) 
    {
        // SET DATA
        HashStructure hsCustOptions = mAppProps.getOrCreateHashStructure(DATA_KEY);
        ListStructure custLibsList = hsCustOptions.getOrCreateListStructure(CUST_LIBRARIES);
        // NOTE - We clear the list each time we replace the libraries.
        custLibsList.clear();
                
        HashStructure hsLib;

        // Iterate the exported JARs and set the library accordingly.
        for (URL exportedJAR :  exportedJARs) 
        {
            hsLib = HashStructure.newInstance();
            hsLib.putURL(CUST_LIBRARY, exportedJAR, true);
            custLibsList.add(hsLib);
        }
    }

  /**
   * Saves the customization layer name-values and the tip layer name in IDE.
   */
  public void setLayerNameValuePairs(CustLayerData[] nameValues, String tipLayerName) {

    HashStructure hsCustOptions = mAppProps.getOrCreateHashStructure(DATA_KEY);
    hsCustOptions.putString(TIP_LAYER_NAME, tipLayerName);

    ListStructure custList = hsCustOptions.getOrCreateListStructure(CUST_LAYER_LIST);
    // The stored layers are replaced as a whole, and their order is kept. The tip layer name is
    // overwritten even when it is null.
    custList.clear();

    for (int i = 0; i < nameValues.length; i++) 
    {
        String name = nameValues[i].getName();
        String val = nameValues[i].getValue();
        String valDisplayName = nameValues[i].getDisplayName();

        HashStructure hsLayer = HashStructure.newInstance();
        hsLayer.putString(LAYER_NAME, name);
        hsLayer.putString(LAYER_VALUE, val);
        hsLayer.putString(LAYER_VAL_LBL, valDisplayName);

        custList.add(hsLayer);
    }
  }

// Private

  // the workspace properties that are read and modified here
  private HashStructure mAppProps;

  // Used to collect name / value pairs in the IDE Data.
  private static final String DATA_KEY = "oracle.mds.internal.dt.ide.CustOptions";
  private static final String CUST_LAYER_LIST = "custLayerList";
  private static final String TIP_LAYER_NAME = "tipLayerName";
  private static final String LAYER_NAME = "layerName";
  private static final String LAYER_VALUE = "layerValue";
  private static final String LAYER_VAL_LBL = "layerValDispName";
  private static final String CUST_DISABLED = "custDisabled";
  public static final String CUST_LIBRARIES = "customizationLibraries";
    private static final String CUST_LIBRARY = "customization-library";
}
