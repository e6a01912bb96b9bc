// Stand-in for the host IDE's line map: where each line of a text buffer starts (lines and offsets count from 0).
package oracle.javatools.buffer;

import java.util.Arrays;

public class LineMap {
  private final int[] mLineStarts;
  private final int mLength;

  LineMap(CharSequence text) {
    int[] starts = new int[16];
    int count = 1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '\n') {
        if (count == starts.length) {
          starts = Arrays.copyOf(starts, count * 2);
        }
        starts[count++] = i + 1;
      }
    }
    mLineStarts = Arrays.copyOf(starts, count);
    mLength = text.length();
  }

  public int getLineCount() {
    return mLineStarts.length;
  }

  /** The line holding the character at offset. */
  public int getLineFromOffset(int offset) {
    int index = Arrays.binarySearch(mLineStarts, Math.min(Math.max(offset, 0), mLength));
    return index >= 0 ? index : -index - 2;
  }

  /** The offset where the line starts. */
  public int getLineStartOffset(int line) {
    return mLineStarts[line];
  }
}
