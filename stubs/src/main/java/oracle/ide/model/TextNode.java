// Stand-in for the host IDE's text document node: its text is loaded into a text buffer and written back on save.
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.buffer.TextBuffer;

public class TextNode extends Node {
  private TextBuffer mTextBuffer;
  private boolean mReadOnly;

  public TextNode() {
  }

  public TextNode(URL url) {
    super(url);
  }

  /**
   * The node's text buffer, opening the node first (its text is read from the URL as UTF-8; a
   * missing file gives an empty buffer).
   */
  public synchronized TextBuffer acquireTextBuffer() {
    try {
      open();
    } catch (IOException e) {
      throw new IllegalStateException("Cannot read " + getURL(), e);
    }
    return mTextBuffer;
  }

  /** Makes the node and its buffer read-only, or editable again. */
  public synchronized void setReadOnly(boolean readOnly) {
    mReadOnly = readOnly;
    if (readOnly) {
      getAttributes().set(ElementAttributes.READ_ONLY);
    } else {
      getAttributes().unset(ElementAttributes.READ_ONLY);
    }
    if (mTextBuffer != null) {
      mTextBuffer.setReadOnly(readOnly);
    }
  }

  /** True when the node's text (its file's text, for a node not open yet) is empty. */
  public boolean hasEmptyTextBuffer() {
    return acquireTextBuffer().getLength() == 0;
  }

  /** Reads the file's text again into the same buffer (empty when the file is missing). */
  @Override
  protected void revertImpl() throws IOException {
    TextBuffer buffer = mTextBuffer;
    if (buffer == null) {
      openImpl();
      return;
    }
    URL url = getURL();
    boolean readOnly = buffer.isReadOnly();
    buffer.setReadOnly(false);
    try {
      if (url != null && URLFileSystem.exists(url) && !URLFileSystem.isDirectory(url)) {
        try (InputStream in = url.openStream();
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
          buffer.read(reader);
        }
      } else {
        buffer.removeToEnd(0);
      }
    } finally {
      buffer.setReadOnly(readOnly);
    }
  }

  @Override
  protected void openImpl() throws IOException {
    TextBuffer buffer = new TextBuffer();
    URL url = getURL();
    if (url != null && URLFileSystem.exists(url) && !URLFileSystem.isDirectory(url)) {
      try (InputStream in = url.openStream();
           Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
        buffer.read(reader);
      }
      String path = URLFileSystem.getPlatformPathName(url);
      if (!"file".equals(url.getProtocol()) || !new File(path).canWrite()) {
        setReadOnly(true);
      }
    }
    buffer.setReadOnly(mReadOnly);
    mTextBuffer = buffer;
  }

  @Override
  protected void closeImpl() {
    mTextBuffer = null;
  }

  /** Writes the buffer's text to the node's file as UTF-8, making its folders when missing. */
  @Override
  protected void saveImpl() throws IOException {
    URL url = getURL();
    if (url == null || !"file".equals(url.getProtocol())) {
      throw new IOException("Cannot write to " + url);
    }
    File file = new File(URLFileSystem.getPlatformPathName(url));
    File parent = file.getAbsoluteFile().getParentFile();
    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
      throw new IOException("Cannot create folder " + parent);
    }
    TextBuffer buffer = mTextBuffer;
    buffer.readLock();
    try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()),
                                             StandardCharsets.UTF_8)) {
      out.write(buffer.getString(0, buffer.getLength()));
    } finally {
      buffer.readUnlock();
    }
  }
}
