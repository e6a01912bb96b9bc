// Stand-in for the host IDE's task that works on a model without changing its DOM (for example its selection), under the model's read lock.
package oracle.bali.xml.model.task;

import oracle.bali.xml.model.AbstractModel;

public abstract class NonDomMutationTransactionTask {
  /** The work. */
  protected abstract void performTask(AbstractModel model);

  /** Runs performTask on model while holding its read lock. */
  public void run(AbstractModel model) {
    model.acquireReadLock();
    try {
      performTask(model);
    } finally {
      model.releaseReadLock();
    }
  }
}
