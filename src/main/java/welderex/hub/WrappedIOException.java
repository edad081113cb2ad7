/*
 * An IOException that either wraps another IOException, keeping its message and cause, or carries
 * only a message.
 */
package welderex.hub;

import java.io.IOException;

public class WrappedIOException extends java.io.IOException {
  public WrappedIOException(IOException ioException) {
    super(ioException.getMessage(), ioException);
  }

  public WrappedIOException(String string) {
    super(string);
  }
}
