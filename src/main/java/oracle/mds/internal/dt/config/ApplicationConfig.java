package oracle.mds.internal.dt.config;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.ide.model.Workspace;
import oracle.mds.config.CustClassListMapping;
import oracle.mds.config.CustConfig;
import oracle.mds.config.FileTypeConfig;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.config.TypeConfig;
import oracle.mds.cust.CacheHint;
import oracle.mds.cust.CustClassList;
import oracle.mds.cust.CustomizationClass;
import oracle.mds.dt.MDSDesignTime;
import oracle.mds.dt.config.ConfigChangeEvent;
import oracle.mds.dt.cust.CustomizationLayerValue;
import oracle.mds.dt.cust.CustomizationLayerValueSet;
import oracle.mds.dt.cust.FilterType;
import oracle.mds.dt.cust.ValueSetSize;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.exception.MDSExceptionKey;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSDTConstants;
import oracle.mds.internal.dt.MDSDTLogger;
import oracle.mds.internal.dt.MDSDesignTimeImpl;
import oracle.mds.internal.dt.cust.CustLayerData;
import oracle.mds.internal.dt.cust.GenericCC;
import oracle.mds.internal.dt.ide.MDSWorkspaceProperties;
import oracle.mds.internal.dt.ide.MONodeMap;
import oracle.mds.internal.util.xml.DOMUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Allows one to obtain the configuration for an
 * application. An application configuration can be created using
 * the constructor by supplying the URL to the <code>adf-config.xml</code>
 * file.
 */
public class ApplicationConfig {
  /**
   * Creates an ApplicationConfig object for the configuration file of the given application
   * @param application The application workspace
   * @param loadCustConfig If true, load up the customization configuration, else do not load
   *                       any customization data
   * @throws MDSConfigurationException If the configuration file is not legal
   */
  public ApplicationConfig(Workspace application, boolean loadCustConfig) throws MDSConfigurationException {
    // The other constructor parses adf-config.xml first and sets mIsCustEnabled, which the code
    // below then overrides.
    this(new WeakReference<Workspace>(application), IdeUtils.getApplicationAdfConfig(application),
         loadCustConfig);
    
    // This must be assigned before initCustConfig, because that method reads and writes the saved
    // workspace options.
    mCustOptions = new MDSWorkspaceProperties(application);
    
    if (loadCustConfig) {
      initCustConfig();
    } else {
      mIsCustEnabled = false;
    }
    
    // Adding the node map on every construction relies on the design time ignoring a listener that
    // is already registered.
    MDSDesignTime.getInstance().addConfigChangeListener(MONodeMap.getInstance());
  }

  /**
   * Creates an ApplicationConfig object using an URL to a configuration file. This assumes that
   * the selected customization is enabled.
   * @param adfConfigURL URL to the <code>adf-config.xml</code> file
   * @throws MDSConfigurationException If the configuration file is not legal
   */
  public ApplicationConfig(URL adfConfigURL) throws MDSConfigurationException {
    this(adfConfigURL, true);
  }

  /**
   * Creates an ApplicationConfig object using an URL to a configuration file. 
   * @param adfConfigURL URL to the <code>adf-config.xml</code> file
   * @param loadCustConfig If true, load up the customization configuration, else do not load
   *                       any customization data
   * @throws MDSConfigurationException If the configuration file is not legal
   */  
  public ApplicationConfig(URL adfConfigURL, boolean loadCustConfig) throws MDSConfigurationException {
    this(null, adfConfigURL, loadCustConfig);
  }

  // The application is set before the layers are read, as their value sets depend on it.
  private ApplicationConfig(WeakReference<Workspace> application, URL adfConfigURL,
                            boolean loadCustConfig) throws MDSConfigurationException {
    mApplication = application;
    // With a null URL nothing is parsed: every config stays null and customization stays disabled.
    if (adfConfigURL != null) {
      try {
        Document domDoc = DOMUtil.parse(adfConfigURL);

        mFileTypeConfig = parseFileTypeConfig(domDoc);
        mTypeConfig = parseTypeConfig(domDoc);

        if (loadCustConfig) {
          mCustLayerNames = parseCustConfig(domDoc);
        }
        // Customization is marked enabled even when loadCustConfig is false; the workspace
        // constructor resets it afterwards.
        mIsCustEnabled = true;

      } catch (SAXException ex) {
        throw new MDSConfigurationException(ex, MDSExceptionKey.CONFIG_INVALID_DOCUMENT, 
                                            new String[] {adfConfigURL.getPath()});
      } catch (IOException ex) {
        throw new MDSConfigurationException(ex, MDSExceptionKey.CONFIG_INVALID_DOCUMENT, 
                                            new String[] {adfConfigURL.getPath()});
      }
    }
  }

