/*
 * Keeps two registries, one of file extensions and one of node classes, with each entry tagged as
 * plainly registered or registered for static use only, and answers lookups against them.
 * Registration normalizes entries and ignores duplicates, so the first registration of an entry
 * fixes its tag. Lookups scan in registration order and return the tag of the first match, or
 * NOT_REGISTERED.
 */
package oracle.mds.internal.dt;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FeatureRegistry {
  /**
   * Only subclasses and code in the same package can construct a registry.
   */
  protected FeatureRegistry() {
  }

  public synchronized void registerFileType(String fileExt) {
    registerFileExt(fileExt, mFileExtList,  false);
  }

  public synchronized void registerFileType(String fileExt,
                                            boolean staticOnly) {
    registerFileExt(fileExt, mFileExtList,  staticOnly);
  }

  public synchronized void registerNodeType(Class nodeClass) {
    registerNodeType(nodeClass, mNodeTypeList, false);
  }

  public synchronized void registerNodeType(Class nodeClass,
                                            boolean staticOnly) {
    registerNodeType(nodeClass, mNodeTypeList, staticOnly);
  }

  /**
   * Matches the given extension exactly, ignoring case; the URL variant matches by suffix instead.
   */
  public FeatureRegistrationInfo
    isFileExtRegistered(String fileExt){
    return isExtRegistered(fileExt, mFileExtList);
  }

  public FeatureRegistrationInfo
    isFileExtRegistered(URL url, String mdsName) {
    return isExtRegistered(url, mdsName, mFileExtList);
  }

  public FeatureRegistrationInfo isClassTypeRegistered(Class nodeClass) {
    return isClassRegistered(nodeClass, mNodeTypeList, true);
  }

  public FeatureRegistrationInfo
    isClassTypeRegistered(Class nodeClass, boolean subclass)  {
    return isClassRegistered(nodeClass, mNodeTypeList, subclass);
  }

  private void registerFileExt(String fileExt, List<FileExtAndRegInfo> extList,
                               boolean staticOnly) {
    // Null or empty extensions are ignored. A leading asterisk is dropped and the rest is
    // lowercased, so "*.JSPX" is stored as ".jspx".
    if(fileExt == null || "".equals(fileExt)) {
        return;
    }
    if(fileExt.startsWith("*")) {
        fileExt = fileExt.substring(1);
    }
    String extToAdd = fileExt.toLowerCase();
    boolean fileExtExists = false;
    for(int i=0; i < extList.size(); i++) {
        FileExtAndRegInfo fileExtension = extList.get(i);
        // A duplicate is ignored even if its static flag differs, so registering ".jspx" and then
        // ".jspx" as static-only keeps REGISTERED.
        if (fileExtension.getFileExt().compareToIgnoreCase(extToAdd) == 0) {
            fileExtExists = true;
            break;
        }
    }
    if(!fileExtExists) {
        if(staticOnly) {
          extList.add(new FileExtAndRegInfo(extToAdd,FeatureRegistrationInfo.REGISTERED_AS_STATIC_ONLY));
        }
        else {
          extList.add(new FileExtAndRegInfo(extToAdd,FeatureRegistrationInfo.REGISTERED));
        }
    }
  }

  private void registerNodeType(Class nodeClass,
                                List<NodeTypeAndRegInfo> classList,
                                boolean staticOnly) {
    if (nodeClass == null) {
       return;
    }
    boolean nodeTypeExists = false;
    for (int i = 0; i < classList.size(); i++) {
      NodeTypeAndRegInfo nodeType = classList.get(i);
      // Duplicates are found by class equality, and as with extensions, the first registration's
      // tag is kept.
      if (nodeType.getNodeType().equals(nodeClass)) {
        nodeTypeExists = true;
        break;
      }
    }
    if (!nodeTypeExists) {
      if(staticOnly) {
        classList.add(new NodeTypeAndRegInfo(nodeClass,FeatureRegistrationInfo.REGISTERED_AS_STATIC_ONLY));
      }
      else {
        classList.add(new NodeTypeAndRegInfo(nodeClass,FeatureRegistrationInfo.REGISTERED));
      }
    }
  }

  private FeatureRegistrationInfo isExtRegistered(String fileExt,
                                                  List<FileExtAndRegInfo> extList)  {
    if(fileExt == null || "".equals(fileExt)) {
        return FeatureRegistrationInfo.NOT_REGISTERED;
    }
    for(FileExtAndRegInfo extn : extList) {
        if(fileExt.equalsIgnoreCase(extn.getFileExt())) {
            return extn.getRegistrationInfo();
        }
    }
    return FeatureRegistrationInfo.NOT_REGISTERED;
  }

  private FeatureRegistrationInfo isExtRegistered(URL url, String mdsName,
                                          List<FileExtAndRegInfo> extList) {
    // A null URL gives NOT_REGISTERED even when an MDS name is given.
    if(url != null) {
        // When an MDS name is given it is checked in place of the URL path. The text is lowercased
        // to match the stored extensions, which are already lowercase, so "/p/Page.JSPX" matches
        // ".jspx".
        String pathToCheck = mdsName;
        if(pathToCheck == null) {
            pathToCheck = url.getPath();
        }
        pathToCheck = pathToCheck.toLowerCase();
        for(FileExtAndRegInfo extn : extList) {
            // Matching is by suffix, and the first registered extension that is a suffix wins, so
            // order matters when one registered extension ends with another.
            if(pathToCheck.endsWith(extn.getFileExt())) {
                return extn.getRegistrationInfo();
            }
        }
    }	
    return FeatureRegistrationInfo.NOT_REGISTERED;
  }

  private FeatureRegistrationInfo isClassRegistered(Class nodeClass,
                                        List<NodeTypeAndRegInfo> nodeTypeList,
                                        boolean subclass) {
    if( nodeClass != null) {
        for(NodeTypeAndRegInfo nodeType : nodeTypeList) {
            // With subclass set to true, a registered class also matches any of its subclasses or
            // implementing classes, so registering a base node class covers the classes derived
            // from it. With false, only the exact class matches.
            if(nodeType.getNodeType() == nodeClass ||
                    (subclass && nodeType.getNodeType().isAssignableFrom(nodeClass))) {
                return nodeType.getRegistrationInfo();
            }
        }
    }
    return FeatureRegistrationInfo.NOT_REGISTERED;
  }

  /**
   * Both lists start empty and only grow, because no method in this class removes entries.
   */
  private List<FileExtAndRegInfo> mFileExtList = new ArrayList<FileExtAndRegInfo>();
  private List<NodeTypeAndRegInfo> mNodeTypeList = new ArrayList<NodeTypeAndRegInfo>();

  private class FileExtAndRegInfo {
    private String mFileExt;
    private FeatureRegistrationInfo mRegistrationInfo;
    FileExtAndRegInfo(String fileExt, FeatureRegistrationInfo registrationInfo) {
      mFileExt = fileExt;
      mRegistrationInfo = registrationInfo;
    }
    String getFileExt() {
      return mFileExt;
    }
    FeatureRegistrationInfo getRegistrationInfo() {
      return mRegistrationInfo;
    }
  }

  private class NodeTypeAndRegInfo {
    private Class mNodeType;
    private FeatureRegistrationInfo mRegistrationInfo;

    NodeTypeAndRegInfo(Class nodeType,FeatureRegistrationInfo registrationInfo) {
        mNodeType = nodeType;
        mRegistrationInfo = registrationInfo;
    }

    Class getNodeType() {
        return mNodeType;
    }

    FeatureRegistrationInfo getRegistrationInfo() {
        return mRegistrationInfo;
    }
  }
}
