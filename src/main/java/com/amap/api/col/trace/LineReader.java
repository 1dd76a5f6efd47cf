package com.amap.api.col.trace;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
  private final InputStream stream;
  private final Charset charset;
  private byte[] buffer;
  private int pos;
  private int limit;

  public static final Charset ASCII = Charset.forName("US-ASCII");
  public LineReader(InputStream stream, Charset charset) {
    if (stream == null || charset == null) {
      // Throwing null raises a NullPointerException.
      throw null;
    }
    // Only US-ASCII is accepted, so every byte maps to one char and LF can be found bytewise.
    if (!charset.equals(ASCII)) {
      throw new IllegalArgumentException("Unsupported encoding");
    }
    this.stream = stream;
    this.charset = charset;
    this.buffer = new byte[8192];
  }

  @Override
  public void close() throws IOException {
    // Locking on the stream lets close and readLine on different threads see a consistent buffer.
    synchronized (stream) {
      if (buffer != null) {
        buffer = null;
        stream.close();
      }
    }
  }
  
  public String readLine() throws IOException {
    synchronized (stream) {
      // Read more data if we are at the end of the buffered data.
      // Though it's an error to read after an exception, we will let {@code fillBuffer()}
      // throw again if that happens; thus we need to handle end == -1 as well as end == pos.
      if (buffer == null) {
        throw new IOException("LineReader is closed");
      }
      if (pos >= limit) {
        fillBuffer();
      }
      // Try to find LF in the buffered data and return the line if successful.
      for (int i = pos; i != limit; ++i) {
        if (buffer[i] == '\n') {
          // A CRLF ending is trimmed to the bytes before CR when both sit in the same buffer.
          int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
          String res = new String(buffer, pos, lineEnd - pos, charset.name());
          pos = i + 1;
          return res;
        }
      }

      // Let's anticipate up to 80 characters on top  of those already read.
      ByteArrayOutputStream out = new ByteArrayOutputStream(
          (limit - pos) + 80) {
        @Override public String toString() {
          // Drops a CR that ended one buffer when its LF began the next.
          int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
          try {
            return new String(buf, 0, length, charset.name());
          } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e); // Since we control the charset this will never happen.
          }
        }
      };

      while (true) {
        out.write(buffer, pos, limit - pos);
        // Mark unterminated line in case fillBuffer throws EOFException or IOException.
        limit = -1;
        fillBuffer();
        // Try to find LF in the buffered data and return the line if successful.
        for (int i = pos; i != limit; ++i) {
          if (buffer[i] == '\n') {
            // An LF at pos means the line already lies wholly in out.
            if (i != pos) {
              out.write(buffer, pos, i - pos);
            }
            pos = i + 1;
            return out.toString();
          }
        }
      }
    }
  }

  /** Reads new input data into the buffer. */
  private void fillBuffer() throws IOException {
    int result = stream.read(buffer, 0, buffer.length);
    if (result == -1) {
      // End of stream throws even when an unterminated line was collected, so that last line is
      // never returned.
      throw new EOFException();
    }
    pos = 0;
    limit = result;
  }
}