  /**
   * Get the name of the application
   */
  public String getApplicationName() {
    return IdeUtils.getApplicationName(getApplication());
  }

  /**
   * Gets the workspace associated with this configuration. Might return null if the
   * application has already been closed.
   */   
  public Workspace getApplication() {
    if (mApplication != null) {
      return mApplication.get();
    }
    return null;          
  }
  
  /**
   * Get the <code>TypeConfig</code> for this <code>ApplicationConfig</code>.
   * @return The <code>TypeConfig</code>, possibly null if one is not defined.
   * @see TypeConfig
   */
  public TypeConfig getTypeConfig() {
    return mTypeConfig;
  }

  /**
   * Get the <code>CustConfig</code> for this <code>ApplicationConfig</code>.
   * @return The <code>CustConfig</code>, possibly null if one is not defined or
   *         if customization is disabled.
   * @see CustConfig
   */
  public CustConfig getCustConfig() {
    if (isCustEnabled()) {
      return mCustConfig;
    } else {
      return null;
    }
  }
  
  /**
   * Get a description for the customization context
   */
  public String getCustConfigDescription() {
    String custDescr = null;
    CustConfig custConfig = getCustConfig();
    if (custConfig != null) {
      // Only the first mapping is described; setLayerNameValuePairs always builds exactly one.
      CustClassListMapping mapping = custConfig.getMappings()[0];
      CustClassList ccList = mapping.getCustClassList();
    
      StringBuffer buffer = new StringBuffer();
      //display information about the context as a whole
      if (isCurrentCustContextStatic()) {
        buffer.append("<b>(static)</b> ");
      } else {
        buffer.append("<b>(non-static)</b> ");
      }
      //now display each layer name value pair
      for (int i = 0; i < ccList.size(); i++) {
        // Example: with three layers, the third is bold and the first two are each followed by ",
        // ".
        boolean lastLayer = ((i == (ccList.size() - 1)));
        CustomizationClass cc = ccList.item(i);
        if (lastLayer) {
          // display the last layer in bold format
          buffer.append("<b>");
        }
        buffer.append(cc.getName());
        buffer.append("/");
        buffer.append(cc.getValue(null, null)[0]);
        if (lastLayer) {
          buffer.append("</b>"); // end of the last layer
        }
        if (!lastLayer) { // this is not the last element
          buffer.append(", ");
        }
        
      }

      String str = CustRes.getBundle().getString("CUST_CTX_TOOLTIP");
      custDescr = MessageFormat.format(str, new String[] { buffer.toString() });
    }
    return custDescr;
  }
  
  /**
   * Get the default customization context broken down as an array of name value pairs
   */
  public CustLayerData[] getDefaultLayerNameValuePairs() {
    // The result is computed once and reused until setLayerNameValuePairs replaces it with
    // writePref true.
    if (mCustLayerData != null) {
      return mCustLayerData;
    }
    CustLayerData[] wsDefaultValNames = mCustOptions.getLayerNameValuePairs();
    mCustLayerData = new CustLayerData[mCustLayerNames.size()];
    int numLayers = mCustLayerNames.size();
    // Reset on every computation so that initCustConfig sees only the outcome of this pass.
    mIsInvalidLayerValueFound = false;
    for (int i = 0; i < numLayers; i++) {
      String layerName = mCustLayerNames.get(i);

      if (wsDefaultValNames != null) {
        // previous customization context exists
        CustLayerData layerData = validateLayerData(layerName, wsDefaultValNames);
        if (layerData != null) {
          mCustLayerData[i] = layerData;
        } else {
          mIsInvalidLayerValueFound = true;
        }
      }
      
      // fall back to the admin default value if there is no usable value
      if ((mCustLayerData[i] == null) || 
          ((i == (numLayers - 1)) && ("$mdssys$novalue".equals(mCustLayerData[i].getValue())))) {
        mCustLayerData[i] = getAdminDefaultValue(layerName);
      } 
    } 
    return mCustLayerData;
  }

