package oracle.mds.internal.dt.util;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFileRegistry;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataProvider;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.dt.MDSDTLogger;

/***
 * a wrapper for the StandaloneMetadataProvider that is
 * translatable. It will translate the values of the given metadata
 * using the defaultBundle and the id passed to getTranslatedString.
 *
 */
public class TranslatableStandaloneMetadataProvider
  extends StandaloneMetadataProvider
{
  public TranslatableStandaloneMetadataProvider(MetadataProvider base, 
                                                StandaloneMetadataFileRegistry registry)
  {
    super(base, registry);
  }
  
  /***
   * Looks at the specified object and returns the value associated
   * with the item for its layer.
   */
  protected Object getLayerMetadataItem(Object key, Object itemKey)
  {
    Object metadataItem = null;
    Map metadata = getLayerMetadata(key);
    if (metadata != null)
    {
      metadataItem = metadata.get(itemKey);
      if (metadataItem != null)
        metadataItem = getTranslatedValue(key, metadataItem);
    }
    return metadataItem;
  }

  private ResourceBundle getResourceBundle(Object key)
  {
    String ns = ((XmlKey)key).getNamespace();
    XmlKey nsKey = ImmutableXmlKey.createNamespaceKey(ns).intern();
    // check to see if we've already looked up the value
    ResourceBundle bundle = mResourceBundles.get(nsKey);
    // A null entry stored in the map means the lookup already failed, so containsKey stops it from
    // being retried on every call.
    if (bundle == null && !mResourceBundles.containsKey(nsKey))
    {
      // The bundle name comes from the namespace's layer metadata and not the element's, so every
      // key in one namespace shares one bundle.
      Map metadata = getLayerMetadata(nsKey);
      if (metadata != null)
      {
        Object resBundle = metadata.get(RESOURCE_BUNDLE_QNAME);
        if (resBundle != null)
        {
          try
          {
            bundle = ResourceBundle.getBundle(resBundle.toString());
          }
          catch (MissingResourceException mre)
          {
            bundle = null;
            // A missing bundle is logged and cached as null, so the value is returned untranslated
            // from then on.
            MDSDTLogger.log(ExceptionArb.RESOURCE_BUNDLE_NOT_FOUND,
                            resBundle.toString(), mre);
          }
        }
        // let's cache the value
        mResourceBundles.put(nsKey, bundle);
      }
    }
    return bundle;
  }

  // private method to translate the value
  private Object getTranslatedValue(Object key, Object metadataItem)
  {
    // Non-string items are turned into strings here, so the caller gets a String back even when
    // nothing is translated.
    String value = metadataItem.toString();
    // if there is no getTranslatedString method call, then do not bother
    // looking up the resource bundle
    if (value.indexOf("getTranslatedString(") == -1)
      return value;
    
    // get the corresponding resource bundle
    ResourceBundle resBundle = getResourceBundle(key);

    if (resBundle == null)
      return value;

    // translation id should contains an getTranslatedString
    // method call, so let's find the translation id in that call
    int start = value.indexOf('"');
    if (start == -1)
      return value;

    int end = value.lastIndexOf('"');
    // A value with a single quote character has equal start and end, so it is returned as it is.
    if (end == -1 || end <= start)
      return value;

    String transId = value.substring(start+1, end);
    try
    {
      // An id missing from the bundle leaves the original getTranslatedString text in place.
      value = resBundle.getString(transId);
    }
    catch (MissingResourceException mre)
    {
      // return the original value
    }
    return value;
  }
  
  // The name of the defaultBundle metadata item
  private static final QualifiedName RESOURCE_BUNDLE_QNAME =
    QualifiedName.getQualifiedName(
      "http://xmlns.oracle.com/bali/xml/metadata", "defaultBundle");
    
  // Cache of the resource bundles, keyed by namespace
  private Map<XmlKey, ResourceBundle> mResourceBundles = 
    new HashMap<XmlKey, ResourceBundle>();
}
