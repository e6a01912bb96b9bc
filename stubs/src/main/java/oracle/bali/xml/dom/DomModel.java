// Stand-in for the host IDE's DOM model: the read/write lock that guards an XML model's document.
package oracle.bali.xml.dom;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DomModel {
  private final ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();

  public void acquireReadLock() {
    mLock.readLock().lock();
  }

  public void releaseReadLock() {
    mLock.readLock().unlock();
  }

  public void acquireWriteLock() {
    mLock.writeLock().lock();
  }

  public void releaseWriteLock() {
    mLock.writeLock().unlock();
  }
}