  /**
   * Returns null both when the layer has no saved entry and when its saved value is no longer
   * offered.
   */
  private CustLayerData validateLayerData(String layerName, CustLayerData[] wsDefaultValNames) {
    MDSDesignTimeImpl  dtInstance = (MDSDesignTimeImpl) MDSDesignTime.getInstance();
    for (int j = 0; j < wsDefaultValNames.length; j++) {
      String name = wsDefaultValNames[j].getName();
      if (layerName.equals(name)) {
        String layerValue = wsDefaultValNames[j].getValue();
        CustLayerData validCustLayerData = 
          getCustLayerDataFromValueProvider(layerValue, dtInstance.getCustLayerValueSet(layerName, getApplication()));
        if (validCustLayerData != null) {
          return validCustLayerData;
        }
        
        // at this point it is invalid, log a message
        if (isCustEnabled()) {
          mIsCustEnabled = false;
          mCustOptions.setCustEnabled(mIsCustEnabled);
          String msg = MessageFormat.format(ExceptionArb.getString(ExceptionArb.SAVED_LAYER_VALUE_INVALID), 
                                            new String[] {getApplicationName(), layerName, layerValue});
          MDSDTLogger.log(msg);              
        }
        // Only the first saved entry with a matching name is considered.
        break;
      }
    }
    return null;
  }
  
  /**
   * Get the cached <code>FileTypeConfig</code> for this
   * <code>ApplicationConfig</code>.
   * @return The <code>FileTypeConfig</code>, possibly null if one is not defined.
   * @see FileTypeConfig
   */
  public FileTypeConfig getFileTypeConfig() {
    return mFileTypeConfig;
  }
  
  
  /**
   * Gets the name of the application's tip layer
   */
  public String getTipLayerName() {
    if (mTipCustLayerData!=null) {
      return mTipCustLayerData.getName();
    }
    return null;
  }   

  
  /**
   * Gets the tip layer selection
   * @return The CustLayerData for the tip customization layer
   *   or null if no tip customization layer exists
   */
  public CustLayerData getTipCustomizationLayerData() {
    return mTipCustLayerData;
  }     
  
  /**
   * Gets whether customization is enabled for this application
   */
  public boolean isCustEnabled() {
    return mIsCustEnabled;
  }
  
  /**
   * Gets whether the current customization context is static or not
   * @return true if all the values in the customization context is static, false
   *   if all or some of them are not.
   */
  public boolean isCurrentCustContextStatic() {
    return mIsCurrentCustContextStatic;
  }    

  /**
   * Sets whether customization is enabled for this application
   * @param enabled If true, and allowed by listeners, enable customization for this application. 
   *   If false, and allowed by listeners, disable customization for this application.
   * @return true if customization was enabled/disabled successfully
   *         false if customization was not enabled/disabled due to listener not allowing the change    
   */
  public boolean setCustEnabled(boolean enabled) {
    CustConfig newCustConfig, oldCustConfig;
    // Enabling reports the stored config as the new one; disabling reports it as the old one.
    newCustConfig = (enabled) ? mCustConfig : null;
    oldCustConfig = (enabled) ? null : mCustConfig;            
    ConfigChangeEventImpl configChangeEvent = 
      new ConfigChangeEventImpl(mApplication, ConfigChangeEvent.ConfigChangeType.CUST_CONFIG_CHANGE);
    configChangeEvent.addCustConfigChange(oldCustConfig, newCustConfig);
    // Listeners can veto the change; when they do, neither the flag nor the saved option changes.
    boolean changeAccepted = ((MDSDesignTimeImpl) MDSDesignTime.getInstance()).fireConfigWillChange(configChangeEvent); 
    if (changeAccepted) {
      mIsCustEnabled = enabled;
      mCustOptions.setCustEnabled(enabled);     
      ((MDSDesignTimeImpl) MDSDesignTime.getInstance()).fireConfigChange(configChangeEvent);      
    }
    return changeAccepted;
  }
  


