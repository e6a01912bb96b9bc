// Replacement for the metadata runtime's request for the identifier attribute of a DOM element.
package oracle.mds.internal.core;

import javax.xml.namespace.QName;

import oracle.mds.config.FileTypeManager;
import oracle.mds.core.MDSReference;
import oracle.mds.type.TypeManager;

import org.w3c.dom.Element;

public final class IdRequest {
  final Element mElement;
  final MDSReference mRef;
  final TypeManager mTypeManager;
  final FileTypeManager mFileTypeManager;
  final QName mDefaultIdName;

  private IdRequest(Element element, MDSReference ref, TypeManager typeManager,
                    FileTypeManager fileTypeManager, QName defaultIdName) {
    mElement = element;
    mRef = ref;
    mTypeManager = typeManager;
    mFileTypeManager = fileTypeManager;
    mDefaultIdName = defaultIdName;
  }

  /** defaultIdName: the identifier attribute to use instead of "id", or null. */
  public static IdRequest getIdRequestObjectForDOM(Element element, MDSReference ref,
                                                   TypeManager typeManager,
                                                   FileTypeManager fileTypeManager,
                                                   QName defaultIdName) {
    return new IdRequest(element, ref, typeManager, fileTypeManager, defaultIdName);
  }
}
