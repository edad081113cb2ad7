/*
 * Unchecked exception whose message may be null; callers need not declare it.
 */
package welderex.hub;

import javax.annotation.Nullable;

public final class ValidationException extends RuntimeException {

  public ValidationException(@Nullable String message) {
    super(message);
  }
}