  /**
   * Sets name value pairs and the tip layer
   * @param layerNameValues Array of <code>CustLayerData</code> where each element is a pair of
   *   name = value for a customization layer
   * @param tipLayerName name of one of the layers in layerNameValues that indicates what is the tip layer
   * @return true if the new name value pair was successfully changed.  Returns false if no changes were made.
   */  
  public boolean setLayerNameValuePairs(CustLayerData[] layerNameValues, String tipLayerName) {
    return setLayerNameValuePairs(layerNameValues, tipLayerName, true);
  }

  ///////////////////////////////////////////////////////////////////////////
  ///// PRIVATE METHODS
  ///////////////////////////////////////////////////////////////////////////
    
    /**
     * Initializes the CustConfig corresponding to the previous customization context
     * This method assumes that mCustLayerNames has been initialized before
     * getting called.    
     */
  private void initCustConfig() {
    
    //first initialize the cust enabled bit
    mIsCustEnabled = mCustOptions.isCustEnabled();

    //next initialize the tip layer name
    String tipLayer = null;
    // The saved tip must still be a layer from adf-config.xml; otherwise customization is disabled
    // and the choice is dropped.
    String prevTipLayerSelection = mCustOptions.getTipLayer();
    if (prevTipLayerSelection != null) { 
      if (isValidLayerName(prevTipLayerSelection)) {
        tipLayer = prevTipLayerSelection;
      } else {
        mIsCustEnabled = false;
        mCustOptions.setCustEnabled(mIsCustEnabled);                    
        String msg = MessageFormat.format(ExceptionArb.getString(ExceptionArb.SAVED_TIPLAYER_INVALID), 
                                          new String[] {getApplicationName(), prevTipLayerSelection});
        MDSDTLogger.log(msg);              
      }
    }
    // reduce to the last layer in the list if a tip layer was not previously selected
    // or if the previous tip layer is not valid anymore
    if ((tipLayer == null) && (mCustLayerNames.size() > 0)) {
      tipLayer = mCustLayerNames.get(mCustLayerNames.size() - 1);
    }    
    // Now we can finally proceed with setting the layer (name, value) pairs
    if (tipLayer != null) {
      CustLayerData[] defaultNameValues = getDefaultLayerNameValuePairs();
      // writePref is true only when a saved value turned out invalid, so the corrected values are
      // written back and listeners are asked.
      setLayerNameValuePairs(defaultNameValues, tipLayer, mIsInvalidLayerValueFound);
      mIsInvalidLayerValueFound = false;
    }
  }
  
  //This method assumes that layers other than the last layer will
  //have a non-novalue state. Also, all layers have been retrieved before
  //we get here.
  private CustLayerData getAdminDefaultValue(String layerName) {
    CustomizationLayerValueSet layerValueSet =
      ((MDSDesignTimeImpl) MDSDesignTime.getInstance()).getCustLayerValueSet(layerName, getApplication());        
    if (layerValueSet != null) {
      Iterator<CustomizationLayerValue> iter = layerValueSet.getValues();
      if (iter.hasNext()) {
        CustomizationLayerValue layerValue = iter.next();
        return new CustLayerData(layerName,
                                 layerValue.getValue(),
                                 layerValue.getDisplayName(), 
                                 layerValueSet.getSuggestedLayerNameIdPrefix(),
                                 layerValue.getSuggestedLayerValueIdPrefix());                                                               
      } else {
        // Both missing cases log the same message and fall through to the no-value entry.
        MDSDTLogger.log(ExceptionArb.NO_VALS_FOR_CUST_LAYER, layerName, null);
      }
    } else {
      MDSDTLogger.log(ExceptionArb.NO_VALS_FOR_CUST_LAYER, layerName, null);        
    }
    return new CustLayerData(layerName, "$mdssys$novalue", MDSDTConstants.NO_VALUE_DISP_NAME, null, null);
  }

