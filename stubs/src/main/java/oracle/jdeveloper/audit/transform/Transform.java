// Stand-in for the host IDE's audit fix (transform): the host calls its public apply methods through the adapter's transform context.
package oracle.jdeveloper.audit.transform;

import oracle.jdeveloper.audit.xml.XmlTransformAdapter;

public abstract class Transform {
  private final XmlTransformAdapter mAdapter;

  protected Transform(XmlTransformAdapter adapter) {
    mAdapter = adapter;
  }

  /** The adapter that says on which documents the transform applies. */
  public XmlTransformAdapter getAdapter() {
    return mAdapter;
  }
}
