// Stand-in for the host IDE's text buffer: the text of a document in memory, with a read-only flag, read/write locks and undoable edits.
package oracle.javatools.buffer;

import java.io.IOException;
import java.io.Reader;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

public class TextBuffer {
  /** getLockStatus: the calling thread holds no lock. */
  public static final int NO_LOCK = 0;
  /** getLockStatus: the calling thread holds a read lock. */
  public static final int READ_LOCK = 1;
  /** getLockStatus: the calling thread holds the write lock. */
  public static final int WRITE_LOCK = 2;

  private final StringBuilder mText = new StringBuilder();
  private final ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();
  private volatile boolean mReadOnly;
  private String mEditStart;

  public TextBuffer() {
  }

  public int getLength() {
    synchronized (mText) {
      return mText.length();
    }
  }

  /** The text from offset, length characters long. */
  public String getString(int offset, int length) {
    synchronized (mText) {
      return mText.substring(offset, offset + length);
    }
  }

  public boolean isReadOnly() {
    return mReadOnly;
  }

  public void setReadOnly(boolean readOnly) {
    mReadOnly = readOnly;
  }

  public void readLock() {
    mLock.readLock().lock();
  }

  public void readUnlock() {
    mLock.readLock().unlock();
  }

  /** Takes the write lock; the flag is accepted for the host's signature and not used here. */
  public void writeLock(boolean flag) {
    mLock.writeLock().lock();
  }

  public void writeUnlock() {
    mLock.writeLock().unlock();
  }

  /** NO_LOCK, READ_LOCK or WRITE_LOCK, for the calling thread. */
  public int getLockStatus() {
    if (mLock.isWriteLockedByCurrentThread()) {
      return WRITE_LOCK;
    }
    return mLock.getReadHoldCount() > 0 ? READ_LOCK : NO_LOCK;
  }

  /** The line map of the current text. */
  public LineMap getLineMap() {
    return new LineMap();
  }

  /** Starts an edit; the changes up to endEdit() make one undoable edit. */
  public void beginEdit() {
    synchronized (mText) {
      mEditStart = mText.toString();
    }
  }

  /** Ends the edit begun by beginEdit() and returns it as one undoable edit. */
  public UndoableEdit endEdit() {
    synchronized (mText) {
      final String before = mEditStart == null ? mText.toString() : mEditStart;
      final String after = mText.toString();
      mEditStart = null;
      return new AbstractUndoableEdit() {
        @Override
        public void undo() {
          super.undo();
          replaceAll(before);
        }

        @Override
        public void redo() {
          super.redo();
          replaceAll(after);
        }
      };
    }
  }

  /** Removes the text from offset to the end. */
  public void removeToEnd(int offset) {
    checkWritable();
    synchronized (mText) {
      mText.setLength(offset);
    }
  }

  /** Inserts the text read from reader at offset. */
  public void insert(int offset, Reader reader) throws IOException {
    checkWritable();
    String text = readAll(reader);
    synchronized (mText) {
      mText.insert(offset, text);
    }
  }

  /** Inserts the characters at offset. */
  public void insert(int offset, char[] text) {
    checkWritable();
    synchronized (mText) {
      mText.insert(offset, text);
    }
  }

  /** Replaces the whole text by the text read from reader (not an undoable edit). */
  public void read(Reader reader) throws IOException {
    checkWritable();
    replaceAll(readAll(reader));
  }

  private void replaceAll(String text) {
    synchronized (mText) {
      mText.setLength(0);
      mText.append(text);
    }
  }

  private void checkWritable() {
    if (mReadOnly) {
      throw new IllegalStateException("The text buffer is read-only");
    }
  }

  private static String readAll(Reader reader) throws IOException {
    StringBuilder text = new StringBuilder();
    char[] chunk = new char[8192];
    int n;
    while ((n = reader.read(chunk)) > 0) {
      text.append(chunk, 0, n);
    }
    return text.toString();
  }
}