  /**
   * Returns whether the newly selected cc list differs from the old cc list or not.
   * If the newly selected cc list is same as the old cc list, then there is no
   * need to call fireConfigWillChange and fireConfigChange.    
   */
  private boolean hasCustLayersChanged(CustClassList newCCList) {
    // compare old and new cust classes and determine if there is a change or not
    // if there is a change only then fire config events. If the old cc list has always
    // referred to design-time cc-objects then a simple identity check might suffice but
    // there are different types of customization classes that are allowed in the cc-list,
    // so a simple identity check is not attempted
    if (mCustConfig == null) {
      // With no current config, any non-null new list counts as a change.
      return (newCCList != null); 
    }
    
    // If there is more than one cust class list, assume a change
    if (mCustConfig.getMappings().length != 1) {
      return true;
    }
    
    CustClassList curCCList = mCustConfig.getMappings()[0].getCustClassList();    
    // newCCList is not null here, because the only caller passes a list it has just built.
    if (curCCList.size() != newCCList.size()) {
      return true;
    }
    
    boolean custConfigChanged = false;
    for (int i = 0; i < curCCList.size(); i++) {
      CustomizationClass c1 = curCCList.item(i);
      CustomizationClass c2 = newCCList.item(i);
    
      // Any custClasses that are not of type GenericCC are special cases
      // to be considered explicitly - assume that there is change always!
      if (!(c1 instanceof GenericCC) || !(c2 instanceof GenericCC)) {
        custConfigChanged = true;
        break;
      }
      
      boolean sameName = c1.getName().equals(c2.getName());
      boolean sameHint = (c1.getCacheHint() == c2.getCacheHint());
      // Compares only the first value of each class, the same one the description shows.
      String val1 = c1.getValue(null, null)[0];
      String val2 = c2.getValue(null, null)[0];
      boolean sameVal = val1.equals(val2);
  
      if (!sameName || !sameVal || !sameHint) {
        custConfigChanged = true;
        break;
      }        
    }
    
    return custConfigChanged;    
  }    
  
  /**
   * Helper method to set layer name value pairs and tip layer. Before going ahead with the
   * change, the method fires the willChange event to registered ConfigChangeListeners.
   * Success of the name, value pair selection depends on whether the listeners *allow* the 
   * change or not. 
   * @param layerNameValues Array of <code>CustLayerData</code> where each element is a pair of
   *    name = value for a customization layer
   * @param tipLayerName name of one of the layers in layerNameValues that indicates what is the 
   *    tip layer
   * @param writePref If true, asks the listeners, writes the values to user preferences and
   *    fires the change event
   * @return true if the new name value pair was successfully changed.  Returns false if all 
   *   the newly selected values were exactly the same as the older ones, or if the change 
   *   was rejected by the listeners.
   */      
  private boolean setLayerNameValuePairs(CustLayerData[] layerNameValues,
                                         String tipLayerName, 
                                         boolean writePref) {
    int len = layerNameValues.length;
    CustConfig updatedCustConfig = null;
    boolean isTipLayerNameExists = false;
    int lastlayerWithValue = -1;
    CustLayerData tipCustLayerData = null;
    List<CustomizationClass> ccObjList = new ArrayList<CustomizationClass>();    
    // An empty input is never static; otherwise the context is static until some layer lacks
    // ALL_USERS.
    boolean isCustContextStatic = (len > 0)?true:false;
    
    // collect the layers with a value, up to and including the tip layer
    for (int i = 0; i < len; i++) {
      // Layers with no value get no customization class, so they leave gaps in the list.
      if (!layerNameValues[i].getValue().equals("$mdssys$novalue")) {
        // The hint is null for layers not parsed from adf-config.xml, and that makes the context
        // non-static.
        CacheHint cacheHint = mCacheHintMap.get(layerNameValues[i].getName());
        GenericCC cc = new GenericCC(layerNameValues[i].getName(), 
                                     layerNameValues[i].getValue(), 
                                     cacheHint);
        
        ccObjList.add(cc);
        // check if the customization context is static or not
        // if all values are with CacheHint.ALL_USERS then the customization context is static.
        // in all other cases, not.
        if ((cacheHint != CacheHint.ALL_USERS) && isCustContextStatic) {
          isCustContextStatic = false;
        }
        lastlayerWithValue = i;
      }      
      if (layerNameValues[i].getName().equals(tipLayerName)) {
        tipCustLayerData = layerNameValues[i];
        // the tip layer has no value: reduce the tip to the last
        // layer seen that has a value
        if ((lastlayerWithValue != i) && (lastlayerWithValue != -1)) {  
          tipLayerName = layerNameValues[lastlayerWithValue].getName();
          tipCustLayerData = layerNameValues[lastlayerWithValue];
        }
        isTipLayerNameExists = true;
        // Layers after the tip are ignored. A tip name that is not found means nothing is applied.
        break;
      }
    }    
    CustClassList ccList = null;
    
    // before setting the customization context we need to ensure
    // that the tip can actually be a part of this customization context
    if ((ccObjList.size() > 0) && isTipLayerNameExists) {
      CustomizationClass[] ccArray = ccObjList.toArray(new CustomizationClass[0]);
      ccList = new CustClassList(ccArray);
      CustClassListMapping mapping = new CustClassListMapping("/", null, null, ccList);        
      try {
        updatedCustConfig = new CustConfig(new CustClassListMapping[] { mapping });
      } catch (MDSConfigurationException ex) {
        MDSDTLogger.log(ex.getErrorMessage());
        // nothing is applied when the new config cannot be built
        ccList = null;
      }
    }
    // don't go ahead with the setting of the new cust class list if it is exactly
    // the same as the old one
    if ((ccList != null) && hasCustLayersChanged(ccList)) {
      CustConfig oldCustConfig = mCustConfig;      
      ConfigChangeEventImpl configChangeEvent = 
        new ConfigChangeEventImpl(mApplication, ConfigChangeEvent.ConfigChangeType.CUST_CONFIG_CHANGE);
      configChangeEvent.addCustConfigChange(oldCustConfig, updatedCustConfig);
      boolean changeAccepted = 
        (writePref == false) ? true : ((MDSDesignTimeImpl) MDSDesignTime.getInstance()).fireConfigWillChange(configChangeEvent);

      if (changeAccepted) {
        // ok, it appears that listeners have approved the change
        mCustConfig = updatedCustConfig;
        mTipCustLayerData = tipCustLayerData;
        mIsCurrentCustContextStatic = isCustContextStatic;       
        if (writePref && (mCustOptions != null)) {
          // The caller's tip name is saved, unless an earlier loop step has replaced it with the
          // fallback tip.
          mCustOptions.setLayerNameValuePairs(layerNameValues, tipLayerName);
        }
        if (writePref) {
          mCustLayerData = layerNameValues;
          ((MDSDesignTimeImpl) MDSDesignTime.getInstance()).fireConfigChange(configChangeEvent);      
        }          
        return true;
      }
    }
    return false;
  }       
  
