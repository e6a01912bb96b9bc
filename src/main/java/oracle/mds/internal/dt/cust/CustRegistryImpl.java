package oracle.mds.internal.dt.cust;

import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import oracle.mds.dt.cust.CustomizationLayerProvider;
import oracle.mds.dt.cust.CustomizationRegistry;
import oracle.mds.internal.dt.FeatureRegistrationInfo;
import oracle.mds.internal.dt.FeatureRegistry;

/**
 *   Registry for all customization related registrations: file and node
 *   types, read-only exemptions and customization layer providers.
 */
public final class CustRegistryImpl
  extends FeatureRegistry
  implements CustomizationRegistry
{
  public CustRegistryImpl()
  {
  }

  /**
   * @see CustomizationRegistry#isFileTypeRegistered
   */
  @Override
  public boolean isFileTypeRegistered(String type)
  {
    return isFileExtRegistered(type) != FeatureRegistrationInfo.NOT_REGISTERED;
  }

  /**
   * @see CustomizationRegistry#isNodeTypeRegistered
   */
  @Override
  public boolean isNodeTypeRegistered(Class nodeType)
  {
    return isClassTypeRegistered(nodeType) != FeatureRegistrationInfo.NOT_REGISTERED;
  }

  /**
   * @see CustomizationRegistry#registerReadOnlyExemption
   */
  @Override
  public synchronized void registerReadOnlyExemption(String wildcard)
  {
    if (wildcard != null && wildcard.length() > 0)
    {
      mReadOnlyExemptions.add(toPattern(wildcard));
    }
  }

  /**
   * @see CustomizationRegistry#registerCustomizationLayerProvider
   */
  @Override
  public synchronized boolean registerCustomizationLayerProvider(final CustomizationLayerProvider provider)
  {
    // Null and already registered providers, by equals, are refused, so each provider is kept
    // once; false tells the caller nothing was added.
    if (provider == null || mLayerProviders.contains(provider))
    {
      return false;
    }
    mLayerProviders.add(provider);
    return true;
  }

  /**
   *   Returns the layer providers, the registered ones and the application
   *   level one, the highest priority first.
   */
  public synchronized Iterator<CustomizationLayerProvider> getCustLayerProviders()
  {
    List<CustomizationLayerProvider> providers = new ArrayList<CustomizationLayerProvider>();
    // The application level provider is always included, even when none is registered. List.sort
    // is stable, so among equal priorities it stays first, then registration order.
    providers.add(WSLevelLayerProvider.getInstance());
    providers.addAll(mLayerProviders);
    providers.sort(Comparator.comparing(CustomizationLayerProvider::getPriority).reversed());
    // The iterator runs over a new list, so later registrations do not change it.
    return providers.iterator();
  }

  /**
   *   Returns true when the file name or the path of the URL matches a
   *   registered read-only exemption.
   */
  public synchronized boolean isExemptedFromReadOnly(URL url)
  {
    if (url != null)
    {
      String path = url.getPath();
      // With no slash, lastIndexOf gives -1, so the file name is the whole path.
      String fileName = path.substring(path.lastIndexOf('/') + 1);
      for (Pattern exemption : mReadOnlyExemptions)
      {
        // matches() must cover the whole text, so an exemption may name either just the file or
        // the full path.
        if (exemption.matcher(fileName).matches() || exemption.matcher(path).matches())
        {
          return true;
        }
      }
    }
    return false;
  }

  // A wildcard's * stands for any run of characters and ? for one character.
  private static Pattern toPattern(String wildcard)
  {
    StringBuilder regex = new StringBuilder();
    // The zero-width split cuts on both sides of each * and ?, so every wildcard is its own part:
    // "a*.xml" gives "a", "*" and ".xml". Literal parts are quoted, so a dot matches only a dot.
    for (String part : wildcard.split("(?=[*?])|(?<=[*?])"))
    {
      if ("*".equals(part))
      {
        regex.append(".*");
      }
      else if ("?".equals(part))
      {
        regex.append('.');
      }
      else if (part.length() > 0)
      {
        regex.append(Pattern.quote(part));
      }
    }
    // Matching ignores case, so "*.XML" also matches "page.xml".
    return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
  }

  private final List<Pattern> mReadOnlyExemptions = new ArrayList<Pattern>();
  private final List<CustomizationLayerProvider> mLayerProviders =
    new ArrayList<CustomizationLayerProvider>();
}
