package welderex.hub;

public abstract class StacklessException extends Exception {
  // True when running inside a Surefire test run.
  public static final boolean RUNNING_UNDER_SUREFIRE = System.getProperty("surefire.test.class.path") != null;
  public static final StackTraceElement[] NO_STACK_TRACE = new StackTraceElement[0];

  public StacklessException() {
  }

  public StacklessException(final ChainedException cause) {
    super(cause);
  }

  // Skips capturing a stack trace.
  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }
}
