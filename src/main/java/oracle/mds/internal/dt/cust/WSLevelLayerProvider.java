/*
 * Supplies customization layer value sets read from an XML layer values file: the current
 * application's own file when it exists, otherwise a global one. getInstance hands out one shared
 * provider, setCurrentApplication picks the application and removeCachedProvider forgets one.
 * getLayerValueSet picks the file, parses it into a LayerValuesFile on first use or after a
 * change, and looks the layer up by name. Each LayerValuesFile holds one LayerValueSet per
 * cust-layer element, whose cust-layer-value elements become CustLayerValueImpl objects. The
 * public instance methods are synchronized, so they share the provider's state under one lock.
 */
package oracle.mds.internal.dt.cust;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.mds.dt.cust.CustomizationLayerProvider;
import oracle.mds.dt.cust.CustomizationLayerValue;
import oracle.mds.dt.cust.CustomizationLayerValueSet;
import oracle.mds.dt.cust.FilterType;
import oracle.mds.dt.cust.ValueSetSize;
import oracle.mds.dt.resource.CustRes;
import oracle.mds.dt.resource.ExceptionArb;
import oracle.mds.internal.dt.IdeUtils;
import oracle.mds.internal.dt.MDSDTConstants;
import oracle.mds.internal.dt.MDSDTLogger;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *   Provides the customization layer values of the current application from
 *   its layer values file, which completely overrides the global layer values
 *   file when it exists.
 */