  /**
   * Helper method to create a TypeConfig object.
   * @param configDoc A DOM Document representing the root of the adf-config.xml document
   */
  private TypeConfig parseTypeConfig(Document configDoc) 
    throws MDSConfigurationException {
    Element configElem = null;
    NodeList nodes = 
      configDoc.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config", 
                                     "type-config");
    if ((nodes != null) && (nodes.getLength() > 0)) {
      // Only the first matching element is used; any further ones are ignored.
      configElem = (Element)nodes.item(0);
    }
    if (configElem != null) {
      return new TypeConfig(configElem);
    } else {
      return null;
    }
  }

  /**
   * Helper method to collect the customization layer names.
   * @param configDoc A DOM Document representing the root of the adf-config.xml document
   */
  private List<String> parseCustConfig(Document configDoc) 
    throws MDSConfigurationException {    
    List<String> layerNames = new ArrayList<String>();
    Element configElem = null;
    NodeList nl = 
      configDoc.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config", 
                                       "cust-config");
    if ((nl != null) && (nl.getLength() > 0)) {
      configElem = (Element)nl.item(0);
    }    
    if (configElem != null) {      
      CustConfig origCustConfig = new CustConfig(configElem);
      CustClassListMapping[] mappings = origCustConfig.getMappings();
      if (mappings.length > 0) {
        // Layers from all mappings are merged in first-seen order, with duplicates removed using
        // contains, that is equals.
        List<CustomizationClass> ccList = new ArrayList<CustomizationClass>();
        for (CustClassListMapping mapping : mappings) {
          CustClassList list = mapping.getCustClassList();
          for (int i = 0; i < list.size(); i++) {
            if (!ccList.contains(list.item(i))) {
              ccList.add(list.item(i));
            }
          }
        }
        // for each NON design-time cust class, ignore it
        MDSDesignTimeImpl dtInstance = (MDSDesignTimeImpl)MDSDesignTime.getInstance();
        for (int i = 0; i < ccList.size(); i++) {
          CustomizationClass cc = ccList.get(i);
          String layerName = cc.getName();            
          CustomizationLayerValueSet vSet = dtInstance.getCustLayerValueSet(layerName, getApplication());
          // Classes whose value set has no values are left out of the layer list and the cache
          // hint map; a null value set still keeps the layer.
          if ((vSet != null) &&
              (vSet.getValueSetSize() == ValueSetSize.NO_VALUES)) {
            String msg = MessageFormat.format(CustRes.get("NON_DT_CUST_CLASS_EXCLUDED"), 
                                              new String[] {cc.getClass().getName()});
            MDSDTLogger.log(msg);
          }
          else {
            layerNames.add(layerName);               
            // A later class with the same layer name overwrites the earlier cache hint.
            mCacheHintMap.put(layerName, cc.getCacheHint());              
          }              
        }
      }
    }  
    return layerNames;
  }
  
  /**
   * Helper method to create a FileTypeConfig object.
   * @param configDoc A DOM Document representing the root of the adf-config.xml document
   */
  private FileTypeConfig parseFileTypeConfig(Document configDoc) 
    throws MDSConfigurationException {
    Element configElem = null;
    NodeList nodes = 
       configDoc.getElementsByTagNameNS("http://xmlns.oracle.com/mds/config",
                                        "file-type-config");
    if ((nodes != null) && (nodes.getLength() > 0)) {
      configElem = (Element)nodes.item(0);
    }
    if (configElem != null) {
      return new FileTypeConfig(configElem);
    } else {
      return null;
    }
  }  
  
  /**
   * Helper method to determine if the given layer name represents is a valid
   * layer in this customization context or not
   */
  private boolean isValidLayerName(String givenLayer) {
    for (String layerName: mCustLayerNames) {
      if (layerName.equals(givenLayer)) {
        return true;
      }
    }
    return false;
  }
  
  private CustLayerData getCustLayerDataFromValueProvider(String layerValue, 
                                                          CustomizationLayerValueSet layerValueSet) {
    if (layerValueSet != null) {
      if (layerValue.equals("$mdssys$novalue")) {
          // this works since all layers except for the last layer must always be a non novalue    
          return new CustLayerData(layerValueSet.getName(),
                                   layerValue,
                                   MDSDTConstants.NO_VALUE_DISP_NAME,
                                   layerValueSet.getSuggestedLayerNameIdPrefix(),
                                   null);
      } else {
        // The filter can return partial matches, so only an exact value match is accepted.
        Iterator<CustomizationLayerValue> iter= layerValueSet.getValues(layerValue, FilterType.FILTER_BY_VALUE);
        while (iter.hasNext()) {
          CustomizationLayerValue custLayerValue = iter.next();
          if (layerValue.equals(custLayerValue.getValue())) {
            return new CustLayerData(layerValueSet.getName(),
                                     custLayerValue.getValue(),
                                     custLayerValue.getDisplayName(), 
                                     layerValueSet.getSuggestedLayerNameIdPrefix(),
                                     custLayerValue.getSuggestedLayerValueIdPrefix());                       
          }

        } // while loop
      }
    }
    return null;    
  }
  
  /**
   * A weak reference, so a closed workspace can be collected; getApplicationName then gets null.
   */
  private WeakReference<Workspace> mApplication; 

  /**
   * List of all the customization layers in this application 
   */  
  private List<String> mCustLayerNames = new ArrayList<String>();

  /**
   * Mapping from the given customization layer name
   * to the default cache hint set by the developer. This is
   * used to quickly determine whether a setting in the customization layer name
   * and value is to be cached or not.  
   */  
  private Map<String, CacheHint> mCacheHintMap = new HashMap<String, CacheHint>();

  private FileTypeConfig mFileTypeConfig;
  private TypeConfig mTypeConfig;
  private CustConfig mCustConfig;

  /**
   * Keeps displayNames for the current customization layer layers
   */ 
  private CustLayerData[] mCustLayerData;  
  private CustLayerData mTipCustLayerData;

  /**
   * If true, then everything of the current customization context is static.
   */  
  private volatile boolean mIsCurrentCustContextStatic;  
  private MDSWorkspaceProperties mCustOptions;  
  /**
   * Only getCustConfig checks this flag; mCustConfig is kept while customization is disabled so it
   * can be enabled again.
   */
  private boolean mIsCustEnabled;
  private boolean mIsInvalidLayerValueFound;
}
