/*
 * Answers whether a document may be MAR packaged, may carry an MDX, or may be customized,
 * statically or otherwise. It asks an ordered list of recognizers and returns true as soon as any
 * one of them does. The public constructors choose the role: a chain built from a MAR registry
 * gets a special-document recognizer in front, while a chain built from a customization registry
 * does not. Both kinds then consult a file-extension recognizer and a navigator-node-type
 * recognizer that share the given registries. isMdxAllowed and isCustomizable reject special
 * documents up front, and isMdxAllowed also rejects jar URLs, before the chain is consulted.
 */
package oracle.mds.internal.dt;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Recognizer;
import oracle.mds.dt.cust.CustomizationRegistry;
import oracle.mds.dt.packaging.MarPackagingRegistry;
import oracle.mds.internal.dt.util.URLUtil;

public class ChainedMDSRecognizer implements MDSRecognizer{

  /**
   * Recognizers in query order; the list is filled once, in the constructor.
   */
  private List<MDSRecognizer> mRecognizers =
    new ArrayList<MDSRecognizer>(3);

  public ChainedMDSRecognizer(MarPackagingRegistry marRegistry) {
    // The registry is cast to FeatureRegistry, so it must be an instance of that class; the
    // customization registry slot is left null.
    this((FeatureRegistry)marRegistry, null);
  }

  public ChainedMDSRecognizer(CustomizationRegistry custRegistry) {
    this(null, (FeatureRegistry)custRegistry);
  }

  private ChainedMDSRecognizer(FeatureRegistry marReg, FeatureRegistry custReg) {
    if(marReg != null) {
      mRecognizers.add(new SpecialDocRecognizer());
    }
    mRecognizers.add(new FileExtBasedRecognizer(marReg, custReg));
    mRecognizers.add(new NavNodeBasedRecognizer(marReg,custReg));
  }

  public boolean isMarPackageable(URL url, String mdsName) {
    for(MDSRecognizer recognizer : mRecognizers) {
      if(recognizer.isMarPackageable(url, mdsName)) {
        return true;
      }
    }
    return false;
  }

  public boolean isMdxAllowed(URL url, Node node, String mdsName) {
    // This pre-check calls isSpecialDoc with null where SpecialDocRecognizer passes mdsName.
    if(URLUtil.isSpecialDoc(url,null) || URLUtil.isJarUrl(url)) {
      return false;
    }
    for(MDSRecognizer recognizer : mRecognizers) {
      if(recognizer.isMdxAllowed(url,node, mdsName)) {
        return true;
      }
    }
    return false;
  }
  
