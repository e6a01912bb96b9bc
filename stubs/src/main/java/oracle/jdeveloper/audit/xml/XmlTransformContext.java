// Stand-in for the host IDE's context of an audit transform applied to an XML document.
package oracle.jdeveloper.audit.xml;

public class XmlTransformContext {
  private final XmlTransformAdapter mAdapter;

  /** adapter: bound to the model of the document transformed. */
  public XmlTransformContext(XmlTransformAdapter adapter) {
    mAdapter = adapter;
  }

  public Object getAdapter() {
    return mAdapter;
  }
}
