// Stand-in for the host IDE's task that runs its work as one named transaction of an XML model.
package oracle.bali.xml.model.task;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;

public abstract class FixedNameTransactionTask {
  private final String mName;

  public FixedNameTransactionTask(String name) {
    mName = name;
  }

  /** The work, done inside the transaction. */
  protected abstract void performTask(AbstractModel model);

  /** Runs performTask in a transaction of model; true when it committed, false when it was rolled back. */
  public boolean run(XmlModel model) {
    model.startTransaction(mName);
    try {
      performTask(model);
      model.commitTransaction();
      return true;
    } catch (XmlCommitException e) {
      model.rollbackTransaction();
      return false;
    } catch (RuntimeException | Error e) {
      model.rollbackTransaction();
      throw e;
    }
  }
}