  public boolean isCustomizable(URL url, Node node, String mdsName) {
    if(URLUtil.isSpecialDoc(url,null)) {
      return false;
    }
    for(MDSRecognizer recognizer : mRecognizers) {
      if(recognizer.isCustomizable(url, node, mdsName)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * There is no special-document or jar pre-check here; the chain alone decides.
   */
  public boolean isStaticCustomizableOnly(URL url, Node node, String mdsName) {
    for(MDSRecognizer recognizer : mRecognizers) {
      if(recognizer.isStaticCustomizableOnly(url, node, mdsName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * This recognizer is present only in a chain built from a MAR registry. It makes special
   * documents MAR packageable and never allows MDX or static-only customization.
   */
  class SpecialDocRecognizer implements MDSRecognizer {
    SpecialDocRecognizer() {
      super();

    }
    public boolean isMarPackageable(URL url,String mdsName) {
      return URLUtil.isSpecialDoc(url, mdsName);
    }

    public boolean isCustomizable(URL url, Node node, String mdsName) {
      //don't let special documents be customizable even if the
      //particular special document is of a registered type.
      return !(URLUtil.isSpecialDoc(url, mdsName));
    }
    public boolean isMdxAllowed(URL url, Node node, String mdsName) {
      return false;
    }
    public boolean isStaticCustomizableOnly(URL url, Node node, String mdsName) {
      return false;
    }
  }

  class FileExtBasedRecognizer implements MDSRecognizer {

    FileExtBasedRecognizer(FeatureRegistry marReg,
                           FeatureRegistry custReg) {
      mMarReg = marReg;
      mCustReg = custReg;
    }

    private FeatureRegistry mMarReg;
    private FeatureRegistry mCustReg;

    /**
     * A doc is marPackagable if its file extension is registered
     * with the MAR packaging registry.
     */
    public boolean isMarPackageable(URL url, String mdsName) {
      // Only a plain registration counts, so an extension registered as static-only gives false
      // here and in isMdxAllowed.
      return mMarReg.isFileExtRegistered(url,mdsName)
        == FeatureRegistrationInfo.REGISTERED;
    }

    public boolean isCustomizable(URL url, Node node, String mdsName) {
      FeatureRegistrationInfo regInfo =
        mCustReg.isFileExtRegistered(url, mdsName);
      // Both registration kinds count as customizable; isStaticCustomizableOnly picks out the
      // static-only kind.
      return regInfo == FeatureRegistrationInfo.REGISTERED ||
        regInfo == FeatureRegistrationInfo.REGISTERED_AS_STATIC_ONLY;
    }

    public boolean isStaticCustomizableOnly(URL url, Node node, String mdsName) {
      return mCustReg.isFileExtRegistered(url, mdsName)
        == FeatureRegistrationInfo.REGISTERED_AS_STATIC_ONLY;
    }

    public boolean isMdxAllowed(URL url, Node node, String mdsName) {
      return mMarReg.isFileExtRegistered(url,mdsName)
        == FeatureRegistrationInfo.REGISTERED;
    }
  }

  class NavNodeBasedRecognizer implements MDSRecognizer {

    private FeatureRegistry mMarReg;
    private FeatureRegistry mCustReg;

    NavNodeBasedRecognizer(FeatureRegistry marReg,
                           FeatureRegistry custReg) {
      mMarReg = marReg;
      mCustReg = custReg;
    }

    /**
     * The one-argument registry lookup also matches subclasses of a registered node type.
     */
    public boolean isMarPackageable(URL url, String mdsName) {
      Class nodeClass = locateNodeClass(url);
      if(nodeClass != null) {
        return mMarReg.isClassTypeRegistered(nodeClass) ==
        FeatureRegistrationInfo.REGISTERED;
      }
      return false;
    }

    public boolean isCustomizable(URL url, Node node, String mdsName) {
      FeatureRegistrationInfo registrationInfo =
        getRegistrationInfo(mCustReg, url, node, true);
      if(registrationInfo == FeatureRegistrationInfo.REGISTERED ||
        registrationInfo == FeatureRegistrationInfo.REGISTERED_AS_STATIC_ONLY) {
          return true;
        }
        return false;
    }

    public boolean isStaticCustomizableOnly(URL url, Node node, String mdsName) {
      FeatureRegistrationInfo regInfo =
        getRegistrationInfo(mCustReg, url, node, true);
      if(regInfo == FeatureRegistrationInfo.REGISTERED_AS_STATIC_ONLY) {
        return true;
      }
      return false;
    }
    
    public boolean isMdxAllowed(URL url, Node node, String mdsName) {
      // Passing false limits the match to the exact registered class, while the customization
      // checks pass true and also accept subclasses.
      FeatureRegistrationInfo regInfo =
        getRegistrationInfo(mMarReg, url, node, false);
      if(regInfo == FeatureRegistrationInfo.REGISTERED) {
        return true;
      }
      return false;
    }

    /**
     * A navigator node already found for the URL wins. Otherwise the IDE recognizer for the URL
     * supplies the node class it would create, and the result is null when neither exists.
     */
    private Class locateNodeClass(URL url) {
      Node navNode = NodeFactory.find(url);
      if(navNode != null) {
        return navNode.getClass();
      }
      else {
        Recognizer iderecognizer = Recognizer.findRecognizer(url);
        if(iderecognizer != null) {
            return iderecognizer.recognize(url);
        }
      }
      return null;
    }

    private FeatureRegistrationInfo getRegistrationInfo(FeatureRegistry registry,
                                                        URL url, Node node,
                                                        boolean subclass) {
      // A supplied node's class takes precedence over a lookup by URL, and when no class is found
      // the answer is NOT_REGISTERED.
      Class nodeClass = null;
      if(node != null) {
        nodeClass = node.getClass();
      }
      else {
        nodeClass = locateNodeClass(url);
      }
      if(nodeClass != null) {
        return registry.isClassTypeRegistered(nodeClass,subclass);
      }
      return FeatureRegistrationInfo.NOT_REGISTERED;
    }
  }
}
