// Stand-in for the host IDE's base of XML models and views: a DOM document within an XML context, its read lock and its selection.
package oracle.bali.xml.model;

import org.w3c.dom.Document;

public abstract class AbstractModel {
  private Selection mSelection;

  public abstract XmlContext getContext();

  public abstract Document getDocument();

  public abstract void acquireReadLock();

  public abstract void releaseReadLock();

  /** The selection in this model (one per model). */
  public synchronized Selection getSelection() {
    if (mSelection == null) {
      mSelection = new Selection(this);
    }
    return mSelection;
  }
}