public final class WSLevelLayerProvider
  extends CustomizationLayerProvider
{
  /**
   *   @return the one provider of the application level layer values.
   */
  public static synchronized WSLevelLayerProvider getInstance()
  {
    // Created on the first call; the class lock makes concurrent first calls share one instance.
    if (sInstance == null)
    {
      sInstance = new WSLevelLayerProvider();
    }
    return sInstance;
  }

  /**
   *   Sets the application whose layer values are provided.
   *
   *   @param app The application, or null for the global layer values only.
   */
  public synchronized void setCurrentApplication(Workspace app)
  {
    mCurrentApp = app;
  }

  /**
   *   Drops the layer values read for the application.
   *
   *   @param app The application that is closed.
   */
  public synchronized void removeCachedProvider(Workspace app)
  {
    // Once the cached entry is removed, the file is parsed again if the application is used later.
    mAppLayerValues.remove(app);
    if (mCurrentApp == app)
    {
      mCurrentApp = null;
    }
  }

  /**
   *   Returns the value set of the layer from the application's layer values
   *   file, else from the global one; null when the file does not name it.
   */
  @Override
  public synchronized CustomizationLayerValueSet getLayerValueSet(final String sName)
  {
    LayerValuesFile file = null;
    // An existing application file hides every layer of the global file, even layers it does not
    // name.
    URL appFile = IdeUtils.getWorkspaceLevelLayersFile(mCurrentApp);
    if (appFile != null && URLFileSystem.exists(appFile))
    {
      file = mAppLayerValues.get(mCurrentApp);
      long lastModified = URLFileSystem.lastModified(appFile);
      // The cached file is reused only for the same URL and an unchanged modification time; a save
      // that moves the time from 1000 to 2000 forces a reparse, logged as a reload rather than a
      // load.
      if (file == null || !file.mURL.equals(appFile) || file.mLastModified != lastModified)
      {
        String msgKey = (file == null) ? CustRes.LOADED_WS_LAYERVALS : CustRes.RELOADED_WS_LAYERVALS;
        file = new LayerValuesFile(appFile, lastModified);
        mAppLayerValues.put(mCurrentApp, file);
        MDSDTLogger.log(CustRes.format(msgKey, URLFileSystem.getPlatformPathName(mCurrentApp.getURL()),
                                       URLFileSystem.getPlatformPathName(appFile)));
      }
    }
    else
    {
      // The global file is parsed once and reused; its modification time is not checked again.
      if (mGlobalLayerValues == null)
      {
        URL globalFile = IdeUtils.getCustLayersFile();
        if (globalFile == null)
        {
          return null;
        }
        mGlobalLayerValues = new LayerValuesFile(globalFile, URLFileSystem.lastModified(globalFile));
        MDSDTLogger.log(CustRes.format(CustRes.LOADING_CUSTVALS,
                                       URLFileSystem.getPlatformPathName(globalFile)));
      }
      file = mGlobalLayerValues;
    }
    // Null for a layer the chosen file does not name, and for every layer of a file that failed to
    // parse.
    return file.mLayers.get(sName);
  }

  private WSLevelLayerProvider()
  {
  }

  /**
   *   The layers of one layer values file, read when it is made.
   */
  private static final class LayerValuesFile
  {
    LayerValuesFile(URL url, long lastModified)
    {
      mURL = url;
      mLastModified = lastModified;
      // A read or parse failure is logged and leaves mLayers with the layers read before it,
      // possibly none; the object is still cached, so an application file is not reread until its
      // modification time changes.
      try (InputStream in = url.openStream())
      {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        NodeList layers = root.getElementsByTagNameNS(MDSDTConstants.CUST_LAYER_VALUES_NS, CUST_LAYER);
        for (int i = 0; i < layers.getLength(); i++)
        {
          LayerValueSet set = new LayerValueSet((Element) layers.item(i));
          // A later layer of the same name replaces the earlier set but keeps its place in the
          // insertion-ordered map.
          mLayers.put(set.getName(), set);
        }
      }
      catch (Exception ex)
      {
        MDSDTLogger.log(ExceptionArb.ERROR_READING_CUSTVALS, URLFileSystem.getPlatformPathName(url), ex);
      }
    }

    private final URL mURL;
    private final long mLastModified;
    private final Map<String, LayerValueSet> mLayers = new LinkedHashMap<String, LayerValueSet>();
  }

  /**
   *   The values of one layer of a layer values file.
   */
  private static final class LayerValueSet
    extends CustomizationLayerValueSet
  {
    LayerValueSet(Element layer)
    {
      mName = layer.getAttribute("name");
      mIdPrefix = layer.getAttribute("id-prefix");
      String size = layer.getAttribute("value-set-size");
      // getAttribute gives an empty string for a missing attribute, so no size means SMALL; an
      // unknown size name makes valueOf throw, which ends reading the whole file in the caller's
      // catch.
      mSize = "".equals(size) ? ValueSetSize.SMALL : ValueSetSize.valueOf(size.toUpperCase());
      NodeList values = layer.getElementsByTagNameNS(MDSDTConstants.CUST_LAYER_VALUES_NS, CUST_LAYER_VALUE);
      for (int i = 0; i < values.getLength(); i++)
      {
        Element value = (Element) values.item(i);
        // An empty display name becomes null so the display text falls back to the value; a
        // missing id-prefix stays an empty string.
        String displayName = value.getAttribute("display-name");
        mValues.add(new CustLayerValueImpl(value.getAttribute("value"),
                                           "".equals(displayName) ? null : displayName,
                                           value.getAttribute("id-prefix")));
      }
    }

    @Override
    public String getName()
    {
      return mName;
    }

    @Override
    public Iterator<CustomizationLayerValue> getValues()
    {
      // Iterates a copy, so removing through the iterator cannot change the stored values.
      return new ArrayList<CustomizationLayerValue>(mValues).iterator();
    }

    /**
     *   Returns the values whose value or display name matches the criteria,
     *   in which % stands for any run of characters.
     */
    @Override
    public Iterator<CustomizationLayerValue> getValues(final String criteria, FilterType filterType)
    {
      StringBuilder regex = new StringBuilder();
      // The -1 limit keeps trailing empty parts, so "ab%" becomes "ab" and "" and matches any text
      // starting with ab; parts are quoted, so other regex characters match literally. "ab%c"
      // matches "ABxyzC" whole, ignoring case; empty criteria matches only empty text.
      String[] parts = criteria.split("%", -1);
      for (int i = 0; i < parts.length; i++)
      {
        if (i > 0)
        {
          regex.append(".*");
        }
        regex.append(Pattern.quote(parts[i]));
      }
      Pattern pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
      List<CustomizationLayerValue> found = new ArrayList<CustomizationLayerValue>();
      for (CustomizationLayerValue value : mValues)
      {
        // Values without a display name are never found when filtering by display name.
        String text = (filterType == FilterType.FILTER_BY_DISPLAY_NAME) ? value.getDisplayName()
                                                                        : value.getValue();
        if (text != null && pattern.matcher(text).matches())
        {
          found.add(value);
        }
      }
      return found.iterator();
    }

    @Override
    public ValueSetSize getValueSetSize()
    {
      return mSize;
    }

    @Override
    public String getSuggestedLayerNameIdPrefix()
    {
      return mIdPrefix;
    }

    private final String mName;
    private final String mIdPrefix;
    private final ValueSetSize mSize;
    private final List<CustomizationLayerValue> mValues = new ArrayList<CustomizationLayerValue>();
  }

  private static final String CUST_LAYER = "cust-layer";
  private static final String CUST_LAYER_VALUE = "cust-layer-value";

  private static WSLevelLayerProvider sInstance;

  private Workspace mCurrentApp;
  private LayerValuesFile mGlobalLayerValues;
  /**
   * Parsed application files keyed by workspace, kept until removeCachedProvider drops them.
   */
  private final Map<Workspace, LayerValuesFile> mAppLayerValues = new HashMap<Workspace, LayerValuesFile>();
}
